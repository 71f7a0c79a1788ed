/*
 * Static helpers that convert between epoch milliseconds, Date, Calendar and formatted strings,
 * work out day counts, weekdays and ages, and turn timestamps into relative or countdown labels.
 * Most string inputs are either ISO-8601 text matching the ISO8601 pattern or dates in DAY_ONE
 * form. getNormalTimes reformats an ISO string into another pattern, and getDateFormISO8601 and
 * getDatePoor both reuse it. Most parse failures are caught and come back as null, an empty string
 * or 0, depending on the method; isToday and isTomorrow instead throw. The methods share no
 * mutable state and read the default time zone and the current clock.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static date helpers. Each method builds its own SimpleDateFormat because that class keeps
 * mutable state and must not be shared across threads. Patterns use the default locale and time
 * zone unless a method passes Locale.CHINA; getISO8601Times() writes the current time in UTC.
 */
public class TimeUtils {

    /**
     * Pattern constants that callers and the methods below pass to SimpleDateFormat; DAY_ONE is
     * the date form used for most parsing and output here.
     */
    public static final String DAY_ONE = "yyyy-MM-dd";
    public static final String DAY_TWO = "yyyy.MM.dd";
    public static final String DAY_THREE = "MM-dd";
    public static final String DAY_FOUR = "MM月dd日";
    public static final String DAY_FIVE = "yyyy年MM月dd日";
    public static final String DAY_SIX = "yyyy年MM月dd日 HH:mm";
    public static final String DAY_SEVEN = "MM月dd日 HH:mm";
    public static final String MIN = "yyyy-MM-dd HH:mm";
    public static final String MIN_TWO = "MM-dd HH:mm";
    public static final String HOURS_MIN = "HH:mm";
    public static final String SEC = "yyyy-MM-dd HH:mm:ss";
    /**
     * The quoted 'T' and 'Z' are literals, so parsing with this pattern applies no offset from the
     * text; the formatter's own time zone decides the instant, and that zone is the default unless
     * it is changed.
     */
    public static final String ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Milliseconds in a second, minute, hour and day; nd (86,400,000) is the divisor that
     * daysOfTwo uses.
     */
    public static final long ns = 1000L;
    public static final long nm = 60 * 1000L;
    public static final long nh = 60 * 60 * 1000L;
    public static final long nd = 24 * 60 * 60 * 1000L;

    public static Date longToDate(long l) {
        return new Date(l);
    }

    /**
     * Converts epoch milliseconds to DAY_ONE text in the default time zone; the time of day is
     * dropped.
     */
    public static String longToString(long l) {
        Date date = longToDate(l);
        return getStringFormDate(date);
    }

    public static String getISO8601Times() {
        SimpleDateFormat sdf = new SimpleDateFormat(ISO8601);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    /**
     * Reduces an ISO8601 string to its calendar date. getNormalTimes writes it as DAY_ONE text and
     * getDateFormString parses that text back, so the result is local midnight of that day.
     * Returns null when the input is blank or does not match ISO8601.
     */
    public static Date getDateFormISO8601(String str) {
        if (StringUtils.isTrimEmpty(str)) return null;
        String newTimes = getNormalTimes(str, TimeUtils.DAY_ONE);
        Date date = getDateFormString(newTimes);
        return date;
    }

    /**
     * Same reduction, returned as DAY_ONE text; null for the same inputs.
     */
    public static String formISO8601(String str) {
        Date date = getDateFormISO8601(str);
        String d = getStringFormDate(date);
        return d;
    }

    /**
     * Parses DAY_ONE text; blank or unparseable input gives null, and the exception is only
     * printed.
     */
    public static Date getDateFormString(String str) {
        Date date = null;
        if (!StringUtils.isTrimEmpty(str)) {
            SimpleDateFormat sdf = new SimpleDateFormat(DAY_ONE);
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Same as above with a caller-supplied pattern; only ParseException is caught, so an invalid
     * pattern throws from the constructor.
     */
    public static Date getDateFormString(String str, String parttern) {
        Date date = null;
        if (!StringUtils.isTrimEmpty(str)) {
            SimpleDateFormat sdf = new SimpleDateFormat(parttern);
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Writes the month, the literal 月 and the four-digit year, so a March date gives "03 月 "
     * followed by the year; null for a null date.
     */
    public static String getDateFormString(Date date) {
        String str = null;
        if (date == null) return str;
        SimpleDateFormat sdf = new SimpleDateFormat("MM 月 yyyy");
        str = sdf.format(date);
        return str;
    }

    /**
     * Returns null when the date is null or the pattern is blank; otherwise formats in the default
     * time zone.
     */
    public static String getDateFormString(Date date, String pattern) {
        String str = null;
        if (date == null || StringUtils.isTrimEmpty(pattern)) return str;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        str = sdf.format(date);
        return str;
    }

    /**
     * Uses the given DateFormat as it is, so its time zone and leniency apply; returns null for a
     * null format, blank text or a parse failure.
     */
    public static Date string2Date(String time, DateFormat format) {
        if (format == null || StringUtils.isTrimEmpty(time)) {
            return null;
        }
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Unlike the no-argument overload, this formatter keeps the default time zone, so the text is
     * local time followed by the literal Z; null for a null date.
     */
    public static String getISO8601Times(Date date) {
        if (date == null) return null;
        String dateTime = "";
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(ISO8601);
            dateTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Parses with ISO8601 and formats with the given pattern. For example, text ending in
     * "T14:05:09.000Z" with HOURS_MIN gives "14:05". The input needs the fractional seconds, and
     * any failure, including a malformed target pattern, is caught and gives null.
     */
    public static String getNormalTimes(String isoString, String format) {
        if (StringUtils.isTrimEmpty(isoString) || StringUtils.isTrimEmpty(format)) return null;
        String dateTime = null;
        try {
            if (!StringUtils.isTrimEmpty(isoString)) {
                final SimpleDateFormat sdf = new SimpleDateFormat(ISO8601);
                Date date = sdf.parse(isoString);
                SimpleDateFormat sdf1 = new SimpleDateFormat(format);
                dateTime = sdf1.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Same conversion between two arbitrary patterns: "09:30" read with HOURS_MIN and written with
     * "HH" gives "09". Returns null for a blank argument or any failure.
     */
    public static String getNewTime(String time, String primaryFormat, String targetFormat) {
        if (StringUtils.isTrimEmpty(time) || StringUtils.isTrimEmpty(primaryFormat) || StringUtils.isTrimEmpty(targetFormat)) return null;
        String dateTime = null;
        try {
            if (!StringUtils.isTrimEmpty(time)) {
                final SimpleDateFormat sdf = new SimpleDateFormat(primaryFormat);
                Date date = sdf.parse(time);
                SimpleDateFormat sdf1 = new SimpleDateFormat(targetFormat);
                dateTime = sdf1.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Current local time as 14 digits, from year down to second, so these strings sort in time
     * order.
     */
    public static String getDateNumberString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * The DAY_ONE formatter that longToString and formISO8601 use; null for a null date.
     */
    public static String getStringFormDate(Date date) {
        String str = null;
        if (date == null) return str;
        SimpleDateFormat sdf = new SimpleDateFormat(DAY_ONE);
        str = sdf.format(date);
        return str;
    }

    /**
     * Whole days from fDate to oDate: the millisecond difference is divided by nd and truncated
     * toward zero, so 36 hours gives 1 and -36 hours gives -1. A null argument throws.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        long time = oDate.getTime() - fDate.getTime();
        return (int) (time / nd);
    }

    /**
     * Days from beforeDate to afterDate, both in DAY_ONE form, so each parses to a local midnight.
     * Any failure, including null or unparseable text, returns 0, the same value as for equal
     * dates.
     */
    public static int getTwoDay(String afterDate, String beforeDate) {
        SimpleDateFormat myFormatter = new SimpleDateFormat(DAY_ONE);

        try {
            Date date = myFormatter.parse(afterDate);
            Date mydate = myFormatter.parse(beforeDate);
            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            return (int) day;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns the Sunday strictly before the given DAY_ONE date, or null if the date cannot be
     * parsed.
     */
    public static String getPreviousWeekSundayByDate(String dateCurrent) {
        String date = null;
        SimpleDateFormat format = new SimpleDateFormat(DAY_ONE);
        Date dateT = null;
        try {
            dateT = format.parse(dateCurrent);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateT);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekof is 1 for Monday
            // through 6 for Saturday, and Sunday is moved from 0 to 7.
            int weekof = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (weekof == 0) {
                weekof = 7;
            }
            int week = -weekof;
            // The net change is -weekof days: a Monday goes back 1 day, a Saturday 6, and a Sunday
            // 7, to the previous Sunday.
            cal.add(Calendar.DATE, week + 7 - 7);
            date = format.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Last day of the month before the given DAY_ONE date, or an empty string if the date cannot
     * be parsed.
     */
    public static String getPreviousMonthEndByDate(String dateCurrent) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat(DAY_ONE);
        Date dateT = null;
        try {
            dateT = format.parse(dateCurrent);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateT);
            // Goes back a month, then to day 1, and then rolls the day by -1. Roll wraps within
            // the month without changing it, which lands on the last day, so a March date gives 28
            // or 29 February.
            cal.add(Calendar.MONTH, -1);
            cal.set(Calendar.DATE, 1);
            cal.roll(Calendar.DATE, -1);
            date = format.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Calendar weekday number, from 1 for Sunday to 7 for Saturday. If the text cannot be parsed,
     * cal keeps the current time, so today's weekday is returned.
     */
    public static int getWeekNoFormat(String dateCurrent) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_ONE);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(dateCurrent));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Upcoming Sunday counting today: adds 7 - weekof days, so a Monday moves 6 days ahead and a
     * Sunday stays on today.
     */
    public static String getCurrentSunday() {
        String date = null;
        SimpleDateFormat format = new SimpleDateFormat(DAY_ONE);
        Calendar cal = Calendar.getInstance();
        int weekof = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekof == 0) {
            weekof = 7;
        }
        int week = -weekof;
        cal.add(Calendar.DATE, week + 7);
        date = format.format(cal.getTime());
        return date;
    }

    /**
     * The same weekday name as text, read with the application's resources.
     */
    public static String getWeekOfDate(String currentDate) {
        CharSequence week = getWeekOfDate(com.blankj.utilcode.util.Utils.getApp(), currentDate);
        // toString drops any styling from the resource text; a null weekday passes through as
        // null.
        return week == null ? null : week.toString();
    }

    /**
     * Weekday name for a DAY_ONE date, or null when the text is blank.
     */
    public static CharSequence getWeekOfDate(Context context, String currentDate) {
        if (StringUtils.isTrimEmpty(currentDate)) return null;
        Date date = com.blankj.utilcode.util.TimeUtils.string2Date(currentDate, new SimpleDateFormat(DAY_ONE));
        // Indexed from 0 for Sunday to 6 for Saturday by DAY_OF_WEEK - 1, so the array needs at
        // least seven entries in that order.
        CharSequence[] weekDays = context.getResources().getTextArray(R.array.custom_weekdays);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int week_num = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_num < 0) week_num = 0;
        CharSequence charSequence = weekDays[week_num];
        return charSequence;
    }

    /**
     * Subtracts days by setting DATE below the current day, and the lenient Calendar carries the
     * result into earlier months. Day 3 minus 5 is day -2, the third-last day of the previous
     * month. A negative count moves forward, and the time of day is kept.
     */
    public static Date getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);
        date = calendar.getTime();
        return date;
    }

    /**
     * Sets the given Date to local midnight in place through the deprecated setters, so the
     * caller's object changes. The result is midnight days later, with lenient carry across month
     * ends.
     */
    public static Date getDateAfter(Date date, int days) {
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The Date setters leave milliseconds alone, so they are cleared here to get an exact
        // midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        date = calendar.getTime();
        return date;
    }

    /**
     * Returns a Calendar at local midnight, days from today.
     */
    public static Calendar getCalendarAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        Date date = getDateAfter(new Date(), days);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        return calendar;
    }

    /**
     * Same as DateToCalendar; a null date is not checked here.
     */
    public static Calendar dataToCalendar(Date data) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        return calendar;
    }

    /**
     * Inverse of dataToCalendar that returns null for a null calendar.
     */
    public static Date calendarToData(Calendar calendar) {
        if (calendar == null) return null;
        return calendar.getTime();
    }

    /**
     * Completed years from birthday to today: the year difference, less one if this year's
     * birthday is still to come. For a birthday on day 20 of month 6, today being day 19 of month
     * 6 subtracts one, while day 20 does not.
     */
    public static int getAge(Date birthday) {
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(birthday);
        int yearBirth = calendar.get(Calendar.YEAR);
        int monthBirth = calendar.get(Calendar.MONTH) + 1;
        int dayBirth = calendar.get(Calendar.DAY_OF_MONTH);
        int result = yearNow - yearBirth;
        if (!(monthNow > monthBirth)) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    result--;
                }
            } else {
                result--;
            }
        }
        return result;
    }

    /**
     * Relative label for an ISO8601 timestamp compared with now; an empty string when the input is
     * blank or unparseable.
     */
    public static String getDatePoor(final Context context, String strastime) {
        if (StringUtils.isTrimEmpty(strastime)) {
            return "";
        }

        // The round trip through SEC drops the milliseconds before the comparison.
        String triMSec = getNormalTimes(strastime, SEC);

        Date date = new Date();
        Date mdate = null;
        try {
            mdate = triMSec == null ? null : new SimpleDateFormat(SEC).parse(triMSec);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mdate == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(mdate);
        Calendar d = Calendar.getInstance();
        d.setTime(date);
        int year = c.get(Calendar.YEAR);
        int y = d.get(Calendar.YEAR);
        // A different calendar year always shows the full MIN text, whatever the gap.
        if (y - year != 0) {
            return getNormalTimes(strastime, MIN);
        }

        // Splits the elapsed time into whole days, then the remaining hours and minutes; 90
        // minutes gives day 0, hour 1 and min 30, which selects the hour label with "1".
        long diff = date.getTime() - mdate.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);

        // The buckets count elapsed 24-hour periods, not calendar days: 30 hours ago is day 1 and
        // shows the fixed prefix with HH:mm, and two or more days go to MIN_TWO. A time less than
        // a minute ahead still gives min 0 and just_now, because division truncates toward zero;
        // times further ahead fall through to MIN_TWO.
        boolean is_yesterday = (day > 0 && day < 2);
        boolean is_hour = (day == 0 && hour > 0 && hour < 24);
        boolean is_min = (day == 0 && hour == 0 && min >= 0 && min < 60);
        if (is_yesterday) {
            return "昨天" + getNormalTimes(strastime, HOURS_MIN);
        } else if (is_hour) {
            return context.getString(R.string.review_hour, String.valueOf(hour));
        } else if (is_min) {
            if (min < 1) {
                return context.getString(R.string.just_now);
            }
            return context.getString(R.string.review_min, String.valueOf(min));
        } else {
            return getNormalTimes(strastime, MIN_TWO);
        }
    }

    /**
     * 获取时间段
     *
     * @param context
     * @param date
     */
    public static String getTimePeriod(Context context, Date date) {
        // The hour from "HH" (00 to 23, default zone) selects one of five tip strings, each filled
        // with the HH:mm text: 0–6, 7–10, 11–13, 14–17 and 18–23.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        SimpleDateFormat simpleDateFormat_HHMM = new SimpleDateFormat("HH:mm");

        String timeStr = simpleDateFormat.format(date);
        String periodHHMM = simpleDateFormat_HHMM.format(date);

        int timePeriod = -1;
        if (!StringUtils.isTrimEmpty(timeStr)) {
            timePeriod = Integer.parseInt(timeStr);
        }
        String tips = null;

        if (timePeriod >= 0 && timePeriod < 7) { // 0~7
            return tips = context.getString(R.string.morning_tip, periodHHMM);
        } else if (timePeriod >= 7 && timePeriod < 11) { // 7~11
            return tips = context.getString(R.string.forenoon_tip, periodHHMM);
        } else if (timePeriod >= 11 && timePeriod < 14) { // 11~14
            return tips = context.getString(R.string.noon_tip, periodHHMM);
        } else if (timePeriod >= 14 && timePeriod < 18) { // 14~18
            return tips = context.getString(R.string.afternoon_tip, periodHHMM);
        } else if (timePeriod >= 18 && timePeriod <= 23) { // 18~23
            return tips = context.getString(R.string.evening_tip, periodHHMM);
        }
        return null;
    }

    /**
     * True when the DAY_ONE text, parsed with Locale.CHINA, has the same year and day of year as
     * now; unparseable text throws ParseException.
     */
    public static boolean isToday(String day) throws ParseException {
        ThreadLocal<SimpleDateFormat> dateFormatLocal = new ThreadLocal<SimpleDateFormat>();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar specialDay = Calendar.getInstance();
        if (dateFormatLocal.get() == null) {
            dateFormatLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        specialDay.setTime(dateFormatLocal.get().parse(day));
        return specialDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) && specialDay.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * Same test, requiring the day of year to be one more than today's within the same year.
     */
    public static boolean isTomorrow(String day) throws ParseException {
        ThreadLocal<SimpleDateFormat> dateFormatLocal = new ThreadLocal<SimpleDateFormat>();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar specialDay = Calendar.getInstance();
        if (dateFormatLocal.get() == null) {
            dateFormatLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        specialDay.setTime(dateFormatLocal.get().parse(day));
        return specialDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) && specialDay.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 1;
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds, returned as four strings
     * padded to two digits when below 10.
     */
    public static List<String> timeConversion(long second) {
        long days;
        // levelDays is the remainder within a day. hours first holds the remainder within an hour,
        // and that value is copied into seconds so it can be split into minutes and seconds below.
        long levelDays = second % (3600 * 24);
        long hours = second % 3600;
        long minutes = 0;
        long seconds = hours;

        if (second >= 3600 * 24) { // 1D
            days = second / (60 * 60 * 24);
            if (levelDays != 0) {
                levelDays = second - (60 * 60 * 24) * days;
                if (levelDays >= 3600 && levelDays < 3600 * 24) { // 1H Yes ~ 1D No
                    // Example: 90061 seconds is 1 day with levelDays 3661, so hours becomes 1 and
                    // the seconds value 61 splits into 1 minute and 1 second, giving 01, 01, 01,
                    // 01.
                    hours = levelDays / 3600; // H
                    if (seconds != 0) {
                        if (seconds >= 60) {
                            minutes = seconds / 60; // M
                            seconds = seconds % 60;
                            if (seconds == 0) {
                                seconds = 0;
                            }
                        } else if (seconds < 60) { // M = 0
                            seconds = seconds;
                            minutes = 0;
                        }
                    } else {
                        hours = hours;
                        minutes = 0;
                        seconds = 0;
                    }
                } else if (levelDays < 3600) { // 1M

                    // Less than an hour beyond the whole days: 86525 seconds gives 0 hours, 2
                    // minutes and 5 seconds.
                    minutes = levelDays / 60; // M
                    seconds = levelDays % 60;

                    if (seconds != 0) {
                        seconds = seconds;
                        hours = 0;
                    } else {
                        hours = 0;
                        minutes = minutes;
                        seconds = 0;
                    }
                } else {
                    days = days;
                    hours = 0;
                    minutes = 0;
                    seconds = 0;
                }
            } else { // hours = 0
                // An exact number of days, such as 86400, gives 01, 00, 00, 00.
                hours = 0;
                minutes = 0;
                seconds = 0;
            }
        } else if (second >= 3600 && second < 3600 * 24) { // 1H No ~ 1D Yes
            days = 0;
            hours = second / 3600; // H
            if (seconds != 0) {
                if (seconds >= 60) {
                    minutes = seconds / 60; // M
                    seconds = seconds % 60;
                    if (seconds == 0) {
                        seconds = seconds;
                    }
                } else if (seconds < 60) { // M = 0
                    minutes = 0;
                    seconds = seconds;
                }
            } else {
                minutes = 0;
                seconds = 0;
            }
        } else if (second < 3600) { // 1M
            days = 0;
            minutes = second / 60;
            seconds = second % 60;
            if (seconds != 0) {
                hours = 0;
                seconds = seconds;
            } else {
                hours = 0;
                minutes = minutes;
                seconds = 0;
            }
        } else {
            days = 0;
            hours = 0;
            minutes = 0;
            seconds = 0;
        }

        List<String> ldata = new ArrayList<>();

        // Values of 10 or more are neither padded nor clipped, so 120 days gives "120".
        if (days < 10) {
            ldata.add("0" + days);
        } else {
            ldata.add(days + "");
        }
        if (hours < 10) {
            ldata.add("0" + hours);
        } else {
            ldata.add(hours + "");
        }
        if (minutes < 10) {
            ldata.add("0" + minutes);
        } else {
            ldata.add(minutes + "");
        }
        if (seconds < 10) {
            ldata.add("0" + seconds);
        } else {
            ldata.add(seconds + "");
        }
        return ldata;
    }

    /**
     * Parses SEC text such as a date followed by "14:05:09"; null when the text is blank or
     * unparseable.
     */
    public static Date formSeckillTime(String time) {
        if (StringUtils.isTrimEmpty(time)) return null;
        DateFormat df = new SimpleDateFormat(SEC);
        Date date = null;
        try {
            date = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reformats SEC text into the given pattern; null if the text fails to parse or the pattern is
     * blank.
     */
    public static String formSeckillTime(String time, String format) {
        Date date = formSeckillTime(time);
        String dateString = getDateFormString(date, format);
        return dateString;
    }

    /**
     * The date as a Calendar of the default time zone.
     */
    public static Calendar DateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}

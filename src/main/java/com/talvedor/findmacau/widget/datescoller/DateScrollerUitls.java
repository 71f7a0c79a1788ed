/*
 * Builds day labels with Calendar arithmetic. addDateActivity shifts a caller's calendar and wraps
 * the result in a DateScroller, while formateDay parses a date string and compares it with today
 * and tomorrow. Both use isSameDay, which compares only year and day of year, so the time of day
 * never matters.
 */
package com.talvedor.findmacau.widget.datescoller;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day labels for the activity date strip and the activity date list.
 */
public class DateScrollerUitls {

    /**
     * Indexed by DAY_OF_WEEK minus one. Calendar numbers Sunday as 1, so Sunday lands on index 0.
     */
    private static final String[] WEEK_SIMPLIFIED = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_TRADITIONAL = {"週日", "週一", "週二", "週三", "週四", "週五", "週六"};

    private DateScrollerUitls() {
    }

    /**
     * Moves the calendar on by addDays and returns that day; today is labelled "今天", others by
     * weekday, in simplified or traditional characters.
     */
    public static DateScroller addDateActivity(Calendar calendar, int addDays, boolean simplified) {
        // The passed calendar is changed in place, so repeated calls walk the strip. Starting from
        // today, two calls with addDays 1 give tomorrow and then the day after.
        calendar.add(Calendar.DAY_OF_MONTH, addDays);
        String label;
        if (isSameDay(calendar, Calendar.getInstance())) {
            label = "今天";
        } else {
            label = (simplified ? WEEK_SIMPLIFIED : WEEK_TRADITIONAL)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        }
        return new DateScroller(calendar.getTimeInMillis(), calendar.get(Calendar.DAY_OF_MONTH), label);
    }

    /**
     * "今天", "明天" or the weekday of a "yyyy-MM-dd" date; "" when it can't be read.
     */
    public static String formateDay(String date) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(date));
            Calendar today = Calendar.getInstance();
            if (isSameDay(day, today)) {
                return "今天";
            }
            // Moves today on to tomorrow. Calendar.add rolls over month and year ends, for example
            // from 31 December to 1 January.
            today.add(Calendar.DAY_OF_MONTH, 1);
            if (isSameDay(day, today)) {
                return "明天";
            }
            return WEEK_SIMPLIFIED[day.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

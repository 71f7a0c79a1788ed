/*
 * Converts between Date, millisecond and string forms of times using SimpleDateFormat patterns,
 * moves dates by days or hours with Calendar, and builds short relative descriptions and video
 * duration labels. Each call creates its own formatter, so no state is shared between calls. The
 * parsing methods return null when the text does not match their pattern.
 */
package com.talvedor.findmacau.shortvideo.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转化
 */
public class DateUtil {

    /**
     * 时间格式转化
     *
     * @param strDate
     * @return 返回：yyyy-MM-dd
     */
    public static String DisplayDate(String strDate) {
        // Parsing and then reformatting normalizes the text. The default lenient parser rolls
        // out-of-range fields over, so 2014-13-01 becomes 2015-01-01, and trailing text such as a
        // time is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date mDate = dateFormat.parse(strDate);
            return dateFormat.format(mDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间格式转化
     *
     * @param strDate
     * @return 返回：yyyy-MM-dd HH:mm:ss
     */
    public static String DisplayTime(String strDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date mDate = dateFormat.parse(strDate);
            return dateFormat.format(mDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间格式转化 Token专用
     *
     * @param mDate
     * @return
     * @action 返回:yyyyMMdd格式
     */
    public static String TokentDate(Date mDate) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
        return dateformat.format(mDate);
    }

    /**
     * 时间格式转化
     *
     * @param mDate
     * @return
     * @action 返回:yyyy-MM-dd格式
     */
    public static String DisplayDate(Date mDate) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        return dateformat.format(mDate);
    }


    /**
     * 时间格式转化
     *
     * @param mDate
     * @return
     * @action 返回：HH:mm     14:00
     */
    public static String DisplayTime(Date mDate) {
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        return dateformat.format(mDate);
    }

    /**
     * 时间格式转化
     *
     * @param mDate
     * @return
     * @action 返回 yyyy/MM/dd HH:mm:ss 2014/01/01 14:12:23
     */
    public static String DisplayDateTime(Date mDate) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return dateformat.format(mDate);
    }

    /**
     * 时间格式转化
     *
     * @param mTime 格式：17:00
     * @return
     * @action 返回 Date
     */
    public static Date ConverToTime(String mTime) {
        // Only hours and minutes are set, so the result falls on the epoch date in the default
        // time zone.
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        try {
            return dateformat.parse(mTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间格式转化
     *
     * @param mDate 格式：2014-01-01
     * @return
     * @action 返回 Date
     */
    public static Date ConverToDate(String mDate) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateformat.parse(mDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 计算时间 增加period天
     *
     * @param period 天
     * @return 返回 yyyy/MM/dd
     */
    public static String GetDateAdd(int period) {
        Date mDate = new Date();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strNow = dateformat.format(mDate);
        // The round trip through the formatted string drops the milliseconds before the offset is
        // added.
        Timestamp ts = Timestamp.valueOf(strNow);
        // The long literal keeps the product in long arithmetic. A period of 2 adds 172,800,000
        // ms, and a negative period moves the date backward.
        ts.setTime(ts.getTime() + period * 86400L * 1000);
        return new SimpleDateFormat("yyyy/MM/dd").format(ts);
    }


    /**
     * 获取指定日期的前一天
     *
     * @param mDate
     * @return 前一天日期
     */
    public static Date getBeforetDay(Date mDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // Calendar.add rolls over months and years, so 2014-03-01 becomes 2014-02-28.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }


    /**
     * 获取指定日期的后一天
     *
     * @param mDate
     * @return 后一天日期
     */
    public static Date getNextDay(Date mDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 获取下一个小时时间
     *
     * @param mDate
     * @return
     */
    public static Date getNextTime(Date mDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTime();
    }


    /**
     * 获取指定日期描述格式
     *
     * @param time 请求字符串格式：2014-01-01 01:00:00
     * @return 解析失败返回null
     * @action "1秒前"、"3分钟前"、"今天16:43"、"昨天16:43"、"2015-12-23"
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        try {
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return getFriendlyTimeSpanByNow(dateformat.parse(time).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 获取指定日期描述格式
     *
     * @param time 毫秒表示时间
     * @return "1秒前"、"3分钟前"、"今天16:43"、"昨天16:43"、"2015-12-23"
     */
    public static String getFriendlyTimeSpanByNow(Long time) {
        long now = System.currentTimeMillis();
        long span = now - time;
        // A time in the future is reported as one second ago.
        if (span < 0)
            return String.format(Locale.getDefault(), "%d秒前", 1);
        // Spans under one second, one minute and one hour map to just now, whole seconds and whole
        // minutes; e.g. a span of 125,000 ms gives 2 minutes.
        if (span < 1000L)
            return "刚刚";
        else if (span < 60000L)
            return String.format(Locale.getDefault(), "%d秒前", span / 1000L);
        else if (span < 3600000L)
            return String.format(Locale.getDefault(), "%d分钟前", span / 60000L);
        // 按东八区计算当天零点
        long past = (now + 28800000L) / 86400000L * 86400000L - 28800000L;
        // past is now plus 8 h, floored to a UTC day, minus 8 h. For example, now 1,000,000,000,000
        // gives 1,000,028,800,000, floored to 999,993,600,000, then 999,964,800,000. %tR prints HH:mm in the default zone.
        if (time >= past)//当天
            return String.format("今天%tR", time);
        else if (time >= past - 86400000L)//昨天
            return String.format("昨天%tR", time);
        // Anything before yesterday's midnight is shown as a date, e.g. 2015-12-23.
        return String.format("%tF", time);//XXXX-XX-XX

    }

    public static String formatVideoTime(Long time) {
        String text = "";
        // A null duration gives an empty string.
        if (time == null) {
            //为null的时候，不用处理
        } else {
            //对时长进行格式化处理，变为真正时长
            Long timeLong = time;
            // Splits the milliseconds into hours, minutes and seconds by subtracting each larger
            // unit. For example, 3,725,000 ms gives 1 h, 2 min and 5 s, printed as 01:02:05, while
            // 65,000 ms gives 01:05 with the hour part left out.
            Long timeHour = timeLong / 3600000L; //小时
            timeLong = timeLong - (timeHour * 60 * 60 * 1000);
            Long timeMinute = timeLong / 60000L; //分钟
            timeLong = timeLong - (timeMinute * 60 * 1000);
            Long timeSecond = timeLong / 1000; //秒

            StringBuilder sb = new StringBuilder();
            sb.append("");
            // Hours appear only when nonzero, and any value below 10 gets a leading zero.
            sb.append(timeHour == 0 ? "" : (timeHour >= 10 ? timeHour : ("0" + timeHour)) + ":");
            sb.append(timeMinute == 0 ? "00" : (timeMinute >= 10 ? timeMinute : ("0" + timeMinute)));
            sb.append(":");
            sb.append(timeSecond == 0 ? "00" : (timeSecond >= 10 ? timeSecond : ("0" + timeSecond)));
            text = sb.toString();

        }
        return text;
    }

    /**
     * Returns true when the duration is at least one hour or over 300 seconds, and false for null.
     * Leftover milliseconds are dropped: 300,999 ms gives 5 min 0 s and false, while 301,000 ms
     * gives true.
     */
    public static Boolean isMoreThan60(Long time) {
        if (time == null) {
            return false;
        } else {
            Long timeLong = time;
            Long timeHour = timeLong / 3600000L; //小时
            timeLong = timeLong - (timeHour * 60 * 60 * 1000);
            Long timeMinute = timeLong / 60000L; //分钟
            timeLong = timeLong - (timeMinute * 60 * 1000);
            Long timeSecond = timeLong / 1000; //秒
            if (timeHour > 0) {
                return true;
            } else {
                if ((timeSecond + timeMinute * 60) > 5 * 60) {
                    return true;
                } else {
                    return false;
                }
            }
        }

    }


}

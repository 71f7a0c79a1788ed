/*
 * Immutable value for one cell of the date strip. addDateActivity fills it from the moved
 * calendar's millis, its day of month and the label it chose.
 */
package com.talvedor.findmacau.widget.datescoller;

/**
 * One day of the activity date strip: its time, day of month and label ("今天" or weekday).
 */
public class DateScroller {

    private final long time;
    private final int dayOfMonth;
    private final String day;

    public DateScroller(long time, int dayOfMonth, String day) {
        this.time = time;
        this.dayOfMonth = dayOfMonth;
        this.day = day;
    }

    public long getTime() {
        return time;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDay() {
        return day;
    }
}

package com.talvedor.findmacau.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

/** The date rules that the hotel and reserve screens show: weekday names and time periods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weekdayComesFromTheArrayStartingOnSunday() {
        assertEquals("Sun", TimeUtils.getWeekOfDate(context, "2026-12-13").toString());
        assertEquals("Sat", TimeUtils.getWeekOfDate(context, "2026-12-19").toString());
    }

    @Test
    public void periodBandsSplitTheDay() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        assertEquals("Early morning 06:59", TimeUtils.getTimePeriod(context, format.parse("06:59")));
        assertEquals("Noon 11:00", TimeUtils.getTimePeriod(context, format.parse("11:00")));
        assertEquals("Evening 23:30", TimeUtils.getTimePeriod(context, format.parse("23:30")));
    }

    @Test
    public void relativeTimeUnderAMinuteIsJustNow() {
        String now = TimeUtils.getISO8601Times();
        assertEquals("Just now", TimeUtils.getDatePoor(context, now));
    }
}

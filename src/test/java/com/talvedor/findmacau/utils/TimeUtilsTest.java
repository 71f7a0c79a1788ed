/*
 * Checks TimeUtils under Robolectric against the app's own resources: weekday lookup, which tip
 * string a clock time maps to, relative-time text for a moment just written, and that the ISO 8601
 * time of now is written in UTC. Expected text is built from the same resources, so the tests
 * follow whatever those resources hold.
 */
package com.talvedor.findmacau.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talvedor.findmacau.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The date rules that the hotel and reserve screens show: weekday names and time periods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weekdayComesFromTheArrayStartingOnSunday() {
        CharSequence[] days = context.getResources().getTextArray(R.array.custom_weekdays);
        // Index 0 and index 6 pin both ends of the seven-entry array, which the test name says
        // starts on Sunday.
        assertEquals(days[0].toString(), TimeUtils.getWeekOfDate(context, "2026-12-13").toString());
        assertEquals(days[6].toString(), TimeUtils.getWeekOfDate(context, "2026-12-19").toString());
    }

    @Test
    public void periodBandsSplitTheDay() throws Exception {
        // With no date part, parsed values fall on the epoch day in the default zone, so only hour
        // and minute reach the bands.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // The HH:mm text is passed into each tip string, so the comparison also checks that the
        // time is echoed back.
        assertEquals(context.getString(R.string.morning_tip, "06:59"), TimeUtils.getTimePeriod(context, format.parse("06:59")));
        assertEquals(context.getString(R.string.noon_tip, "11:00"), TimeUtils.getTimePeriod(context, format.parse("11:00")));
        assertEquals(context.getString(R.string.evening_tip, "23:30"), TimeUtils.getTimePeriod(context, format.parse("23:30")));
    }

    @Test
    public void relativeTimeUnderAMinuteIsJustNow() {
        // Writing and then reading the same instant leaves a gap of milliseconds, well under the
        // minute the just-now case covers.
        String now = TimeUtils.getISO8601Times(new Date());
        assertEquals(context.getString(R.string.just_now), TimeUtils.getDatePoor(context, now));
    }

    @Test
    public void isoTimeOfNowIsWrittenInUtcWhateverTheDevicesZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Macau is ahead of UTC, so a timestamp written in the local zone would parse hours away
        // from now and fail the one-minute bound.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Macau"));
        try {
            SimpleDateFormat utc = new SimpleDateFormat(TimeUtils.ISO8601);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            long written = utc.parse(TimeUtils.getISO8601Times()).getTime();
            assertTrue(String.valueOf(written), Math.abs(System.currentTimeMillis() - written) < 60000);
        } finally {
            // Restored in finally so a failed assertion does not leave the changed default zone
            // for later tests.
            TimeZone.setDefault(zone);
        }
    }
}

/*
 * Writes reminder events into the system calendar and looks them up, through the calendar content
 * provider. addCalendarEvent finds a calendar with getCalendarId, which creates a local one for
 * the app when the device has none. It then inserts an hour-long event and a ten-minute alert for
 * it. checkCalendarEvent finds an event by a "(id)" mark in its title and by its exact start. Both
 * take the start in seconds and store or compare milliseconds, so the same startSeconds must reach
 * both. The title given to addCalendarEvent must also contain the id in parentheses for the check
 * to find it.
 */
package com.talvedor.findmacau.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.TimeZone;

/**
 * 日历提醒：为秒杀开始时间在系统日历中添加事件（提前提醒），并查询事件是否已添加。
 * Needs the READ_CALENDAR and WRITE_CALENDAR permissions, which the callers request first.
 */
public class CalendarReminderUtils {

    /** Minutes before the start at which the reminder goes off. */
    private static final int REMIND_MINUTES = 10;
    /**
     * One hour in milliseconds, added to the start to give the event's end.
     */
    private static final long EVENT_LENGTH = 60 * 60 * 1000L;

    /**
     * Whether an event whose title carries "(id)" starts at startSeconds (seconds since the
     * epoch). False without a start time or on any calendar error.
     */
    public static boolean checkCalendarEvent(String id, Long startSeconds) {
        if (TextUtils.isEmpty(id) || startSeconds == null) {
            return false;
        }
        ContentResolver resolver = Utils.getApp().getContentResolver();
        String selection = CalendarContract.Events.TITLE + " LIKE ? AND " + CalendarContract.Events.DTSTART + " = ?";
        // The LIKE pattern matches the id in parentheses anywhere in the title. The start must
        // match exactly in milliseconds; for example, 1500000000 seconds becomes "1500000000000".
        String[] args = {"%(" + id + ")%", String.valueOf(startSeconds * 1000L)};
        // try-with-resources closes the cursor on every path. A SecurityException, such as one
        // from a missing calendar permission, is a RuntimeException, so it gives false.
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, selection, args, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Adds a one-hour event starting at startSeconds (seconds since the epoch) with a reminder
     * ten minutes before, in the first calendar of the device or, when it has none, in a local
     * calendar created for the app. True when the event and its reminder were written.
     */
    public static boolean addCalendarEvent(String title, String description, Long startSeconds) {
        if (startSeconds == null) {
            return false;
        }
        Context context = Utils.getApp();
        try {
            long calendarId = getCalendarId(context);
            // A negative id means no calendar could be found or created.
            if (calendarId < 0) {
                return false;
            }
            long start = startSeconds * 1000L;
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, start + EVENT_LENGTH);
            // HAS_ALARM marks the event as carrying reminders; the reminder itself is inserted
            // below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The start and end are absolute UTC milliseconds. The provider needs an event time
            // zone for timed events, and the device's zone is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The reminder is tied to the new event by the id at the end of the URI the insert
            // returned.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If this insert fails, the event stays in the calendar without its reminder and the
            // result is false.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The id of the first calendar, creating the app's local calendar when there is none; -1 when
     * that fails.
     */
    private static long getCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // The first row in the provider's order is used, whatever account it belongs to.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        // The local calendar is named after the app: its package and its label.
        String accountName = context.getPackageName();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF2196F3);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // Calendars can only be inserted by a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER along with the same local account name and type as the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        // -1 when the insert returns no URI, which addCalendarEvent reads as failure.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}

package com.tf.luckcow.calendar

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * All events go into one local calendar tied to ACCOUNT, which is created on first use.
 */
object CalendarProviderManager {
    private const val ACCOUNT = "luckcow"

    /** 把事件（连同提醒）写入应用自己的本地日历；返回事件 id，失败返回 -1。 */
    fun addCalendarEvent(context: Context?, event: CalendarEvent): Long {
        // A null context returns -1 without touching the provider. So does failing to find or
        // create the calendar.
        val cr = context?.contentResolver ?: return -1
        val calId = calendarId(context)
        if (calId < 0) return -1
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.EVENT_LOCATION, event.location)
            put(CalendarContract.Events.DTSTART, event.start)
            put(CalendarContract.Events.DTEND, event.end)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
            // Without rRule the event happens once.
            if (event.rRule != null) put(CalendarContract.Events.RRULE, event.rRule)
        }
        val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values) ?: return -1
        // The returned URI ends in the new event's row id, e.g. .../events/42 gives 42.
        val eventId = uri.lastPathSegment!!.toLong()
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            // advanceTime counts minutes before start; 10 alerts ten minutes before DTSTART.
            put(CalendarContract.Reminders.MINUTES, event.advanceTime)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        cr.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        return eventId
    }

    private fun calendarId(context: Context): Long {
        val cr = context.contentResolver
        // The first calendar with a matching ACCOUNT_NAME is reused, so repeat calls don't add
        // more calendars.
        cr.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            CalendarContract.Calendars.ACCOUNT_NAME + "=?", arrayOf(ACCOUNT), null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "拯救小福牛")
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // Only a sync adapter may insert calendars. That takes CALLER_IS_SYNCADAPTER plus matching
        // account name and type on the URI.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return cr.insert(uri, values)?.lastPathSegment?.toLong() ?: -1
    }
}

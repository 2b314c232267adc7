package com.tf.luckcow.calendar

/** A calendar event; [advanceTime] is the reminder lead in minutes, [rRule] an optional RFC 5545 rule. */
class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val start: Long,
    val end: Long,
    val advanceTime: Int,
    val rRule: String?
)

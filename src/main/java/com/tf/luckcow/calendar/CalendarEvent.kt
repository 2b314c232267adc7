package com.tf.luckcow.calendar

/** 日历事件；[advanceTime] 为提前提醒的分钟数，[rRule] 为可选的 RFC 5545 重复规则。 */
class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val start: Long,
    val end: Long,
    val advanceTime: Int,
    val rRule: String?
)

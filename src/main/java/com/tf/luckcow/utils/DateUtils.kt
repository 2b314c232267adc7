package com.tf.luckcow.utils

import java.util.Calendar

object DateUtils {
    /** [time] 所在日的零点（本地时间）。 */
    @JvmStatic
    fun getZeroClockTimestamp(time: Long): Long {
        // Uses the default time zone, so the same instant can give a different day start in
        // another zone.
        val c = Calendar.getInstance()
        c.timeInMillis = time
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /** 距 [millis] 的剩余时间，格式 "dd 天 HH 时 mm 分 ss 秒"：集卡页按固定位置给它着色。 */
    @JvmStatic
    fun getFitTimeSpanByNow(millis: Long, precision: Int): String {
        // Past instants clamp to zero, and precision is not read. Example: 90061 s left gives "01
        // 天 01 时 01 分 01 秒". Days are not capped, so 100 or more gives three digits.
        val s = maxOf(0L, (millis - System.currentTimeMillis()) / 1000)
        return String.format("%02d 天 %02d 时 %02d 分 %02d 秒", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60)
    }
}

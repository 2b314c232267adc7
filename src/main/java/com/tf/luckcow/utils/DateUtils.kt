package com.tf.luckcow.utils

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar

object DateUtils {
    /** Midnight (local time) of the day holding [time]. */
    @JvmStatic
    fun getZeroClockTimestamp(time: Long): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    @JvmStatic
    fun getFitTimeSpanByNow(millis: Long, precision: Int): String = TimeUtils.getFitTimeSpanByNow(millis, precision)
}

package com.calderio.user.utils

import java.util.Calendar
import java.util.Date

object TimeUtil {
    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    @JvmStatic
    fun secToTime(time: Int): String {
        if (time <= 0) return "00:00"
        val hour = time / 3600
        val minute = time % 3600 / 60
        val second = time % 60
        return if (hour > 0) String.format("%02d:%02d:%02d", hour, minute, second)
        else String.format("%02d:%02d", minute, second)
    }

    /** The date [num] days after [date]. */
    @JvmStatic
    fun dayAddNum(date: Date, num: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, num)
        return calendar.time
    }
}

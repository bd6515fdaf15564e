package com.calderio.onlineclassroom.utils

object TimeUtil {
    /**
     * A span as its last [precision] units of days, hours, minutes and seconds, two digits each,
     * e.g. 330000 ms with precision 3 gives "00:05:30".
     */
    @JvmStatic
    fun simpleMillis2FitTimeSpan(millis: Long, precision: Int): String {
        val seconds = millis.coerceAtLeast(0) / 1000
        val units = longArrayOf(seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
        return units.takeLast(precision.coerceIn(1, units.size)).joinToString(":") { String.format("%02d", it) }
    }
}

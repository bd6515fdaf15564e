package com.calderio.reserver.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    /** A time in milliseconds written in [pattern]. */
    @JvmStatic
    fun getTimeString(millis: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
    }

    /** [time] read in [fromPattern] and written in [toPattern]; "" when it can't be read. */
    @JvmStatic
    fun getTimeString(time: String?, fromPattern: String, toPattern: String): String {
        if (time.isNullOrEmpty()) return ""
        val date = try {
            SimpleDateFormat(fromPattern, Locale.CHINA).parse(time)
        } catch (e: Exception) {
            null
        } ?: return ""
        return SimpleDateFormat(toPattern, Locale.CHINA).format(date)
    }

    /** The numbers of a comma separated list such as "9,10,11"; parts that are no number are left out. */
    @JvmStatic
    fun getIntArray(text: String?): IntArray {
        if (text.isNullOrEmpty()) return IntArray(0)
        return text.split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()
    }
}

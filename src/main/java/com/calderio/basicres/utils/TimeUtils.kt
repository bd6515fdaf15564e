package com.calderio.basicres.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates, times and millis to and from text; the default pattern is yyyy-MM-dd HH:mm:ss. */
object TimeUtils {
    private val defaultFormat: DateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val weeks = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    val nowMills: Long
        @JvmName("nowMillsValue") get() = System.currentTimeMillis()

    @JvmStatic
    fun getNowMills(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getNowDate(): Date = Date()

    @JvmStatic
    fun getNowString(format: DateFormat): String = format.format(Date())

    /** "HH:mm" of the given millis. */
    @JvmStatic
    fun millis2HourMin(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))

    @JvmStatic
    @JvmOverloads
    fun millis2String(millis: Long, format: DateFormat = defaultFormat): String = format.format(Date(millis))

    @JvmStatic
    fun millis2Date(millis: Long): Date = Date(millis)

    @JvmStatic
    fun date2String(date: Date, format: DateFormat): String = format.format(date)

    /** null when time is null or does not match format. */
    @JvmStatic
    @JvmOverloads
    fun string2Date(time: String?, format: DateFormat = defaultFormat): Date? =
        try { time?.let { format.parse(it) } } catch (e: java.text.ParseException) { null }

    /** "周一" ... "周日". */
    @JvmStatic
    fun getChineseWeek(date: Date): String = Calendar.getInstance().let { it.time = date; weeks[it.get(Calendar.DAY_OF_WEEK) - 1] }

    @JvmStatic
    fun getChineseWeek(millis: Long): String = getChineseWeek(Date(millis))

    @JvmStatic
    @JvmOverloads
    fun getChineseWeek(time: String, format: DateFormat = defaultFormat): String = getChineseWeek(string2Date(time, format)!!)

    /** (date1 - date2) in units of unit millis. */
    @JvmStatic
    fun getTimeSpan(date1: Date?, date2: Date?, unit: Int): Long = (date1!!.time - date2!!.time) / unit

    /** (time - now) in units of unit millis. */
    @JvmStatic
    fun getTimeSpanByNow(time: String, unit: Int): Long = getTimeSpan(string2Date(time), Date(), unit)

    /** The millis of time read with format, or -1 when it does not match. */
    @JvmStatic
    @JvmOverloads
    fun string2Millis(time: String?, format: DateFormat = defaultFormat): Long = string2Date(time, format)?.time ?: -1
}

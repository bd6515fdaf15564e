/*
 * Wraps one mutable ArrayList of WeekItemBean entries; equality compares list contents.
 */
package com.calderio.reserver.models

data class WeekCalendarBean(val dateDay: ArrayList<WeekItemBean>)

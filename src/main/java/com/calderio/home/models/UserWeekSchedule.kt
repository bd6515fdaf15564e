/*
 * Holds a mutable, nullable list of day entries; both classes are plain, so equality is by
 * reference.
 */
package com.calderio.home.models

class UserWeekSchedule() {
    var dateDay: List<DateDayBean>? = null
    override fun toString(): String {
        // A null list prints as "null".
        return "UserWeekSchedule(dateDay=" + dateDay + ")"
    }
    class DateDayBean() {
        var week: String? = null
        var type = 0
        var day: String? = null
        override fun toString(): String {
            return "DateDayBean(week=" + week + ", type=" + type + ", day=" + day + ")"
        }
    }
}

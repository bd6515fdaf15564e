/*
 * Mutable holder of course fields; defaults allow no-argument construction.
 */
package com.calderio.data.dto

/**
 * Plain class, so equality is by reference, not by field values.
 */
class RemainingCourseBean {
    var courseType: Int = 0
    var title: String? = null
    var courseOrderName: String? = null
    var studioName: String? = null
    var coachRealityName: String? = null
    var courseStartTime: String? = null
    var privCourseStartTime: String? = null
    var alterStartDate: String? = null
    var courseStatus: Int = 0
}

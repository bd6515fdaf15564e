/*
 * Mutable private-course holder; defaults on every property give a no-argument constructor.
 */
package com.calderio.data.dto

class RemainingPrivateBean {
    var smallImage: String? = null
    var coachRealityName: String? = null
    /**
     * Typed Any?, so callers must check its runtime type; alterEndDate likewise.
     */
    var alterStartDate: Any? = null
    var sectionNumber: Int = 0
    var studioName: String? = null
    var orderStatus: Int = 0
    var bgImage: String? = null
    var type: Int = 0
    var courseOrderName: String? = null
    var alterEndDate: Any? = null
    var petName: String? = null
    var defaultAvatar: String? = null
    var id: Int = 0
    var starRating: Int = 0
    var scheduleId: Int = 0
    /**
     * Price is held as text.
     */
    var unitPrice: String? = null
    var sex: Int = 0
    var courseTypeId: Int = 0
    var definedPhoto: String? = null
    var courseCount: Int = 0
    var privCourseEndTime: String? = null
    var courseStatus: Int = 0
    var privCourseStartTime: String? = null
    var status: Int = 0
    /**
     * Like every Int here, defaults to 0, so unset reads as zero.
     */
    var cid:Int=0
}

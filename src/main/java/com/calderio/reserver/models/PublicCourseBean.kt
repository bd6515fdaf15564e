/*
 * Mutable, Java-serializable record of one public course session, with schedule times, pricing,
 * studio, coordinates and booking state.
 */
package com.calderio.reserver.models

import java.io.Serializable

class PublicCourseBean : Serializable {
    var address: String? = null
    var allele: Int? = null
    var cid: Long = 0
    var classnum: Int = 0
    var classprice: Double = 0.toDouble()
    /**
     * Typed Any?, so any reader must cast it, and its shape is not fixed here.
     */
    var coach: Any? = null
    var coachAndViceNames: String? = null
    var courseEndTime: Long = 0
    var courseId: Long = 0
    var courseStartTime: Long = 0
    var courseState: Int = 0
    var courseTitle: String? = null
    var coursetypeid: Int = 0
    var definedPhoto: String? = null
    var displayPrice: String? = null
    var endTime: Long = 0
    var isSignUp: Any? = null
    var limitPayType: String? = null
    var number: Int = 0
    var ordered: Boolean = false
    /**
     * Held as text, while classprice holds a Double.
     */
    var price: String? = null
    var scheduleId: Long = 0
    var startTime: Long = 0
    var studioName: String? = null
    var studioid: Int = 0
    var weekDay: Any? = null
    /**
     * Nullable but starts at 0, so an unset value reads as zero, not null.
     */
    var leftNum: Int? = 0
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
}

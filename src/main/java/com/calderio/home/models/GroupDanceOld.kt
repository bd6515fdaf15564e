/*
 * Mutable holder for one group course entry. Every field has a default, so an instance can be
 * built empty and then filled in field by field.
 */
package com.calderio.home.models

class GroupDanceOld {
    var address: String? = null
    var afterCouponPrice: String? = null
    var allele: Int? = null
    var bgimage: String? = null
    var cid: Long = 0
    var classnum: Int = 0
    var classprice: Double = 0.0
    var coach: String? = null
    var coachAndViceNames: String? = null
    var courseEndTime: Long = 0
    var courseId: Int = 0
    var courseStartTime: Long = 0
    var courseState: Int = 0
    var courseTitle: String? = null
    var coursetypeid: Int = 0
    var definedPhoto: String? = null
    var displayPrice: String? = null
    var endTime: Long = 0
    var isPopularityCourse: Int? = null
    /**
     * Typed as Any?, so readers must check the runtime type before use.
     */
    var isSignUp: Any? = null
    var limitPayType: String? = null
    var limitPayTypeCode: String? = null
    var number: Int = 0
    var ordered: Boolean = false
    var price: String? = null
    var priceLabel: String? = null
    var scheduleId: Long = 0
    var startTime: Long = 0
    var studioName: String? = null
    var studioid: Int = 0
    var tags: String? = null
    var weekDay: Any? = null
    /**
     * Nullable but defaulted to 0, so an unset value reads as 0 rather than null.
     */
    var leftNum: Int? = 0
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var showPrice: Double? = 0.0
}

/*
 * Holds the data for one scheduled class as a data class. The trailing var fields, most of which
 * have defaults, can be changed after the object is built.
 */
package com.calderio.home.models

data class Course(
    val attendClass: Int,
    val bgimage: String,
    val cid: Int,
    val classPrice: Double,
    val showPrice: Double,
    val coach: String,
    val coachAndViceNames: String,
    val courseDate: String,
    val courseEndTime: Long,
    val courseId: Int,
    val courseStartTime: Long,
    val courseState: Int,
    val courseTitle: String,
    val displayPrice: String?,
    val leftNum: Int,
    val limitPayType: String,
    val number: Int,
    val studioId: Int,
    val tags: String?,
    val courseLevel: String?,
    val viceCids: Any,
    val courseTypeId: Int,
    var studioName: String,
    var limitPayTypeCode: String? = null,
    var limitPayTypeCodeName: String? = null,
    var userOrderFlag: Int = 0,
    var waitSeatFlag: Int,
    var noSeatArrange: Int = 0,
    var priceLabel: String? = null,
    var afterCouponPrice: String? = null,
    var isPopularityCourse: Int? = 0,
    var haveEquality: Int? = 0
) {
    /**
     * Overrides the generated toString so that logs show only userOrderFlag. equals, hashCode and
     * copy still use every constructor property.
     */
    override fun toString(): String {
        return "Course(userOrderFlag=$userOrderFlag)"
    }
}

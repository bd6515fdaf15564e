/*
 * Mutable detail record for one course, covering schedule times, pricing, studio location,
 * coaches, comments, attendance and order state. Numeric fields default to zero except
 * classMinute, and every reference defaults to null.
 */
package com.calderio.reserver.models

class CourseDetailBean {

    var courseid: Long = 0

    var allele: Int? = null
    var bgImage: String? = null
    var classPreparation: String? = null
    var coachesInfo: List<CoachBean>? = null
    /**
     * Start and end times are Long here rather than the strings CourseDateBean uses, and both
     * default to zero.
     */
    var courseEndTime: Long = 0
    var courseStartTime: Long = 0

    /**
     * 评论
     */
    var comment: List<CourseCommentBean>? = null

    var courseCommentNum: Int = 0

    var courseDesPicture: String? = null
    var courseIntroduction: String? = null
    var courseMemberLeft: Int = 0
    var coursePriceDesc: String? = null
    var courseRating: String? = null
    var courseRule: String? = null
    var courseTaken: Int = 0
    var courseTotal: Int = 0
    var courseTitle: String? = null
    var courseType: String? = null
    var courseTypeId: Int = 0

    /**
     * 每套或者每人 的价格
     */
    var courseUnitPrice: String? = null
    var displayPrice: Double = 0.toDouble()
    /**
     * Coordinates are strings, with a second lat/lon pair kept in the QQ-suffixed fields.
     */
    var lat: String? = null
    var latQQ: String? = null
    var lon: String? = null
    var lonQQ: String? = null
    var memberAttendedTotal: Int = 0
    var priceTotal: Double = 0.toDouble()
    var scheduleId: Int = 0
    var studioAddress: String? = null
    var studioName: String? = null
    var studioPosition: String? = null
    var featureVideo: String? = null
    var featureMediaList: List<String>? = null
    var alterStartDate: String? = null
    var alterEndDate: String? = null

    var guideUrl: String? = null

    /**
     * 更改订单标识
     */
    var updateOrderFlag: Int = 0
    var courseStatus: Int = 0
    var limitPayType: String? = null
    var seatName: String? = null
    /**
     * isBought is an Int rather than a Boolean, so callers compare it against numeric values.
     */
    var isBought: Int = 0
    var courseState: Int = 0
    var reserveTime: String? = null
    var orderNum: String? = null
    var studioId: String? = null

    /**
     * The only numeric field with a non-zero default: 60 unless assigned.
     */
    var classMinute:Int = 60

    var memberAttended: List<MemberAttendBean>? = null

    /**
     * Prints classPreparation alone, so logged output leaves out every other field.
     */
    override fun toString(): String {
        return "CourseDetailBean(classPreparation=$classPreparation)"
    }
}

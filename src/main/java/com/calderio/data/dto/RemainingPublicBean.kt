/*
 * A plain mutable record for one booking or class entry. Every property is a var that starts at
 * zero, 0.0 or null, and the class has no methods or checks. Any field the source leaves out keeps
 * its default, so readers must handle null and zero.
 */
package com.calderio.data.dto

class RemainingPublicBean{

    var uid : Long = 0
    var defaultAvatar: String? = null
    var smallImage: String? = null
    var bgImage: String? = null
    var eTime: String? = null
    var classId = 0
    var studioName: String? = null
    var changeStatus = 0 //是否有上课记录, 0无，1有
    var number = 0 //可约时间
    var courseStartTime: String? = null
    var courseEndTime: String? = null
    var courseStatus = 0 //教练联系中1 确认4待上课
    /**
     * Typed Any?, so callers must check the runtime type before using the value.
     */
    var courseId: Any? = null
    var memberName: String? = null
    var cid = 0 //门店id
    var begTime: String? = null
    var endTime: String? = null
    var courseTypeId = 0
    var orderId: Any? = null
    var attendClass = 0 //是否上过课, 0未上过，1上过
    var coachRealityName: String? = null
    var petName: String? = null
    var scheduleId = 0
    var alterEndDate: Any? = null
    var startTime: String? = null
    var classPrice = 0.0
    var sex = 0
    var title: String? = null
    var alterStartDate: Any? = null
    var courseType = 0
    var starRating = 0 //教练评分
}

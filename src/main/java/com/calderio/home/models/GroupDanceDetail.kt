/*
 * Holds the detail of one group dance course as a plain data record. It carries schedule times as
 * Long values, prices as Double and as nullable strings, two coordinate pairs, and coach, studio,
 * order and evaluation data; only the var fields are meant to change after construction.
 */
package com.calderio.home.models

import com.calderio.basicres.http.ListResult

/**
 * As a data class, equals, hashCode and copy use every constructor property, var ones included, so
 * changing status after adding an instance to a hash set changes its hash. Omitted defaults give
 * courseType 3 and waitSeatNum, noSeatArrange and isNewUser 0.
 */
data class GroupDanceDetail(
    val bgInfo: BgInfo,
    val bookRuleHtml: String?,
    val disclaimerHtml: String?,
    val cid: Int,
    val classPrice: Double,
    val showPrice: Double,
    val coachAvatar: String,
    val coachs: List<SimpleCoach>,
    val courseEndTime: Long,
    val courseOrder: CourseOrder,
    val courseStartTime: Long,
    val courseTypeId: Int,
    val description: String,
    val displayPrice: String?,
    val afterCouponPrice: String?,
    val id: Int,
    val latitude: Double,
    val latitudeQQ: Double,
    val limitPayType: String,
    val longitude: Double,
    val longitudeQQ: Double,
    val personalProfile: String,
    val stageName: String,
    var status: Int,
    val studioAddress: String,
    val studioDistance: String,
    val studioId: Int,
    val studioName: String,
    val title: String,
    var listEvaluate: ListResult<List<EvaluateX>>? = null,
    var labels: List<Label>? = null,
    var limitPayTypeCode: String? = null,
    var limitPayTypeCodeName: String? = null,
    var waitSeatNum: Int = 0,
    var guideInfo: GuideHintBean? = null,
    var noSeatArrange: Int = 0,
    var courseType: Int = 3,
    var guideUrl: String?,
    var reservedNumber: String?,
    var hoursToOpen: String?,
    var newUserAttendClass: String?,
    var reservableNum: String?,
    var number: String?,
    var courseReservedState: String?,
    var isNewUser: Int = 0, //是否是新用户
    var disclaimer: String?,
    var disclaimerFirstLine: String?,
    var buttonText: String?,
    var bookRuleFirstLine: String?,
    var courseLevel: CourseLevel?,
    var highPowerTips: String?,
    var forTheCrowd: String?,
    var attentionClass: String?,
    var classPreparation: String?,
    var trainingPeriod: String?,
    var rules: String?,
    var actPageLab: List<ActPageLab>? = null

)

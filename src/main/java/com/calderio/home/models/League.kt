/*
 * Holds one course listing's prices, coach names, times, image, state and tags.
 */
package com.calderio.home.models

data class League(
    val classprice: Double,
    val coach: String,
    val coachAndViceNames: String,
    val courseEndTime: Long,
    val courseId: Int,
    val courseImgUrl: String,
    val courseStartTime: Long,
    val courseTitle: String,
    val displayprice: String,
    val type: Int,
    val courseState: Int,
    val priceLabel: String,
    var showPrice: Double? = 0.0,
    val afterCouponPrice: String?,
    val tags: String?,
    val isPopularityCourse: Int?
)

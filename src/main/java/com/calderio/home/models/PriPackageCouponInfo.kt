/*
 * Holds a coupon's activity price, background image, gift quantity, title and optional
 * description.
 */
package com.calderio.home.models

data class PriPackageCouponInfo(
    val activityPirce: Double,
    val bgImage: String,
    val giftQty: Int,
    val title: String,
    val setCourseDesc: String?
)

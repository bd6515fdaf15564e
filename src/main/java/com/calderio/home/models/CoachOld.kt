/*
 * Holds a coach's profile fields: names, photos, rating, price, order count and descriptions.
 */
package com.calderio.home.models

data class CoachOld(
    var avatar: String?,
    var cid: Int,
    val starRating: Int,
    val petName: String?,
    val definedPhoto: String?,
    val realityName: String?,
    val sex: Int,
    val unitPrice: String?,
    val commentScore: String?,
    val orderCount: Long,
    val ptType: String,
    val isSupportCoupon:Int,
    val briefIntroduction: String?,
    val beGoodAt: String?,
    val personImage: List<String>?,
    val personalprofile: String?
)

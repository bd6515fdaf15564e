/*
 * Holds one coach record as twenty read-only properties, with equality, hashing and copying
 * generated from all of them.
 */
package com.calderio.home.models

/**
 * Every parameter is required and non-null, and the three Any fields accept any non-null value, so
 * callers must cast them before use.
 */
data class CoachesInfo(
    val avatar: String,
    val beGoodAt: String,
    val briefIntroduction: String,
    val cid: Int,
    val coachOrderFlag: Any,
    val commentNum: Int,
    val commentScore: String,
    val definedPhoto: String,
    val isSupportCoupon: Int,
    val limitPayType: Any,
    val orderCount: Int,
    val orderNum: Int,
    val personImage: List<String>,
    val personalprofile: Any,
    val petName: String,
    val ptType: String,
    val realityName: String,
    val sex: Int,
    val starRating: Int,
    val unitPrice: String
)

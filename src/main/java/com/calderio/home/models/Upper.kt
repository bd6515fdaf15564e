/*
 * Carries one immutable record: data-class equality, hashCode, toString and copy cover all
 * constructor properties, and only the eight trailing String fields may be null.
 */
package com.calderio.home.models

/**
 * No property is var, so changing a value means building a new instance with copy().
 */
data class Upper(
    val beGoodAt: String,
    val brance: Float,
    val buyByPrivateTicket: Int,
    val cid: Int,
    val definedPhoto: String,
    val evaluaNumber: Int,

    val havePrivateCourse: Boolean,
    val limitPayType: String,
    val nodeNumber: Int,
    val petName: String,
    val ptTitle: Int,
    val realityName: String,
    val sex: Int,
    val shareTitle: String,
    val signAture: String,
    val starPrice: Double,
    val starRating: Int,
    val uid: Long,
    val collectStatus: Int,

    val profileLine : String?,

    val growthExperience : String?,
    val growthExperienceImage : String?,
    val successfulCase : String?,
    val successfulCaseImage : String?,
    val certificate : String?,
    val certificateImage : String?,
    val guaranteeImageUrl : String?
)

/*
 * Immutable value holder for profile fields; as a data class, its equality, hashCode and copy
 * cover every constructor property.
 */
package com.calderio.reserver.models

data class Upper (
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
    val collectStatus: Int
)

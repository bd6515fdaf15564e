/*
 * Holds one coach's profile, pricing, rating, order-count and bank-account values in an immutable
 * data class, whose constructor properties supply its generated equality, hashing, copy and
 * destructuring.
 */
package com.calderio.home.models

/**
 * Every property is non-null and has no default, so each value must be given at construction;
 * bankname and qualifications are typed Any, so callers must check their runtime type before using
 * them.
 */
data class Coach(
    val avgevaluationscore: Float,
    val balance: Float,
    val bankname: Any,
    val bankno: String,
    val begoodat: String,
    val buybyprivateticket: Int,
    val certificateimageids: String,
    val coursecommentcount: Int,
    val coursecommentrate: Int,
    val courseordercount: Int,
    val createtime: Long,
    val defaultavatar: String,
    val defaultimage: String,
    val growthexperience: String,
    val id: Int,
    val limitPayType: String,
    val orderNum: Int,
    val personalprofile: String,
    val personimage: String,
    val professional: Int,
    val pttitle: Int,
    val qualifications: Any,
    val stagename: String,
    val starprice: Double,
    val starrating: Int,
    val status: Int,
    val successfulcase: String,
    val teachable: Int,
    val twodimensioncode: String,
    val uid: Long
)

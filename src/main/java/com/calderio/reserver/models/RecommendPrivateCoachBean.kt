/*
 * Data holder for one recommended private coach entry; every field has a default, so no arguments
 * are needed.
 */
package com.calderio.reserver.models

data class RecommendPrivateCoachBean(
    var id: Int=0,
    var cid: Long=0,
    var title: String?="",
    var realityName: String?="",
    var coachPhotoUrl: String?="",
    var dateNum: Int?=0,
    var type: Int?=0,
    var starPrice: Double=0.0,//	课程价格
    var limitPayType: String?=""//	支付渠道限制
)

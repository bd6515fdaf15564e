/*
 * Immutable data class holding one order's fields; every property is read-only and non-null, so
 * each one must be supplied when the object is built.
 */
package com.calderio.reserver.models

/**
 * buyActivityId, couponTicketType and money are typed Any, so each accepts any non-null type.
 * startTime and endTime are Long, while the other times and prices are Strings.
 */
data class OrderDetail(
        val buyActivityId: Any,
        val canOrderAgain: Int,
        val cid: Int,
        val coachAvatar: String,
        val couponTicketNum: String,
        val couponTicketType: Any,
        val courseCount: Int,
        val courseOrderName: String,
        val courseStartTime: String,
        val courseTypeId: Int,
        val createTime: String,
        val discountPrice: String,
        val endTime: Long,
        val estimatedTime: String,
        val isRefund: Int,
        val limitPayType: String,
        val money: Any,
        val myCoach: String,
        val orderId: Int,
        val orderNum: String,
        val orderStatus: Int,
        val payPrice: String,
        val price: String,
        val remainingSeconds: Int,
        val startTime: Long,
        val studioName: String,
        val type: String
)

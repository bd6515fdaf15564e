package com.calderio.reserver.models

/**
预付费 优惠券信息
 */
data class PriPackageCouponInfo(
        val activityPirce: Int,  // 活动面额
        val bgImage: String,  // 背景图
        val giftQty: Int,  // 赠送面额
        val title: String  // 优惠券标题
)

package com.calderio.reserver.models

/**
 * 支付结果
 */
data class PaymentOrderResult(
        val alipay: String?,//支付宝支付
        val weChat: WXPayResult?,//微信支付
        val orderNum: String?,
        val orderId: Long,
        val scheduleId: Int,
        val unionPayTN: String?
)

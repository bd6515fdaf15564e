/*
 * Carries the prepay response: nonceStr, prePayId and partnerId are non-null, while every other
 * field, including paySign, timeStamp, appid and each one-net payment field, may be null.
 */
package com.calderio.reserver.models

data class PrePayNewResult(
        val paySign: String?,   // 微信支付需要
        val timeStamp: String?,   // 微信支付需要
        val appid: String?,   // 微信支付需要
        val nonceStr: String,   // 微信支付需要
        val prePayId: String,   // 微信支付需要
        val partnerId: String,   // 微信支付需要
        val cmbOrderId: String?,
        val orderId: String?,
        val merId: String?,   // 一网通支付
        val encryptedTradeInfo: String?,   // 一网通支付
        val encryptedCmbOrderId: String?,   // 一网通支付
        val cmbMiniAppId: String?   // 一网通支付
)

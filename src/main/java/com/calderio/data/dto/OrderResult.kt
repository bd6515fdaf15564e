/*
 * Pairs an optional alipay string with WeChat payment data.
 */
package com.calderio.data.dto

data class OrderResult(
    val alipay: String?,
    val weChat: WXPayResult
)

/*
 * Holds an order number plus nullable Alipay, WeChat and UnionPay payment data.
 */
package com.calderio.user.models

data class OrderResult(val alipay: String?,
                       val weChat: WXPayResult?,
                       val orderNum: String?,
                       val unionPayTN: String?)

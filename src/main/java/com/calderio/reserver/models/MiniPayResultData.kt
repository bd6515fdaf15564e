/*
 * Carries a payment result's order status as a read-only integer.
 */
package com.calderio.reserver.models

data class MiniPayResultData(
    /**
     * 支付状态
     */
    val orderStatus: Int
)

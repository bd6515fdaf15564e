/*
 * Links an order number to its numeric order id and schedule id.
 */
package com.calderio.data.dto

data class OrderNumberResult(
    val orderNum: String,
    val orderId:Long,
    val scheduleId: Int
)

/*
 * Holds three mutable string identifiers: order id, order number and schedule id.
 */
package com.calderio.home.models

data class InsertOrderResult(
        var orderId: String,
        var orderNum: String,
        var scheduleId: String
)

/*
 * Pairs an order number with an integer status code.
 */
package com.calderio.data.dto

data class OrderValidTime(
    val orderNum: String,
    val status: Int
)

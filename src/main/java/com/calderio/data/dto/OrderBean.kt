/*
 * Holds an order number with its list price and paid price.
 */
package com.calderio.data.dto

data class OrderBean(
        val payPrice: Double,
        val orderNum: String,
        val price: Double
)

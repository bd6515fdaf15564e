/*
 * Mutable record of one order, where isPromotion and orderStatus are Ints and orderNum and
 * productName may be null.
 */
package com.calderio.data.dto

data class BalanceOrder(var uid: Long, var isPromotion: Int, var createTime: Long, var payPrice: Double, var orderNum: String?, var orderStatus: Int, var productName: String?)

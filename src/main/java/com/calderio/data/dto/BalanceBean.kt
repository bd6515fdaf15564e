/*
 * Immutable record pairing uid and wallletNum with two Double amounts, balance and giftBalance.
 */
package com.calderio.data.dto

data class BalanceBean(val uid: Long, val wallletNum: String, val balance: Double, val giftBalance: Double)

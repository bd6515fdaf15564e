/*
 * Pairs a usable flag with an optional tip; equality compares both.
 */
package com.calderio.reserver.models

data class UserEquityInfo (
    val usable: Int,
    val unusableTip: String? // 不可用原因提示
)

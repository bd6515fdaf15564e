/*
 * Holds one payment type's display data, with a mutable total beside a fixed available amount.
 */
package com.calderio.reserver.models

data class CashPayInfoV2(
    val channel: String,
    val group: String,
    val icon: String,
    val payTypeEnName: String,
    val payTypeId: Int,
    val payTypeName: String?,
    val remark: String?,
    var total: Double,
    val available: Double
)

package com.calderio.reserver.models

/**
 * 付款参数的实体类
 */
data class CashPayInfo(
    val payType: Int?,
    val payTypeName: String?,
    val payTypeIcon: String?,
    val title: String?,
    val tip: String?,
    var isDefault : Int?
)

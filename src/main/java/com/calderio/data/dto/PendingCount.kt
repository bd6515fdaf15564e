package com.calderio.data.dto

/**
 * 待处理数量
 */
data class PendingCount(
    val order_pending_count: Int
)

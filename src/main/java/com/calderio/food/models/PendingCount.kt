/*
 * Immutable value holding one pending-order count, compared by value.
 */
package com.calderio.food.models

data class PendingCount(val order_pending_count: Int)

/*
 * Immutable pairing of a start-time string with a Long duration.
 */
package com.calderio.data.dto

data class LeaveTimeBean(
    val startTime: String,
    // 时长，单位为小时
    val hourse: Long
)

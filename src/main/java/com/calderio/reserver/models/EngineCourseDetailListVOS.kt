/*
 * Immutable nine-field entry held in EngineCourseDetailVO's list; data class equality and copy()
 * cover every field.
 */
package com.calderio.reserver.models

data class EngineCourseDetailListVOS(
        val day: Int,
        val startTime: String,
        val endTime: String,
        val rewardName: String,
        val status: Int,
        val useNum: Int,
        val totalNum: Int,
        val startTimeStr: String,
        val endTimeStr: String
)

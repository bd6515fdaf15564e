/*
 * Serializable workout history record; dates, times and elapsed time are kept as nullable strings.
 */
package com.calderio.user.models

import java.io.Serializable

data class WorkoutHistoryBean (
    var date: String?,
    var distance: Double,
    var legSpeed: Double,
    var isFirstRecord: Int,
    var aveSpeed: Double,
    var isToday: Int,
    var calories: Double,
    var climbingDistance: Double,
    var heartRate: Double,
    var createTime: String?,
    var id: Long,
    var time: String?,
    var elapsedTime: String?,
    var year: String?
):Serializable

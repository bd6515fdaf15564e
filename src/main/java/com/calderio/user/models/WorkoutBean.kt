/*
 * Workout summary values, buildable from a history record.
 */
package com.calderio.user.models

data class WorkoutBean (
    var heartRate: Double,
    var distance: Double,
    var legSpeed: Double,
    var create_time: String?,
    var aveSpeed: Double,
    var calories: Long,
    var elapsedTime: Long
){
    /**
     * Truncates calories to Long; a null elapsedTime throws NullPointerException, and non-numeric
     * text throws NumberFormatException.
     */
    constructor(bean: WorkoutHistoryBean) : this(
        bean.heartRate,
        bean.distance,
        bean.legSpeed,
        bean.createTime,
        bean.aveSpeed,
        bean.calories.toLong(),
        bean.elapsedTime!!.toLong()
        ) {

    }

}

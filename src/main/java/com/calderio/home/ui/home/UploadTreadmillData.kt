/*
 * Maps a string to an upload stream: it reads a workout result from the workout manager, then
 * uploads it under the uid fixed at construction.
 */
package com.calderio.home.ui.home

import com.lf.api.WorkoutManager
import com.lf.api.WorkoutResult
import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService

import io.reactivex.ObservableSource

class UploadTreadmillData(private val uid: String): (String) -> ObservableSource<out HttpResult<Any>> {
    override fun invoke(t: String): ObservableSource<out HttpResult<Any>> {
        val workoutResult: WorkoutResult = WorkoutManager.getInstance().getEquipmentCapabilityAndInfo(t).result
        // map{it} passes each upload result through unchanged.
        return WebService.instance.uploadWorkoutResult(uid, workoutResult).map{it}
    }
}

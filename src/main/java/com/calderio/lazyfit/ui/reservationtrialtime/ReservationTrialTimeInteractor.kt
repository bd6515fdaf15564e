/*
 * Builds a JSON request for a coach's released time slots on one date and sends it through
 * CoachModel. The request runs on the IO scheduler and is delivered on the UI thread. Each outcome
 * is reported to the output once, as a success with the result or an error with a short message.
 */
package com.calderio.lazyfit.ui.reservationtrialtime

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.CoachModel

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ReservationTrialTimeInteractor(val mInteractorOutput: ReservationTrialTimeContracts.InteractorOutput) : ReservationTrialTimeContracts.Interactor {
    override fun getCoachReleaseTimes(uid: Long, coachId: Long, courseId: Int, releaseDate: String, courseStatus: Int, scheduleType: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("coachId", coachId)
        jsonObj.addProperty("courseId", courseId)
        jsonObj.addProperty("releaseDate", releaseDate)
        jsonObj.addProperty("scheduleType", scheduleType)
        val jsonString = jsonObj.toString()
        Log.e("devtag", "获取教练可预约时间段 params" + jsonString)
        // Binding to the output's lifecycle ties the subscription to that presenter rather than
        // letting it run on its own.
        CoachModel.getCoachReleaseTime(jsonString).subscribeOn(Schedulers.io()).onUI().bindLifecycle(mInteractorOutput).subscribe(Consumer {
            Log.e("devtag", "获取教练可预约时间段 result" + it)
            // An isSuccess of 1 passes the result on; any other value becomes a query-failed
            // error.
            if (it.isSuccess == 1) {
                mInteractorOutput.onGetCoachReleaseTimesSuccess(it.result)
            } else {
                mInteractorOutput.onGetCoachReleaseTimeError("查询失败")
            }
        }, Consumer {
            Log.d("TAG", it?.message)
            mInteractorOutput.onGetCoachReleaseTimeError("网络错误")
        })
    }
}

/*
 * Fetches the trial courses a coach teaches and turns each server reply or stream error into
 * exactly one InteractorOutput callback.
 */
package com.calderio.lazyfit.ui.coachdetails

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.CoachModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

class CoachDetailsInteractor(val mInteractorOutput: CoachDetailsContracts.InteractorOutput) : CoachDetailsContracts.Interactor {
    override fun unregister() {
    }

    override fun findCourseListByCoach(coachId: Long) {
        val jsonObj = JsonObject()
        // The request body is this JSON, so coach id 12 becomes {"cid":12}.
        jsonObj.addProperty("cid", coachId)

        val param = jsonObj.toString()

        LogUtils.e("通过教练找课程 param: $param")

        CoachModel.findCourseListByCoach(param)
                .subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(mInteractorOutput)
                .subscribe({
                    LogUtils.e("通过教练找课程 result: $it")
                    if (it.isSuccess == 1) {
                        mInteractorOutput.findCourseListSuccess(it.result)
                    } else if (it.errorCode == "9998") {  //没有课程
                        // An empty list counts as a success here, so the caller shows no courses
                        // rather than an error.
                        mInteractorOutput.findCourseListSuccess(ArrayList())
                    } else if (it.errorCode == "30006") {
                        mInteractorOutput.onUserAuthorizationFailure()
                    }else {
                        mInteractorOutput.findCourseListError(it.errorMsg)
                    }
                }, {
                    LogUtils.e("通过教练找课程 error: ${it.message}")
                    // Any error emitted by the stream ends here with a fixed message instead of
                    // the exception text.
                    mInteractorOutput.findCourseListError("网络异常")
                })
    }
}

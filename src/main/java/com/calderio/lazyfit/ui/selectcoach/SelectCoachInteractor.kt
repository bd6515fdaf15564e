/*
 * Fetches the coaches of one course and routes the outcome to an InteractorOutput. The course id,
 * sex and desc are packed into a JSON string for CoachModel. The request runs on the io scheduler,
 * its result arrives on the UI thread, and it is bound to the output's lifecycle.
 */
package com.calderio.lazyfit.ui.selectcoach

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.CoachModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

class SelectCoachInteractor(val mInteractorOutput: SelectCoachContracts.InteractorOutput) : SelectCoachContracts.Interactor {

    override fun unregister() {
    }

    override fun getCoachListByCourse(courseId: Int, sex: Int?, desc: Int?) {
        val jsonObj = JsonObject().apply {
            addProperty("courseTypeId", courseId)
            addProperty("sex", sex)
            addProperty("desc", desc)
        }
        val jsonString = jsonObj.toString()
        LogUtils.e("获取课程下的教练 param : $jsonString")
        CoachModel.findCoachListByCourse(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(mInteractorOutput)
                .subscribe(
                        { result: HttpResult<ArrayList<CoachBean>> ->
                            LogUtils.e("获取课程下的教练 result : $result")
                            // The checks run in order: isSuccess 1 delivers the list, error code
                            // 9998 is reported as a success with an empty list, and 30006 goes to
                            // onUserAuthorizationFailure. Anything else passes the server's
                            // errorMsg on.
                            when {
                                result.isSuccess == 1 -> mInteractorOutput.getCoachListSuccess(result.result)
                                result.errorCode == "9998" -> mInteractorOutput.getCoachListSuccess(ArrayList())
                                result.errorCode == "30006" -> mInteractorOutput.onUserAuthorizationFailure()
                                else -> mInteractorOutput.getCoachListError(result.errorMsg)
                            }
                        },
                        { error: Throwable ->
                            LogUtils.e("获取课程下的教练 error : ${error.message}")
                            // Every thrown error yields the same fixed message, and error.message
                            // is only logged.
                            mInteractorOutput.getCoachListError("网络异常")
                        }
                )
    }

}

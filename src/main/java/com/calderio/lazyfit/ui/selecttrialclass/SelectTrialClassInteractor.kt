/*
 * Builds a JSON request from the user id and course type id, calls StudioModel.startFitness on the
 * IO scheduler and delivers the response on the UI thread. The response goes to the output as one
 * of three outcomes: the result on success, an authorization failure for error code 30006, or an
 * error message. Any thrown error also becomes an error message.
 */
package com.calderio.lazyfit.ui.selecttrialclass

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.StudioModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The output must also implement RxLifecycle.Impl or the cast throws; binding ties this
 * request to the output's lifecycle.
 */
class SelectTrialClassInteractor(val mInteractorOutput: SelectTrialClassContracts.InteractorOutput) :
    SelectTrialClassContracts.Interactor {

    override fun getGoFitData(uid: Long, courseId: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        // The key sent is courseTypeId. The presenter passes the selected TrialCourse id in here.
        jsonObj.addProperty("courseTypeId", courseId)
        val jsonString = jsonObj.toString()
        LogUtils.e("获取指定课程的随机教练 param: $jsonString")
        StudioModel.startFitness(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(Consumer { t ->
                LogUtils.e("获取指定课程的随机教练 result：$t")
                // isSuccess must equal the integer 1. Any other value falls through to the
                // error-code checks.
                if (t.isSuccess == 1) {
                    mInteractorOutput.getGoFitDataSuccess(t.result)
                } else if (t.errorCode == "30006") {//身份失效，重新登录
                    mInteractorOutput.onUserAuthorizationFailure()
                } else {
                    mInteractorOutput.getGoFitDataError("t.errorCode: ${t.errorCode} t.errorMsg: ${t.errorMsg}")
                }
            }, Consumer { e ->
                LogUtils.e("获取指定课程的随机教练 error: ${e.message}")
                // The throwable's message is only logged; the output gets a fixed message instead.
                mInteractorOutput.getGoFitDataError("网络异常")
            })
    }
}

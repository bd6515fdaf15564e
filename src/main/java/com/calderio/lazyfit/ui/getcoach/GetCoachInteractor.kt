/*
 * Builds JSON request bodies for the two coach searches, runs the matching CoachModel call, and
 * reports each outcome to the GetCoachContracts.InteractorOutput given to the constructor. Both
 * searches take the same path: parameters become a JsonObject string, the request runs off the
 * main thread, the response comes back through onUI, and the subscription is bound to the output's
 * lifecycle. A response ends as a coach list, an empty list for error code "9998", an
 * authorization failure for "30006", or a server error carrying errorMsg. A stream error reports a
 * fixed network message instead.
 */
package com.calderio.lazyfit.ui.getcoach

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.CoachModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

class GetCoachInteractor : GetCoachContracts.Interactor {
    val mInteractorOutput: GetCoachContracts.InteractorOutput

    constructor(mInteractorOutput: GetCoachContracts.InteractorOutput) {
        this.mInteractorOutput = mInteractorOutput
    }

    override fun findCoacheList(uid: Long, sex: Int?, desc: Int?, currentPage: Int?, pageSize: Int?) {
        val jsonObj = JsonObject()
        // Gson writes a null sex or desc as a JSON null rather than leaving the key out.
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("sex", sex)
        jsonObj.addProperty("desc", desc)
        val jsonString = jsonObj.toString()
        LogUtils.e("找所有教练 param: $jsonString")


        // The output must also implement RxLifecycle.Impl, or the cast throws ClassCastException.
        // The request runs on Schedulers.io and its callbacks run on the UI thread.
        CoachModel
                .findCoacheList(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({
                    LogUtils.e("找所有教练 result: ${it.toString()}")
                    // isSuccess is checked first, so the error codes only decide the outcome of a
                    // failed response.
                    when {
                        it.isSuccess == 1 -> mInteractorOutput.onFindAllCoachSuccess(it.result.resultList)
                        it.errorCode == "9998" -> mInteractorOutput.onFindAllCoachSuccess(arrayListOf())
                        it.errorCode == "30006" -> mInteractorOutput.onUserAuthorizationFailure()
                        else -> mInteractorOutput.onFindAllCoachError(it.errorMsg)
                    }
                }, {
                    LogUtils.e("找教练 error: ${it.message}")
                    mInteractorOutput.onFindAllCoachError("网络异常")
                })
    }

    override fun findCoachListByCourse(courseTypeId: ArrayList<Int>, sex: Int?, desc: Int?) {
        val jsonObj = JsonObject()
        val sb: StringBuffer = StringBuffer()

        // For ids [3, 7] this builds "3,7,", and the next step trims it to "3,7". All ids go to
        // the server as one string property.
        courseTypeId.forEach {
            sb.append(it).append(",")
        }

        // Comma-joined ids without the trailing comma
        val substring = sb.toString().substring(0, sb.length - 1)

        jsonObj.addProperty("courseTypeId", substring)
        jsonObj.addProperty("sex", sex)
        jsonObj.addProperty("desc", desc)

        val jsonString = jsonObj.toString()
        LogUtils.e("获取课程下的教练 param : $jsonString")
        CoachModel
                .findCoachListByCourse(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({
                    LogUtils.e("获取课程下的教练 result : ${it.toString()}")
                    when {
                        // Here the whole result is handed on as the coach list, whereas
                        // findCoacheList passes result.resultList.
                        it.isSuccess == 1 -> mInteractorOutput.getCoachListSuccess(it.result)
                        it.errorCode == "9998" -> mInteractorOutput.onFindAllCoachSuccess(arrayListOf())
                        it.errorCode == "30006" -> mInteractorOutput.onUserAuthorizationFailure()
                        else -> mInteractorOutput.getCoachListError(it.errorMsg)
                    }
                }, {
                    LogUtils.e("获取课程下的教练 error : ${it.message}")
                    mInteractorOutput.getCoachListError("网络异常")
                })
    }

    /**
     * Holds no state to release, because each request's subscription is tied to the output's
     * lifecycle.
     */
    override fun unregister() {
    }
}

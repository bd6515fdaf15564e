/*
 * Sends the coach-evaluation page's two network requests, fetching the coach label list and
 * uploading an evaluation, each as a JSON string passed to CoachModel. Both requests run on the IO
 * scheduler, deliver their results on the UI thread and are bound to the output's lifecycle. Every
 * outcome is reported back through the InteractorOutput callbacks.
 */
package com.calderio.lazyfit.ui.reservationevaluation

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.CoachModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The output is cast to RxLifecycle.Impl on every request, so it must also implement that type or
 * the call throws ClassCastException.
 */
class ReservationEvaluationInteractor(val mInteractorOutput: ReservationEvaluationContracts.InteractorOutput):ReservationEvaluationContracts.Interactor {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun getCoachLabelList() {
        val jsonObj = JsonObject()
        jsonObj.addProperty("dictCode","COMMENT_COACH")
        val jsonString = jsonObj.toString()
        LogUtils.e("获取教练标签列表 param: $jsonString")
        CoachModel.findCoachLabelList(jsonString).subscribeOn(Schedulers.io()).onUI().bindLifecycle(mInteractorOutput as RxLifecycle.Impl).subscribe(
                Consumer<HttpResult<List<CoachLabelBean>>> { t ->
                    LogUtils.e("获取教练标签列表 result: $t")
                    // Only isSuccess equal to 1 counts as success; any other value passes the
                    // server's errorMsg to the error callback.
                    if (t.isSuccess == 1) {
                        mInteractorOutput.getCoachLabelListSuccess(t.result)
                    } else {
                        mInteractorOutput.getCoachLabelListError(t.errorMsg)
                    }
                }
        ) { e ->
            LogUtils.e("获取教练标签列表 error: ${e.message}")
            // Transport failures report a fixed message rather than the exception text, which is
            // only logged.
            mInteractorOutput.getCoachLabelListError("网络异常")
        }
    }

    /**
     * Each argument becomes a JSON field of the same name, and label arrives already comma-joined
     * by the presenter.
     */
    override fun upLoadEvaluationOfCoach(scheduleId: Long, uid: Long, cid: Long, starRating: Int,label:String, evaluation: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("scheduleId",scheduleId)
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("cid",cid)
        jsonObj.addProperty("starRating",starRating)
        jsonObj.addProperty("label",label)
        jsonObj.addProperty("evaluation",evaluation)
        val jsonString = jsonObj.toString()
        LogUtils.e("上传教练评价 param: $jsonString")
        CoachModel.upLoadEvaluationOfCoach(jsonString).subscribeOn(Schedulers.io()).onUI().bindLifecycle(mInteractorOutput as RxLifecycle.Impl).subscribe(
                Consumer<HttpResult<Any>> { t ->
                    LogUtils.e("上传教练评价 result: $t")
                    if (t.isSuccess == 1) {
                        mInteractorOutput.upLoadEvaluationSuccess()
                    } else {
                        mInteractorOutput.upLoadEvaluationError(t.errorMsg)
                    }
                }
        ) { e ->
            LogUtils.e("上传教练评价 error: ${e.message}")
            mInteractorOutput.upLoadEvaluationError("网络异常")
        }
    }
}

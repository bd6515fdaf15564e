/*
 * Wraps the course-history and coach-rating calls of the reservation history screen. Each public
 * method builds a JsonObject from its arguments, serializes it to a string and passes it to a
 * CourseModel or CoachModel call. The reply is observed on the UI thread and routed to one success
 * or error method of the shared output. Every request is tied to that output's lifecycle through
 * bindLifecycle, so the output object serves as both the result receiver and the lifecycle owner.
 */
package com.calderio.lazyfit.ui.reservationhistory

import android.util.Log

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.CoachModel
import com.calderio.data.model.CourseModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * mInteractorOutput must also implement RxLifecycle.Impl, because every method casts it to that
 * type before subscribing; otherwise the cast throws ClassCastException and no request is made.
 */
class ReservationHistoryInteractor(val mInteractorOutput: ReservationHistoryContracts.InteractorOutput) : ReservationHistoryContracts.Interactor {
    /**
     * courseStatus, currentPage and pageSize are nullable and are handed to addProperty as they
     * are. This is the only method here that branches on errorCode as well as isSuccess.
     */
    override fun getUserCoursesHistory(uid: Long, courseStatus: Int?, currentPage: Int?, pageSize: Int?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("courseStatus", courseStatus)
        jsonObj.addProperty("currentPage", currentPage)
        jsonObj.addProperty("pageSize", pageSize)
        val jsonString = jsonObj.toString()
        LogUtils.e("获取用户约课历史 param: $jsonString")
        // The request runs on the io scheduler and the result is delivered by onUI, so output
        // callbacks run on the UI thread.
        CourseModel.getUserCourseHistory(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(Consumer<HttpResult<ArrayResult<CourseHistoryBean>>> { t ->
                Log.d("devtag", "获取用户约课历史 result：" + t.toString())
                if (t.isSuccess == 1) {
                    mInteractorOutput.getUserCoursesHistorySuccess(t.result)
                } else if (t.errorCode == "9998") {
                    mInteractorOutput.getUserCoursesHistorySuccess(t.result)
                } else if (t.errorCode == "30006") {
                    // A reply with errorCode "30006" goes to onUserAuthorizationFailure instead of
                    // the history error callback.
                    mInteractorOutput.onUserAuthorizationFailure()
                } else {
                    mInteractorOutput.getUserCourseHistoryError(t.errorMsg)
                }
            }, Consumer<Throwable> { e ->
                LogUtils.e("获取用户约课历史 error: " + e.message)
                // Thrown errors reach the output as an empty message; the exception text is only
                // logged.
                mInteractorOutput.getUserCourseHistoryError("")
            })
    }


    override fun getCoachLabelList() {
        val jsonObj = JsonObject()
        // The request body is the same on every call, a single fixed dictCode.
        jsonObj.addProperty("dictCode", "COMMENT_COACH")
        val jsonString = jsonObj.toString()
        LogUtils.e("获取教练标签列表 param: $jsonString")
        CoachModel.findCoachLabelList(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(Consumer<HttpResult<List<CoachLabelBean>>> { t ->
                LogUtils.e("获取教练标签列表 result：" + t.toString())
                if (t.isSuccess == 1) {
                    mInteractorOutput.getCoachLabelListSuccess(t.result)
                } else {
                    mInteractorOutput.getCoachLabelListError(t.errorMsg)
                }
            }, Consumer<Throwable> { e ->
                LogUtils.e("获取教练标签列表 error: " + e.message)
                mInteractorOutput.getCoachLabelListError("")
            })
    }

    /**
     * Only courseType is sent; the reply is an ArrayList of CoachCommentBean.
     */
    override fun getCoachEvaluateLabels(courseType: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("courseType", courseType)
        val jsonString = jsonObj.toString()
        LogUtils.e("获取教练标签列表 param: $jsonString")
        CoachModel.getCoachEvaluateLabels(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(Consumer<HttpResult<ArrayList<CoachCommentBean>>> { t ->
                LogUtils.e("获取教练标签列表 result：" + t.toString())
                if (t.isSuccess == 1) {
                    mInteractorOutput.getCoachEvaluateLabelsSuccess(t.result)
                } else {
                    mInteractorOutput.getCoachEvaluateLabelsError(t.errorMsg)
                }
            }, Consumer<Throwable> { e ->
                LogUtils.e("获取教练标签列表 error: " + e.message)
                mInteractorOutput.getCoachEvaluateLabelsError("")
            })
    }

    /**
     * All six arguments become fields of the same names in the body, so label and evaluation are
     * sent as given.
     */
    override fun upLoadEvaluationOfCoach(scheduleId: Long, uid: Long, cid: Long, starRating: Int, label: String, evaluation: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("scheduleId", scheduleId)
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("cid", cid)
        jsonObj.addProperty("starRating", starRating)
        jsonObj.addProperty("label", label)
        jsonObj.addProperty("evaluation", evaluation)
        val jsonString = jsonObj.toString()
        LogUtils.e("上传教练评价 param: $jsonString")
        CoachModel.upLoadEvaluationOfCoach(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(Consumer<HttpResult<Any>> { t ->
                Log.d("devtag", "上传教练评价 result：" + t.toString())
                // The success callback receives no data, because this request's result is typed as
                // Any and is only logged.
                if (t.isSuccess == 1)
                    mInteractorOutput.upLoadEvaluationSuccess()
                else {
                    LogUtils.e(t.errorCode + t.errorMsg)
                    mInteractorOutput.upLoadEvaluationError(t.errorMsg)
                }
            }, Consumer<Throwable> { e ->
                LogUtils.e("上传教练评价 error: " + e.message)
                mInteractorOutput.upLoadEvaluationError("")
            })
    }

    /**
     * The schedule id is sent under the key "id" here, not "scheduleId" as in
     * upLoadEvaluationOfCoach.
     */
    override fun confirmCourse(scheduleId: Long, uid: Long, courseStatus: Int, payPassword: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("id", scheduleId)
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("courseStatus", courseStatus)
        jsonObj.addProperty("payPassword", payPassword)
        val jsonString = jsonObj.toString()
        // The pay password is left out of the log
        LogUtils.e("确认订单 param: id=$scheduleId, uid=$uid, courseStatus=$courseStatus")
        CourseModel.updateCourseSchedule(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(Consumer<HttpResult<String>> { t ->
                Log.d("devtag", "确认订单 result：" + t.toString())
                // The String result is only logged, and confirmCourseSuccess gets no arguments.
                if (t.isSuccess == 1)
                    mInteractorOutput.confirmCourseSuccess()
                else
                    mInteractorOutput.confirmCourseError(t.errorMsg)
            }, Consumer<Throwable> { e ->
                LogUtils.e("确认订单 error: " + e.message)
                // As with the other calls, a thrown error is turned into an empty error message.
                mInteractorOutput.confirmCourseError("")
            })
    }

    /**
     * Nothing is cleared here. Each subscription ends only through its bindLifecycle binding to
     * mInteractorOutput.
     */
    override fun unregister() {}
}

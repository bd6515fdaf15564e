/*
 * Performs the reservation-time network requests: each method serializes its arguments into a Gson
 * JsonObject string, logs it, and passes it to CoachModel or CourseModel. The returned stream is
 * subscribed on the io scheduler, observed through onUI and bound to mInteractorOutput's
 * lifecycle. A response whose isSuccess equals 1 goes to the matching success callback on
 * mInteractorOutput. Other responses and thrown errors go to the error callback, with the one
 * exception noted in doChangeCourse.
 */
package com.calderio.lazyfit.ui.reservationtime

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calderio.data.model.CoachModel
import com.calderio.data.model.CourseModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class ReservationTimeInteractor(val mInteractorOutput: ReservationTimeContracts.InteractorOutput) : ReservationTimeContracts.Interactor {

    /**
     * Only coachId, releaseDate and the refreshCoachTime entries go into the request body, the
     * last as a JSON array; refreshCoachTime [3, 4] gives "refreshCoachTime":[3,4].
     */
    override fun refreshCoachRelease(coachId: Long, orderId: Long, coachInitData: ArrayList<Int>, refreshCoachTime: ArrayList<Int>, releaseDate: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("coachId", coachId)
        jsonObj.addProperty("releaseDate", releaseDate)
        val jArray = JsonArray()
        for (j in refreshCoachTime) {
            jArray.add(j)
        }
        jsonObj.add("refreshCoachTime", jArray)
        val param = jsonObj.toString()
        LogUtils.e("刷新时间是否被占用 param : $param")
        CoachModel
                .refreshCoachRelease(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer { result ->
                    LogUtils.e("刷新时间是否被占用 result : $result")
                    if (result.isSuccess == 1) {
                        mInteractorOutput.onGetCoachReleaseTimesSuccess(result.result)
                    } else {
                        // Server failures report errorCode and errorMsg together; thrown errors
                        // below only log their message and report a fixed text.
                        mInteractorOutput.onGetCoachReleaseTimeError("errCode: ${result.errorCode} errMsg: ${result.errorMsg}")
                    }
                }, Consumer { e ->
                    Log.d("TAG", e?.message)
                    mInteractorOutput.onGetCoachReleaseTimeError(  "网络错误")
                })
    }

    /**
     * All six arguments become top-level JSON properties under their own names, so the server
     * receives uid, coachId, courseId, releaseDate, courseStatus and scheduleType as given.
     */
    override fun getCoachReleaseTimes(uid: Long, coachId: Long, courseId: Long, releaseDate: String, courseStatus: Int, scheduleType: Int) {

        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("coachId", coachId)
        jsonObj.addProperty("courseId", courseId)
        jsonObj.addProperty("releaseDate", releaseDate)
        jsonObj.addProperty("courseStatus", courseStatus)
        jsonObj.addProperty("scheduleType", scheduleType)
        val param = jsonObj.toString()
        LogUtils.e("获取教练可选时间param : $param")
        CoachModel
                .getCoachReleaseTime(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer { result ->
                    LogUtils.e("获取教练可选时间result : $result")
                    LogUtils.e("获取可预约时间乘成功xxxxxx: ${result.result.coachCourseDate}")
                    if (result.isSuccess == 1) {
                        mInteractorOutput.onGetCoachReleaseTimesSuccess(result.result)
                    } else {
                        mInteractorOutput.onGetCoachReleaseTimeError("errCode: ${result.errorCode} errMsg: ${result.errorMsg}")
                    }
                }, Consumer { e ->
                    Log.d("TAG", e?.message)
                    mInteractorOutput.onGetCoachReleaseTimeError(  "网络错误")
                })
    }

    /**
     * Sends only startTime; on success the response's hourse field, a Long, is forwarded to
     * onGetleaveTimeSuccess.
     */
    override fun getLeaveTime(startTime: String) {

        val jsonObj = JsonObject()
        jsonObj.addProperty("startTime", startTime)
        val param = jsonObj.toString()
        LogUtils.e("获取距离开课剩余时间 param : $param")
        CourseModel
                .getLeaveTime(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer { result ->
                    LogUtils.e("获取距离开课剩余时间 result : $result")
                    if (result.isSuccess == 1) {
                        mInteractorOutput.onGetleaveTimeSuccess(result.result.hourse)
                    } else {
                        mInteractorOutput.onGetleaveTimeFail("errCode: ${result.errorCode} errMsg: ${result.errorMsg}")
                    }
                }, Consumer { e ->
                    Log.d("TAG", e?.message)
                    mInteractorOutput.onGetleaveTimeFail(  "网络错误")
                })
    }

    override fun doChangeCourse(scheduleId: Int, startTime: String, endTime: String, releaseDate: String, changedCoachTime: ArrayList<Int>, changeCoachTime: ArrayList<Int>) {

        val jsonObj = JsonObject()
        jsonObj.addProperty("id", scheduleId)
        // Start and end are built as releaseDate, a space, the time and ":00" seconds, so
        // startTime "09:30" gives "<releaseDate> 09:30:00"; the times are therefore expected
        // without seconds.
        jsonObj.addProperty("alterStartDate", "$releaseDate $startTime:00")
        jsonObj.addProperty("alterEndDate", "$releaseDate $endTime:00")
        // changedCoachTime and changeCoachTime are copied element by element into separate JSON
        // arrays, each sent under its own key.
        val cArray = JsonArray()
        for (c in changedCoachTime) {
            cArray.add(c)
        }
        val nArray = JsonArray()
        for (n in changeCoachTime) {
            nArray.add(n)
        }
        jsonObj.add("changedCoachTime", cArray)
        jsonObj.add("changeCoachTime", nArray)
        val param = jsonObj.toString()
        LogUtils.e("改签 param : $param")

        CourseModel
                .doChangeCourse(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer { result ->
                    LogUtils.e("改签 result : ${result.toString()}")

                    // On success the caller's own releaseDate, startTime and endTime are echoed
                    // back, not values taken from the response.
                    if (result.isSuccess == 1) {
                        mInteractorOutput.doChangeCourseSuccess(releaseDate, startTime, endTime)
                    } else {
                        // When errorCode is "1028", neither callback is called, so the output
                        // receives nothing for that case.
                        if (result.errorCode != "1028"){
                            mInteractorOutput.doChangeCourseError(" errMsg: ${result.errorMsg}")
                        }
                    }
                }, Consumer { e ->
                    Log.d("TAG", e.message)
                    mInteractorOutput.doChangeCourseError(  "网络错误")
                })
    }

    /**
     * Sends only uid; on success it forwards result.result.dateDay.
     */
    override fun getCourseScheduleDate(uid: Long) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val param = jsonObj.toString()
        LogUtils.e("获取当前一个星期内的课程安排情况 param$param")
        CourseModel
                .getCourseScheduleDateTime(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer { result ->
                    if (result.isSuccess == 1) {
                        LogUtils.e("获取当前一个星期内的课程安排情况 result${result.toString()}")
                        mInteractorOutput.getCourseScheduleDateSuccess(result.result.dateDay)
                    } else {
                        // Unlike the other methods, a server failure here passes errorMsg alone,
                        // and the throw handler ignores the Throwable and reports a fixed message
                        // without logging.
                        mInteractorOutput.getCourseScheduleDateError(result.errorMsg)
                    }
                }, Consumer { mInteractorOutput.getCourseScheduleDateError( "请求错误") })
    }

    /**
     * Has no body; each request is tied to mInteractorOutput's lifecycle through bindLifecycle
     * instead.
     */
    override fun unregister() {
    }

}

/*
 * Fetches the user's remaining private or group courses and reports each outcome to the
 * InteractorOutput given at construction. Each fetch sends a JSON body holding only the uid. The
 * request runs on the IO scheduler, its result is delivered on the UI thread, and the subscription
 * is bound to the output's lifecycle. The two methods share the same reply handling and differ
 * only in the model call and the callbacks they invoke.
 */
package com.calderio.lazyfit.ui.remainingcourse

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.CourseModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 *@title 剩余课程Interactor
 */
class RemainingCourseInteractor(val mInteractorOutput: RemainingCourseContracts.InteractorOutput)
    :RemainingCourseContracts.Interactor{
    override fun unregister() {
        TODO("not implemented")
    }

    // 获取我的剩余私教课
    override fun getRemainingPrivateCourse(uid: Long) {
        // Builds a body such as {"uid":42} from the given id.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("获取剩余私教课 param: $jsonString")
        // subscribeOn sends the request to the IO pool, onUI moves the reply to the main thread,
        // and bindLifecycle ties the subscription to mInteractorOutput.
        CourseModel.getRemainingPrivateCourse(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    Log.d("tester","获取剩余私教课 result："+ it.toString())
                    // A reply counts as success when isSuccess is 1 or errorCode is "9998". Both
                    // cases pass result to the success callback; any other reply forwards errorMsg
                    // to the error callback.
                    if (it.isSuccess == 1) {
                        mInteractorOutput.getRemainingPrivateCourseSuccess(it.result)
                    } else if (it.errorCode == "9998"){
                        mInteractorOutput.getRemainingPrivateCourseSuccess(it.result)
                    } else {
                        mInteractorOutput.getRemainingPrivateCourseError(it.errorMsg)
                    }
                }, Consumer {
                    // Any thrown error, such as a failed request, reports the fixed network-error
                    // text instead of the exception message.
                    LogUtils.e("获取剩余私教课 error: ${it.message}")
                    mInteractorOutput.getRemainingPrivateCourseError("网络异常")
                })
    }

    // 获取我的剩余团操课
    override fun getRemainingPublicCourse(uid: Long) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("获取剩余团操课 param: $jsonString")
        CourseModel.getRemainingPublicCourse(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    Log.d("tester","获取剩余团操课 result："+ it.toString())
                    // Same decision as the private fetch: isSuccess 1 or errorCode "9998" go to
                    // the success callback, anything else forwards errorMsg.
                    if (it.isSuccess == 1) {
                        mInteractorOutput.getRemainingPublicCourseSuccess(it.result)
                    } else if (it.errorCode == "9998"){
                        mInteractorOutput.getRemainingPublicCourseSuccess(it.result)
                    } else {
                        mInteractorOutput.getRemainingPublicCourseError(it.errorMsg)
                    }
                }, Consumer {
                    LogUtils.e("获取剩余团操课 error: ${it.message}")
                    mInteractorOutput.getRemainingPublicCourseError("网络异常")
                })
    }
}

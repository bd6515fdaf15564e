/*
 * Runs the personal-info network requests for UserInfoContracts. Each method builds a small JSON
 * body with Gson and sends it through UserModel on the IO scheduler. It then switches to the main
 * thread via onUI and ties the subscription to mInteractorOutput's lifecycle. Replies with
 * isSuccess equal to 1 go to the matching success callback, and other replies go to an error
 * callback with the server message. Any thrown error, including the null checks below, ends in
 * onRefreshUserInfoFail with a fixed network message.
 */
package com.calderio.lazyfit.ui.userinfo

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * mInteractorOutput receives every result and also supplies the lifecycle that bindLifecycle uses.
 */
class UserInfoInteractor(val mInteractorOutput: UserInfoContracts.InteractorOutput) : UserInfoContracts.Interactor {

    /**
     * Nothing to release here; subscriptions are tied to mInteractorOutput's lifecycle instead.
     */
    override fun unregister() {

    }

    override fun getHealthGradesList() {
        UserModel.getGoalsGradeList()
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("获取用户健身等级集合 result:$it")
                    // In RxJava 2 an exception thrown in the success consumer is passed to the
                    // error consumer, so a null reply ends in the network-failure callback below.
                    if (it == null) {
                        throw NullPointerException()
                    }
                    if (it.isSuccess == 1) {
                        // result!! and errorMsg!! likewise throw on a missing field, which also
                        // lands in the error consumer.
                        mInteractorOutput.onGetHealthGradesListSuccess(it.result!!)
                    } else {
                        mInteractorOutput.onGetHealthGradesListFail(it.errorMsg!!)
                    }
                }, Consumer {
                    LogUtils.e("获取用户健身等级集合 error" + it?.message)
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")
                })
    }

    override fun updateUserHeight(uid: Long, height: Int) {
        // Only the changed field is sent with the uid, e.g. uid 7 and height 175 give
        // {"uid":7,"height":175}.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("height", height)
        val jsonString = jsonObj.toString()
        UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    Log.d("debug ", " 更新用户身高 result:  $it")
                    if (it == null) {
                        throw NullPointerException()
                    }
                    if (it.isSuccess == 1) {
                        // The height reported is the one echoed in the server's result, not the
                        // requested value.
                        mInteractorOutput.onUpdateUserHeightSuccess(it.result!!.height)
                    } else {
                        mInteractorOutput.onUpdateUserError(it.errorMsg!!)
                    }
                }, Consumer {
                    LogUtils.e("更新用户身高 error" + it?.message)
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")
                })
    }

    override fun updateUserWeight(uid: Long, weight: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("weight", weight)
        val jsonString = jsonObj.toString()
        UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    Log.d("debug ", " 更新用户体重  $it")
                    if (it == null) {
                        throw NullPointerException()
                    }
                    if (it.isSuccess == 1) {
                        // The returned weight is converted with toInt before it is reported.
                        mInteractorOutput.onUpdateUserWeightSuccess(it.result!!.weight.toInt())
                    } else {
                        mInteractorOutput.onUpdateUserError(it.errorMsg!!)
                    }
                }, Consumer {
                    LogUtils.e("更新用户体重 error" + it?.message)
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")
                })
    }

    override fun updateUserBirthday(uid: Long, birthday: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        // The birthday string is sent unchanged; its format is set by the caller.
        jsonObj.addProperty("birthday", birthday)
        val jsonString = jsonObj.toString()
        UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    Log.d("debug ", " 更新用户生日  $it")
                    if (it == null) {
                        throw NullPointerException()
                    }
                    if (it.isSuccess == 1) {
                        // The birthday echoed by the server is passed on; the callback's parameter
                        // is nullable.
                        mInteractorOutput.onUpdateUserBirthdaySuccess(it.result!!.birthday)
                    } else {
                        mInteractorOutput.onUpdateUserError(it.errorMsg!!)
                    }
                }, Consumer {
                    LogUtils.e("更新用户生日 error" + it?.message)
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")
                })
    }

    override fun refreshUserInfo(uid: Long) {
        val jsonObj = JsonObject()
        // The refresh body carries only the uid, e.g. {"uid":7}.
        jsonObj.addProperty("uid", uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("刷新用户信息 param$jsonString")
        UserModel.refreshUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    Log.d("TAG", "刷新用户信息 result $it")
                    if (it == null) {
                        throw NullPointerException()
                    }
                    if (it.isSuccess == 1) {
                        mInteractorOutput.onRefreshUserInfoSuccess(it.result!!)
                    } else {
                        if (it == null) {
                            throw NullPointerException()
                        }
                        // Error code "30006" is routed to onUserAuthorizationFailure; every other
                        // failure passes the server's errorMsg to onRefreshUserInfoFail.
                        if (it.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onRefreshUserInfoFail(it.errorMsg!!)
                        }
                    }
                }, Consumer {
                    LogUtils.e("刷新用户信息 error" + it?.message)
                    // Transport errors and the exceptions thrown above all end here with a fixed
                    // message.
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")
                })
    }
}

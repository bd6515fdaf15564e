/*
 * Performs the personal-center network requests and reports each outcome to the InteractorOutput
 * given at construction. Each method serializes the uid into a JSON string, adding a fixed appId
 * for the message state, and hands it to a UserModel call. The request runs on the RxJava io
 * scheduler, and results are delivered through onUI, bound to the output's lifecycle. A response
 * with isSuccess equal to 1 goes to the output's success callback with its result. Any other value
 * goes to the failure callback with the server's errorMsg, and transport errors go to the failure
 * callback with a fixed network message.
 */
package com.calderio.lazyfit.ui.me

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MeInteractor(val mInteractorOutput: MeContracts.InteractorOutput) : MeContracts.Interactor {
    override fun unregister() {

    }

    override fun queryisPrivateMember(uid: Long, dateTime: String?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val jsonString = jsonObj.toString()
        Log.e("TAG", "查询是不是私教会员 param: $jsonString")
        UserModel.isPrivateMember(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(this.mInteractorOutput)
                .subscribe({ t: HttpResult<ArrayList<MermberPrivateBean>> ->
                    LogUtils.e("查询是不是私教会员 result: $t")
                    if (t.isSuccess == 1)
                        mInteractorOutput.queryIsPrivateMemberSuccess(t.result)
                    else
                        mInteractorOutput.queryIsPrivateMemberError(t.errorMsg)
                }, {
                    LogUtils.e("查询是不是私教会员 error${it.message}")
                    // Any thrown error, including one raised while handling the result, ends here
                    // and is reported as the fixed network message rather than its own text.
                    mInteractorOutput.queryIsPrivateMemberError("网络异常")
                })
    }

    override fun refreshUserInfo(uid: Long) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("刷新用户信息 param $jsonString")
        UserModel.refreshUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(this.mInteractorOutput)
                .subscribe({ t: HttpResult<UserBean>? ->
                    LogUtils.e("刷新用户信息 result$t")
                    // A null response becomes an exception thrown inside the success lambda.
                    // RxJava 2 routes an exception from onNext to the error lambda below, so the
                    // output receives onRefreshUserInfoFail with the network message.
                    if (t == null) throw NullPointerException()
                    if (t.isSuccess == 1)
                        mInteractorOutput.onRefreshUserInfoSuccess(t.result)
                    else
                        mInteractorOutput.onRefreshUserInfoFail(t.errorMsg)
                }, {
                    LogUtils.e("刷新用户信息${it?.message}")
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")
                })

    }

    override fun updateMsgState(uid: Long) {
        /**
         * 个人信息 刷新消息小红点
         */
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        // appId is fixed at 1, so for uid 42 the body is {"uid":42,"appId":1}.
        jsonObj.addProperty("appId", 1)
        val jsonString = jsonObj.toString()
        LogUtils.e("个人中心 刷新消息小红点 param $jsonString")
        UserModel.updateMsgState(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(this.mInteractorOutput)
                .subscribe({ t: HttpResult<Int>? ->
                    LogUtils.e("个人中心 刷新消息小红点 result $t")
                    if (t == null) throw NullPointerException()
                    if (t.isSuccess == 1)
                        mInteractorOutput.onUpdateMsgStateSuccess(t.result)
                    else {
                        if (t == null) throw NullPointerException()
                        // A failed response is split by error code. 30006 triggers
                        // onUserAuthorizationFailure instead of the ordinary failure callback, so
                        // the presenter sends the user to login; every other code only shows
                        // errorMsg.
                        if (t.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onUpdateMsgStateFail(t.errorMsg)
                        }
                    }
                }, {
                    LogUtils.e("刷新用户信息${it?.message}")
                    mInteractorOutput.onUpdateMsgStateFail("网络异常")
                })
    }

    override fun queryUserBalance(uid: Long) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("查询用户余额 param $jsonString")
        UserModel.queryUserBalance(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(this.mInteractorOutput)
                .subscribe({ t: HttpResult<BalanceBean>? ->
                    LogUtils.e("查询用户余额 result $t")
                    if (t == null) throw NullPointerException()
                    if (t.isSuccess == 1)
                        // The BalanceBean is passed on unchanged; the presenter adds its balance
                        // and giftBalance fields together.
                        mInteractorOutput.queryUserBalanceSuccess(t.result)
                    else
                        mInteractorOutput.queryUserBalanceError(t.errorMsg)
                }, {
                    LogUtils.e("查询用户余额${it?.message}")
                    mInteractorOutput.queryUserBalanceError("网络异常")
                })
    }
}

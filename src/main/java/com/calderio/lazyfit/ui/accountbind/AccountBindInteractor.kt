/*
 * Sends the third-party binding and user-info refresh requests to UserModel as JSON strings. Each
 * request is subscribed on the IO scheduler, delivered through onUI, and tied to the output's
 * lifecycle by bindLifecycle. Responses become callbacks on the InteractorOutput passed to the
 * constructor. A response with isSuccess equal to 1 passes its result, any other response passes
 * its errorMsg, and a stream error passes a fixed network-error message.
 */
package com.calderio.lazyfit.ui.accountbind

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AccountBindInteractor(val mInteractorOutput: AccountBindContracts.InteractorOutput) : AccountBindContracts.Interactor {
    override fun thirdPartBinding(mobile: String, thirdType: Int, uniqueIdentificationCode: String, thirdUUID: String) {
        // The body carries mobile, thirdType and thirdUUID. For example, mobile "100", thirdType 1
        // and thirdUUID "abc" serialise to {"mobile":"100","thirdType":1,"thirdUUID":"abc"}.
        val jsonObj = JsonObject()
        jsonObj.addProperty("mobile", mobile)
        jsonObj.addProperty("thirdType", thirdType)
        jsonObj.addProperty("thirdUUID", thirdUUID)
        val jsonString = jsonObj.toString()
        LogUtils.e("绑定三方账号 param:  " + jsonString)
        onUI(UserModel.thirdPartBind(jsonString).subscribeOn(Schedulers.io())).bindLifecycle(mInteractorOutput).subscribe(object : Observer<HttpResult<String>> {
            override fun onError(e: Throwable) {
                LogUtils.e(" 绑定三方账号 error: ${e?.message}")
                mInteractorOutput.onThirdPartBindingFail("网络异常")
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {

            }

            override fun onNext(t: HttpResult<String>) {
                Log.d("tester ", " 绑定三方账号 result: $t")
                // Only an isSuccess value of 1 counts as success. Any other value hands the
                // server's errorMsg to the failure callback.
                if (t!!.isSuccess == 1) {
                    mInteractorOutput.onThirdPartBindingSuccess(t.result)
                } else {
                    mInteractorOutput.onThirdPartBindingFail(t.errorMsg)
                }
            }

        })

    }

    override fun refreshUserInfo(uid: Long) {
        val jsonObj = JsonObject()
        // The body is a single numeric field, so uid 42 becomes {"uid":42}.
        jsonObj.addProperty("uid", uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("刷新用户信息 param $jsonString")
        onUI(UserModel.refreshUserInfo(jsonString).subscribeOn(Schedulers.io())).bindLifecycle(mInteractorOutput)
                .subscribe({
                    LogUtils.e("刷新用户信息 result $it")
                    if (it!!.isSuccess == 1) {
                        mInteractorOutput.onRefreshUserInfoSuccess(it.result)
                    } else {
                        // Among failed responses, error code "30006" goes to
                        // onUserAuthorizationFailure, and every other code goes to
                        // onRefreshUserInfoFail with the server message.
                        if (it.errorCode == "30006") {
                            //未授权
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onRefreshUserInfoFail(it.errorMsg)
                        }
                    }
                }, {
                    // Request or scheduling errors land here and are reported with the fixed
                    // network-error text, not the exception message.
                    LogUtils.e("刷新用户信息 error: ${it?.message}")
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")
                })
    }
}

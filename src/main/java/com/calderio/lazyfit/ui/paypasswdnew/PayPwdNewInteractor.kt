/*
 * Sends pay-password requests as JSON bodies through UserModel and reports each outcome to the
 * injected output. Both calls run on the IO scheduler, deliver on the UI thread, and bind to the
 * output's lifecycle. Only isSuccess == 1 counts as success. Any other value, and any thrown
 * error, becomes a failure callback carrying a message string.
 */
package com.calderio.lazyfit.ui.paypasswdnew

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel

import io.reactivex.schedulers.Schedulers

class PayPwdNewInteractor(val mInteractorOutput:PayPwdNewContracts.InteractorOutput)
    : PayPwdNewContracts.Interactor{
    /**
     * Builds {uid, payPassword} for a first-time set through the general updateUserInfo call. The
     * returned UserBean is passed on to the success callback.
     */
    override fun updateUserPayPassWord(uid: Long, payPwd: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("payPassword", payPwd)
        val json = jsonObj.toString()
        Log.e("PayPwdNew "," 提第一次设置支付密码 param：")
        UserModel.updateUserInfo(json).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(
                        {t: HttpResult<UserBean>?->
                            Log.e("PayPwdNew "," 提第一次设置支付密码result：")
                            // Any value other than 1, including 0, goes to the fail callback with
                            // the result text after "result: ".
                            if (t!!.isSuccess == 1) {
                                mInteractorOutput.onUpdateUserPayPassWordSuccess(t.result)
                            } else {
                                mInteractorOutput.onUpdateUserPayPassWordFail("result: " + t.result)
                            }
                        },
                        { e: Throwable? ->
                            Log.d("TAG", "提第一次设置支付密码 error: ${e?.message}")
                            // Every error reports the same fixed message; the throwable's text
                            // only reaches the log.
                            mInteractorOutput.onUpdateUserPayPassWordFail("网络异常")
                        })
    }

    override fun submitNewPwd(uid: Long, oldMobile: String, newMobile: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("oldPassword", oldMobile)
        jsonObj.addProperty("payPassword", newMobile)
        val json = jsonObj.toString()
        Log.e("PayPwdNew "," 提交支付密码，新密码和旧密码 param：  ")
        // Uses the separate reset call, and its String result is passed on only in the failure
        // message.
        UserModel.passordResetRe(json).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(
                        {t: HttpResult<String>?->
                            Log.e("PayPwdNew "," 提交支付密码，新密码和旧密码 result：  "+t)
                            if (t!!.isSuccess == 1) {
                                mInteractorOutput.onsubmitNewPwdSuccess()
                            } else {
                                mInteractorOutput.onsubmitNewPwdError("result: " + t.result)
                            }
                        },
                        { e: Throwable? ->
                            Log.d("TAG", "提交支付密码 error: ${e?.message}")
                            mInteractorOutput.onsubmitNewPwdError("网络异常")
                        })
    }

    /**
     * No cleanup here; the subscriptions are tied to mInteractorOutput through bindLifecycle.
     */
    override fun unregister() {
    }
}

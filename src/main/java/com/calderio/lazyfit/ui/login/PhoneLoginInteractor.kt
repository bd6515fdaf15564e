/*
 * Sends the login and SMS-code requests for the phone login screen and turns each reply into a
 * call on the InteractorOutput given at construction. Each request body is a JSON string built
 * with Gson and passed to UserModel. The call is subscribed on the io scheduler, then run through
 * onUI and bound with bindLifecycle to the output. The isSuccess field of the reply picks the
 * success or error callback. A transport failure reports a fixed network-error message instead of
 * the exception text.
 */
package com.calderio.lazyfit.ui.login

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class PhoneLoginInteractor(interactorOutput: PhoneLoginContracts.InteractorOutput)
    : PhoneLoginContracts.Interactor {

    val mInteractorOutput: PhoneLoginContracts.InteractorOutput = interactorOutput

    override fun login(mobile: String, smsCode: String, mobileCode: String) {
            //参数
            val jsonObj = JsonObject()
            // toRegister and appId are fixed values sent with every login, alongside the phone,
            // code and mobileCode passed in.
            jsonObj.addProperty("toRegister", 2)
            jsonObj.addProperty("mobile", mobile)
            jsonObj.addProperty("appId", 1)
            jsonObj.addProperty("verifCode", smsCode)
            jsonObj.addProperty("mobileCode", mobileCode)
            val jsonString = jsonObj.toString()
            LogUtils.e(" 登录请求 param: mobile=$mobile, mobileCode=$mobileCode")
            /**
             * 接口请求
             */
            UserModel.login(jsonString)
                    .subscribeOn(Schedulers.io())
                    .onUI()
                    .bindLifecycle(mInteractorOutput)
                    .subscribe({
                        LogUtils.e(" 登录请求 result: " + it.toString())
                        // Only isSuccess equal to 1 counts as success and hands result to the
                        // output; any other value forwards the server's errorMsg.
                        if (it.isSuccess == 1) {
                            mInteractorOutput.onLoginSuccess(it.result)
                        } else {
                            mInteractorOutput.onLoginError(it.errorMsg)
                        }
                    },{
                        LogUtils.e(" 登录请求 error: " + it.message)
                        mInteractorOutput.onLoginError("网络异常")
                    })
    }

    override fun getSmsCode(mobile: String) {
        //参数
        val jsonObj = JsonObject()
        jsonObj.addProperty("mobile", mobile)
        val jsonString = jsonObj.toString()
        LogUtils.e(" 获取短信验证码 param: $jsonString")
        /**
         * 接口请求
         */
        UserModel.getSmsCode(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onError(e: Throwable) {
                        LogUtils.e(" 获取短信验证码 error: " + e.message)
                        mInteractorOutput.onGetSmsCodeError("网络异常")
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        LogUtils.e(" 获取短信验证码 result: $t")
                        // Unlike login, this handles three status values, and any other value
                        // calls no callback. A status of 1 is success. A status of 0 expects
                        // result to be the message string itself. A status of -1 expects result to
                        // print as JSON such as {"errorMsg":{"mobile":"text"}}, and the text under
                        // mobile is reported.
                        if (t.isSuccess == 1) {
                            mInteractorOutput.onGetSmsCodeSuccess()
                        } else if (t.isSuccess == 0) {
                            mInteractorOutput.onGetSmsCodeError(t.result as String)
                        } else if (t.isSuccess == -1) {
                            val resultJson = JSONObject(t.result.toString())
                            val errorMsgJson = resultJson.getJSONObject("errorMsg")
                            val string = errorMsgJson.getString("mobile")
                            mInteractorOutput.onGetSmsCodeError(string)
                        }

                    }

                })
    }

    override fun unregister() {
    }
}

/*
 * Sends the two network requests of the phone-reset screen and turns each reply into a call on the
 * InteractorOutput passed to the constructor. Both request bodies are JSON strings built with
 * Gson's JsonObject; each request runs on the io scheduler, is delivered on the UI thread and is
 * bound to the output's lifecycle. replaceMobile parses the raw reply with org.json and decodes
 * the user with Gson, while getSmsCode receives an already typed HttpResult.
 */
package com.calderio.lazyfit.ui.userinfotelephonereset

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class UserTeleResetInteractor(val mInteractorOutput:UserTeleResetContracts.InteractorOutput) : UserTeleResetContracts.Interactor {



    override fun unregister() {

    }

    override fun replaceMobile(uid:Long, mobile:String, smsCode:String, mobileCode:String) {

        val jsonObj = JsonObject()
        // The body holds uid, mobile and the SMS code, the last under the key "verifCode".
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("mobile", mobile)
        jsonObj.addProperty("verifCode", smsCode)
        val jsonString = jsonObj.toString()
        LogUtils.e("更换手机号 param : $jsonString")

        UserModel.bindMobile(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({
                    // The reply is read as text and parsed here; a missing key or bad JSON throws
                    // inside this handler, and RxJava's lambda subscriber passes that throwable to
                    // the error handler below, so the user then sees the fixed retry message.
                    val result = it.string()
                    LogUtils.e("更换手机号 result： $result")
                    val jsonObject = JSONObject(result)

                    // An isSuccess of 1 means success; the "result" field is then a JSON string
                    // decoded into the UserBean handed to the output.
                    if (jsonObject.getInt("isSuccess") == 1) {

                        mInteractorOutput.onReplaceMobileSuccess(Gson().fromJson(jsonObject.getString("result"), UserBean::class.java))

                    } else {

                        // For these three error codes the message comes from "errorMsg"; for any
                        // other failure the "result" field is shown instead.
                        if (jsonObject.getString("errorCode") == "0005" || jsonObject.getString("errorCode") == "1004" || jsonObject.getString("errorCode") == "1005") {

                            mInteractorOutput.onReplaceMobileError(jsonObject.getString("errorMsg"))

                        } else {

                            mInteractorOutput.onReplaceMobileError(jsonObject.getString("result"))

                        }
                    }
                },{
                    LogUtils.e("更换手机号 error： ${it.message}")
                    // Any transport or parsing error reaches the user as this fixed message, while
                    // the throwable's own message only goes to the log.
                    mInteractorOutput.onReplaceMobileError("重置手机号码失败，请重试")
                })
    }

    override fun getSmsCode(mobile:String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("mobile", mobile)
        val jsonString = jsonObj.toString()
        UserModel.getSmsCode(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {

                    }

                    override fun onNext(t: HttpResult<Any>) {

                        LogUtils.e("获取短信验证码 result： $t")

                        // Success is isSuccess equal to 1; otherwise the failure text is taken
                        // from the result field, cast to String.
                        if (t!!.isSuccess == 1) {

                            mInteractorOutput.onGetSmsCodeSuccess()

                        } else {

                            mInteractorOutput.onGetSmsCodeError(t.result as String)

                        }
                    }

                    override fun onError(e: Throwable) {

                        // The throwable's message is shown to the user, or the throwable itself when it has none.
                        mInteractorOutput.onGetSmsCodeError(e.message ?: e.toString())

                    }
                })


    }
}

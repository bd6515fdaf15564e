/*
 * Requests an SMS verification code for a mobile number, then binds that number to a user, sending
 * each as a JSON body through UserModel on an IO thread. Results are observed on the UI thread,
 * tied to the output object's lifecycle, and reported through getSmsCodeSuccess/getSmsCodeError or
 * bindMobileSuccess/bindMobileError. Any thrown error reports a fixed network-error message.
 */
package com.calderio.lazyfit.ui.bindmobileverify

import android.content.Context

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * mInteractorOutput must also implement RxLifecycle.Impl, because both requests cast it to bind
 * their subscriptions.
 */
class BindMobileVerifyInteractor(val mInteractorOutput: BindMobileVerifyContracts.InteractorOutput,
                                 val mContext: Context) : BindMobileVerifyContracts.Interactor {


    override fun getSmsCode(mobile: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("mobile", mobile)
        val jsonString = jsonObj.toString()
        val smsCode = UserModel.getSmsCode(jsonString)

        smsCode.subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(Consumer { result ->
                    LogUtils.e("获取短信验证码 result： " + result.toString())
                    // isSuccess 1 reports success, 0 passes the server's result text through, and
                    // any other value falls back to the error_get_smsCode string.
                    when (result.isSuccess) {
                        1 -> mInteractorOutput.getSmsCodeSuccess()
                        // result.result must be a String here; a cast failure inside this consumer
                        // goes to the error handler below.
                        0 -> mInteractorOutput.getSmsCodeError(result.result as String)
                        else -> mInteractorOutput.getSmsCodeError(mContext.getString(R.string.error_get_smsCode))
                    }

                }) { throwable ->
                    LogUtils.e("获取短信验证码 error: " + throwable.message)
                    mInteractorOutput.getSmsCodeError("网络异常")
                }
    }

    override fun bindMobile(uid: Long, mobile: String, smsCode: String, mobileCode: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("mobile", mobile)
        jsonObj.addProperty("verifCode", smsCode)
        val jsonString = jsonObj.toString()
        LogUtils.e("绑定手机号 param : " + jsonString)

        UserModel.bindMobile(jsonString).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(Consumer { result ->
                    val responseString = result.string()
                    LogUtils.e("绑定手机号 result： $responseString")
                    // The JSON is read by hand because a failure's message sits in errorMsg or in
                    // result, depending on errorCode. A missing key throws, and the error handler
                    // turns that into the network-error message.
                    val jsonObject = JSONObject(responseString)
                    if (jsonObject.getInt("isSuccess") == 1) {
                        val newUser = Gson().fromJson(jsonObject.getString("result"), UserBean::class.java)
                        mInteractorOutput.bindMobileSuccess(newUser)
                    } else if (jsonObject.getString("errorCode") == "0005" || jsonObject.getString("errorCode") == "1004" || jsonObject.getString("errorCode") == "1005") {
                        mInteractorOutput.bindMobileError(jsonObject.getString("errorMsg"))
                    } else {
                        mInteractorOutput.bindMobileError(jsonObject.getString("result"))
                    }

                }) { throwable ->
                    LogUtils.e("绑定手机号 error: " + throwable.message)
                    mInteractorOutput.bindMobileError("网络异常")
                }

    }

    override fun unregister() {

    }
}

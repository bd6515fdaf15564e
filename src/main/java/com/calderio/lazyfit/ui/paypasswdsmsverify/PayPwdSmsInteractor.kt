/*
 * Sends the SMS-code request and the code verification to UserModel as JSON strings. Each call
 * subscribes on the io scheduler, delivers on the UI thread and is bound to the output's
 * lifecycle. An isSuccess of 1 maps to the matching success callback. Any other value, and any
 * thrown error, goes to onGetSmsCodeError.
 */
package com.calderio.lazyfit.ui.paypasswdsmsverify

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.UserModel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PayPwdSmsInteractor(val mInteractorOutput: PayPwdSmsContracts.InteractorOutput) : PayPwdSmsContracts.Interactor {
    override fun unregister() {

    }

    /**
     * Sends a body of the form {"mobile":…}.
     */
    override fun getSmsCode(mobile: String) {
        var jsonObj: JsonObject = JsonObject()
        jsonObj.addProperty("mobile", mobile)
        val jsonString = jsonObj.toString()

        onUI(UserModel.getSmsCode(jsonString)
                .subscribeOn(Schedulers.io()))
                .bindLifecycle(mInteractorOutput)
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        if (t!!.isSuccess==1){
                            mInteractorOutput.onGetSmsCodeSuccess()
                        }else{
                            // On failure the server's result payload is used directly as the
                            // message text.
                            mInteractorOutput.onGetSmsCodeError(t.result as String)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mInteractorOutput.onGetSmsCodeError(e.message ?: e.toString())
                    }
                })
    }

    /**
     * Sends a body of the form {"mobile":…,"verifCode":…}.
     */
    override fun verifyMobileCode(mobile: String, verifCode: String) {

        var jsonObj: JsonObject = JsonObject()
        jsonObj.addProperty("mobile", mobile)
        jsonObj.addProperty("verifCode", verifCode)
         val jsonString = jsonObj.toString()
        onUI(UserModel.verifySmsCode(jsonString)
                .subscribeOn(Schedulers.io()))
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<String>> {
                    Log.e("lanlan ", " 验证码成功："+it)
                    if (it.isSuccess==1){//返回1代表成功
                        mInteractorOutput.onVerifySmsCodeSuccess()
                    }else {
                        // Verification failures reuse the code-request error callback, so the
                        // presenter handles both kinds of failure the same way.
                        mInteractorOutput.onGetSmsCodeError(it.result)
                    }
                }, Consumer<Throwable> {
                    // Falls back to toString when the throwable carries no message.
                    mInteractorOutput.onGetSmsCodeError(it.message ?: it.toString())
                })
    }

}

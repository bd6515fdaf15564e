/*
 * Performs the QQ third-party login. onQQThirdLogin builds a JSON body from the QQ profile, the
 * openid and a mobile code, then calls UserModel.thirdPartLogin on the IO scheduler and receives
 * results on the UI thread. The subscription is bound to the lifecycle of the InteractorOutput
 * given to the constructor. Every outcome is reported back through that output.
 */
package com.calderio.lazyfit.ui.launcher

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LauncherInteractor : LauncherContracts.Interactor, BaseInteractorImpl {
    var mInteractorOutput: LauncherContracts.InteractorOutput

    constructor(mInteractorOutput: LauncherContracts.InteractorOutput) {
        this.mInteractorOutput = mInteractorOutput
    }

    override fun onQQThirdLogin(nickname: String, headimgurl: String,  openid: String, mobileCode: String) {

        var jsonObj = JsonObject()
        jsonObj.addProperty("petName", nickname)
        jsonObj.addProperty("defaultPhoto", headimgurl)
        jsonObj.addProperty("toRegister", 2)
        jsonObj.addProperty("thirdType", 1)
        jsonObj.addProperty("uniqueIdentificationCode", mobileCode)
        jsonObj.addProperty("thirdUUID", openid)
        // The request body is sent as this serialized JSON string, not as an object.
        var param = jsonObj.toString()
        LogUtils.e("QQ三方登录 param: " + param)
        UserModel.thirdPartLogin(param).subscribeOn(Schedulers.io()).onUI().bindLifecycle(mInteractorOutput)
                .subscribe(object : Observer<HttpResult<UserBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        Log.d("zhen ", " QQ三方登录 result: " + t)
                        // Only an isSuccess of exactly 1 counts as success. Any other value passes
                        // the server's errorMsg on as a failure.
                        if (t!!.isSuccess == 1) {
                            mInteractorOutput.onQQThirdLoginSuccess(t.result, nickname, headimgurl)
                        } else {
                            mInteractorOutput.onQQThirdLoginFail(t.errorMsg)
                        }
                    }

                    // A transport or stream error is logged with its own message, but the output
                    // receives only a fixed network-error text.
                    override fun onError(e: Throwable) {
                        LogUtils.e("QQ第三方登录失败！ error: " + e!!.message)
                        mInteractorOutput.onQQThirdLoginFail("网络异常")
                    }

                    override fun onComplete() {}
                })
    }
    
    override fun unregister() {
        
    }


}

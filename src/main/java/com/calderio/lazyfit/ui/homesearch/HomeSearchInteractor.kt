/*
 * Runs the home search request and turns its response into one of three InteractorOutput
 * callbacks. The search text and user id are packed into a JSON string, the call runs on the IO
 * scheduler and results arrive on the UI thread. The subscription is bound to the output's
 * lifecycle.
 */
package com.calderio.lazyfit.ui.homesearch

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HomeSearchResult
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HomeSearchInteractor(val mInteractorOutput: HomeSearchContracts.InteractorOutput) : HomeSearchContracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun onGetHomeSearch(parameter: String, uid: Long) {
        // The body is a two-property JSON object, for example a parameter of yoga and a uid of 42
        // give {"parameter":"yoga","uid":42}.
        val jsonObj = JsonObject()
        jsonObj.addProperty("parameter", parameter)
        jsonObj.addProperty("uid", uid)
        val param = jsonObj.toString()
        LogUtils.e(" 首页搜索 param: $param")
        UserModel.homeSearch(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<HomeSearchResult>> {
                    Log.d("mika ", "首页搜索 result: $it")
                    // An isSuccess of 1 delivers the result. Otherwise error code 30006 takes the
                    // authorization-failure path, and any other code becomes a failure message
                    // carrying both the code and the error message.
                    if (it!!.isSuccess == 1) {
                        mInteractorOutput.onGetHomeSearchSuccess(it.result)
                    } else {
                        if (it.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onGetHomeSearchFail("errorCode: " + it.errorCode + " errorMsg: " + it.errorMsg)
                        }
                    }
                }, Consumer<Throwable> {
                    // Any thrown error reaches the presenter only as a fixed network message; the
                    // exception text is only logged.
                    Log.d("mika ", "首页搜索 error: ${it?.message}")
                    mInteractorOutput.onGetHomeSearchFail("网络异常")
                })
    }

}

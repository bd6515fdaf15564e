/*
 * Sends a request to create a balance order and turns the reply into presenter callbacks. The
 * parameters are packed into a JSON string, and the request runs on the IO scheduler. Results are
 * delivered on the UI thread, and the subscription is bound to the output's lifecycle.
 */
package com.calderio.lazyfit.ui.party

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calderio.data.dto.BalanceOrder
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.PartyModel
import com.calderio.lazyfit.util.LogUtils
import io.reactivex.schedulers.Schedulers

class PartyInteractor(val mInteractorOutput: PartyContracts.InteractorOutput
):PartyContracts.Interactor{
    override fun unregister() {
        TODO("not implemented")
    }

    override fun insertBalanceOrder(uid: Long, title: String, activityId: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("title", title)
        jsonObj.addProperty("activityId", activityId)
        val jsonString = jsonObj.toString()
        LogUtils.e(" 生成充值订单 param ： " + jsonString)
        PartyModel.insertBalanceOrder(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ t: HttpResult<Any> ->
                    LogUtils.e(" 生成充值订单 result ： " + t.toString())
                    // Success is an isSuccess value of 1. The string template turns result back
                    // into text, which Gson then parses into a BalanceOrder.
                    if (t.isSuccess == 1) {
                        val order = Gson().fromJson("${t.result}", BalanceOrder::class.java)
                        mInteractorOutput.insertBalanceOrderSuccess(order)
                    } else {
                        // The code "30006" is compared as a string and takes the
                        // authorization-failure path. Every other failure passes the server's
                        // message on.
                        if (t.errorCode == "30006") {
                            //用户token过期，未授权失败
                            mInteractorOutput.onUserAuthorizationFailure()
                        }else{
                            mInteractorOutput.insertBalanceOrderError(t.errorMsg)
                        }
                    }
                }) { e ->
                    e?.printStackTrace()
                    LogUtils.e("生成充值订单 error: " + e?.message)
                    // Any stream error reports this one fixed message instead of the exception
                    // text.
                    mInteractorOutput.insertBalanceOrderError("网络异常")
                }
    }
}

/*
 * Fetches the count of orders being delivered for a user and reports the outcome to its
 * InteractorOutput. The request runs on the IO scheduler, its result arrives on the UI thread, and
 * the subscription is tied to the output's lifecycle.
 */
package com.calderio.lazyfit.ui.discover

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpGResult
import com.calderio.data.dto.PendingCount
import com.calderio.data.model.GoodModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DiscoverInteractor(val mInteractorOutput: DiscoverContracts.InteractorOutput) : DiscoverContracts.Interactor {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun getOrderDeliveringNum(uid: Long) {
        // The request body is a JSON object holding only the uid, e.g. {"uid":42}.
        val jsonObject = JsonObject()
        jsonObject.addProperty("uid",uid)
        val param = jsonObject.toString()
        LogUtils.e("展示配送数量 param : $param" )
        GoodModel.getOrderDeliveringNum(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpGResult<PendingCount>> {
                    LogUtils.e("展示配送数量 result : $it" )
                    // When isSuccess is 1, the pending count is passed on. Error code 30006 goes
                    // to the authorization failure callback, and any other failure passes on the
                    // server's message.
                    if (it.isSuccess == 1) {
                        mInteractorOutput.getOrderDeliveringNumSuccess(it.result.order_pending_count)
                    } else {
                        if(it.errorCode == "30006"){
                            mInteractorOutput.onUserAuthorizationFailure()
                        }else{
                            mInteractorOutput.getOrderDeliveringNumError(it.errorMsg)
                        }
                    }
                }, Consumer { e ->
                    LogUtils.e("展示配送数量 error" + e?.message)
                    // A thrown error is reported with a fixed network-error message rather than
                    // its own text.
                    mInteractorOutput.getOrderDeliveringNumError("网络异常")
                })
    }
}

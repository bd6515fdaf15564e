/*
 * Sends the request that spends lazy coin to lift a limit, as a JSON body holding only the uid,
 * and reports the server's answer through InteractorOutput. The request runs on the IO scheduler,
 * results arrive on the UI thread, and the subscription is bound to the output's lifecycle.
 */
package com.calderio.lazyfit.ui.lazycoin

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.CourseModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LazyCoinInteractor(val mInteractorOutput: LazyCoinContracts.InteractorOutput) : LazyCoinContracts.Interactor {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun onUserLazyCoin(uid: Long) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        var jsonString = jsonObj.toString()
        LogUtils.e("使用懒点解除限制 param: $jsonString")

        CourseModel.onUserLazyCoin(jsonString).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<String>> {

                    LogUtils.e("使用懒点解除限制 result: $it")
                    // Only isSuccess == 1 counts as success; any other value forwards the server's
                    // errorMsg as an error.
                    if (it.isSuccess == 1) {
                        mInteractorOutput.onUserLazyCoinSuccess(it.errorMsg)
                    } else {
                        mInteractorOutput.onUserLazyCoinError(it.errorMsg)
                    }
                }, Consumer {
                    LogUtils.e("使用懒点解除限制 error: ${it.message}")
                    mInteractorOutput.onUserLazyCoinError("网络异常")
                })

    }
}

/*
 * Sends the two order requests, list and reorder, as JSON strings through GoodModel, running them
 * on the io scheduler and handing results back via onUI. Each subscription is bound to the
 * output's lifecycle and has three outcomes. An isSuccess value of 1 passes result to the success
 * callback, and any other value passes the server's errorMsg. A stream error sends a fixed network
 * message instead.
 */
package com.calderio.lazyfit.ui.goodorder

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.GoodModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The output is both the receiver of every callback and the lifecycle that the requests are bound
 * to.
 */
class GoodOrderInteractor(val mInteractorOutput: GoodOrderContracts.InteractorOutput) : GoodOrderContracts.Interactor {
    override fun unregister() {
        TODO("not implemented")
    }

    //获取餐饮订单列表
    override fun onGetGoodOrdersList(uid: Long, skip: Int) {
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("skip", skip)
        val objStr = obj.toString()
        LogUtils.e("获取餐饮订单列表 param : ${objStr}")
        // The body looks like {"uid":5,"skip":20}, and the string is logged before it is sent.
        GoodModel.getGoodOrdersList(objStr)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("获取餐饮订单列表 result : ${it}")
                    if (it.isSuccess == 1) {
                        mInteractorOutput.onGetGoodOrdersListSuccess(it.result)
                    } else {
                        mInteractorOutput.onGetGoodOrderListError(it.errorMsg)
                    }
                }, Consumer {
                    LogUtils.e("获取餐饮订单列表 error" + it?.message)
                    // Any thrown error, whatever its cause, is reported with the same fixed
                    // message; the real message only reaches the log.
                    mInteractorOutput.onGetGoodOrderListError("网络异常")
                })
    }

    override fun onGetGoodOrderAgain(uid: Long, order_no: String) {
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("order_no", order_no)
        val objStr = obj.toString()
        LogUtils.e("餐饮 再来一单 param : ${objStr}")
        // Same pipeline as the list call, with order_no in place of skip.
        GoodModel.onGetGoodOrderAgain(objStr)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("餐饮 再来一单 result : ${it.toString()}")
                    // As with the list call, only 1 counts as success. Any other value is
                    // reported with the server's errorMsg.
                    if (it.isSuccess == 1) {
                        mInteractorOutput.onGetGoodOrderAgainSuccess(it.result)
                    } else {
                        mInteractorOutput.onGetGoodOrderAgainError(it.errorMsg)
                    }
                }, Consumer {
                    LogUtils.e("餐饮 再来一单 error" + it?.message)
                    mInteractorOutput.onGetGoodOrderAgainError("网络异常")
                })
    }
}

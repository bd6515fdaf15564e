/*
 * Sends reorder, detail and cancel requests for a good order to GoodModel, each with a JSON body
 * of uid and order_no, and reports to the InteractorOutput given at construction. Each call runs
 * its request on the IO scheduler, delivers results on the UI thread and binds the subscription to
 * the output's lifecycle. A response whose isSuccess is 1 goes to the success callback, and any
 * other value or a stream error goes to the matching error callback.
 */
package com.calderio.lazyfit.ui.goodorderdetail

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.GoodModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

/**
 * mInteractorOutput both receives every result and serves as the lifecycle owner for
 * bindLifecycle, so one object must fill both roles.
 */
class GoodOrderDetailInteractor(val mInteractorOutput: GoodOrderDetailContracts.InteractorOutput): GoodOrderDetailContracts.Interactor {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun onGetGoodOrderAgain(uid: Long, order_no: String) {
        // The body is sent as a compact JSON string; uid 42 and order_no "A1" give
        // {"uid":42,"order_no":"A1"}.
        val param = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("order_no", order_no)
        }
        val jsonString = param.toString()
        LogUtils.e("餐饮 再来一单 param : " + jsonString)
        // subscribeOn puts the request on an IO thread, onUI moves the callbacks to the UI thread,
        // and bindLifecycle then ties the subscription to mInteractorOutput.
        GoodModel.onGetGoodOrderAgain(jsonString).subscribeOn(Schedulers.io()).onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(
                        {
                            LogUtils.e("餐饮 再来一单 result : " + it.toString())
                            // Only isSuccess equal to 1 counts as success; for example, 0 with
                            // errorCode 5 reaches the error callback as "errCode: 5 errMsg: "
                            // followed by errorMsg.
                            when (it!!.isSuccess) {
                                1 -> mInteractorOutput.onGetGoodOrderAgainSuccess(it.result)
                                else -> mInteractorOutput.onGetGoodOrderAgainError("errCode: " + it.errorCode + " errMsg: " + it.errorMsg)
                            }
                        },
                        {
                            LogUtils.e("餐饮 再来一单 error" + it?.message)
                            // A stream failure sends a fixed message to the output, so the
                            // exception text appears only in the log.
                            mInteractorOutput.onGetGoodOrderAgainError("网络异常")
                        }
                )
    }

    override fun onGetGoodOrderDetail(uid: Long, order_no: String) {
        val param = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("order_no", order_no)
        }
        val jsonString = param.toString()
        LogUtils.e("查看餐饮订单详情 param : " + jsonString)
        GoodModel.getGoodOrderDetail(jsonString).subscribeOn(Schedulers.io()).onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(
                        {
                            LogUtils.e("查看餐饮订单详情 result : " + it)
                            when (it!!.isSuccess) {
                                // The detail result is passed on as one GoodOrderItemBean, the
                                // same type that View.showGoodsCart takes.
                                1 -> mInteractorOutput.onGetGoodOrderDetailSuccess(it.result)
                                else -> mInteractorOutput.onGetGoodOrderDetailError("errCode: " + it.errorCode + " errMsg: " + it.errorMsg)
                            }
                        },
                        {
                            LogUtils.e("查看餐饮订单详情 error" + it?.message)
                            mInteractorOutput.onGetGoodOrderDetailError("网络异常")
                        }
                )
    }

    override fun onCancelGoodOrder(uid: Long, order_no: String) {
        val param = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("order_no", order_no)
        }
        val jsonString = param.toString()
        LogUtils.e("取消商品订单 param : " + jsonString)
        GoodModel.onCancelGoodOrder(jsonString).subscribeOn(Schedulers.io()).onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(
                        {
                            LogUtils.e("取消商品订单 result : " + it)
                            when (it!!.isSuccess) {
                                // A successful cancellation carries no payload; only the
                                // response's success flag is read.
                                1 -> mInteractorOutput.onCancelGoodOrderSuccess()
                                else -> mInteractorOutput.onCancelGoodOrderError("errCode: " + it.errorCode + " errMsg: " + it.errorMsg)
                            }
                        },
                        {
                            LogUtils.e("取消商品订单 error" + it?.message)
                            mInteractorOutput.onCancelGoodOrderError("网络异常")
                        }
                )
    }

}

/*
 * Sends the cart's two server requests, cancelling settlement and confirming a dining order, and
 * reports each outcome to the InteractorOutput it was built with. Each method turns its arguments
 * into a JSON string and calls the matching GoodModel request. A reply with isSuccess equal to 1
 * goes to the success callback. Any other reply goes to the error callback with the server's
 * errorMsg. A stream error goes to the error callback with a fixed network-error message.
 */
package com.calderio.lazyfit.ui.goodscart

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.GoodModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

class GoodsCartInteractor(val mInteractorOutput: GoodsCartContracts.InteractorOutput) : GoodsCartContracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }

    //======================================== 网络相关 @{ =====================================================

    //购物车取消结算
    override fun getGoodUnSettle(uid: Long) {
        var jsonObject = JsonObject()
        jsonObject.addProperty("uid", uid)
        var param = jsonObject.toString()
        LogUtils.e("购物车取消结算 param : $param")
        // The request runs on the io scheduler and its callbacks run on the UI thread, so the
        // output may touch views. bindLifecycle ties the subscription to the output's lifecycle,
        // which needs the output to also implement RxLifecycle.Impl, or the cast throws.
        GoodModel.getGoodUnSettle(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({
                    LogUtils.e("购物车取消结算 result : $it")
                    if (it!!.isSuccess == 1) {
                        mInteractorOutput.getGoodUnSettleSuccess()
                    } else {
                        mInteractorOutput.getGoodUnSettleError(it.errorMsg)
                    }
                }, {
                    LogUtils.e("购物车取消结算 error${it?.message}")
                    mInteractorOutput.getGoodUnSettleError("网络异常")
                })
    }

    //确认餐饮订单
    override fun getOrderConfirm(uid: Long, dine_way: String, dine_person_number: Int, remark: String?) {
        var jsonObject = JsonObject()
        jsonObject.addProperty("uid", uid)
        jsonObject.addProperty("dine_way", dine_way)
        jsonObject.addProperty("dine_person_number", dine_person_number)
        // Gson stores a null remark as JSON null rather than leaving the key out.
        jsonObject.addProperty("remark", remark)
        var param = jsonObject.toString()
        LogUtils.e("确认餐饮订单 param : $param")
        GoodModel.getOrderConfirm(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({
                    LogUtils.e("确认餐饮订单 result : $it")
                    if (it!!.isSuccess == 1) {
                        mInteractorOutput.getOrderConfirmSuccess(it.result)
                    } else {
                        mInteractorOutput.getOrderConfirmError(it.errorMsg)
                    }
                }, {
                    LogUtils.e("确认餐饮订单 error${it?.message}")
                    mInteractorOutput.getOrderConfirmError("网络异常")
                })
    }
}

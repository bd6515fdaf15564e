/*
 * Runs the cart's two server requests and reports their outcome to the InteractorOutput given at
 * construction. Each request subscribes on the io scheduler, delivers on the main thread, and is
 * tied to the output's lifecycle through bindToLifecycle. It then ends in either a success or an
 * error callback. A response counts as successful only when isSuccess is 1.
 */
package com.calderio.food.ui.goodscart

import android.annotation.SuppressLint
import android.util.Log
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.http.HttpGResult
import com.calderio.food.http.WebService
import com.calderio.food.models.OrderGResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GoodsCartInteractor(val output: GoodsCartContracts.InteractorOutput) :
    GoodsCartContracts.Interactor {
    /**
     * The Disposable returned by subscribe is dropped, and teardown is left to the lifecycle
     * binding.
     */
    @SuppressLint("CheckResult")
    override fun getGoodUnSettle(storeId: String) {
        WebService.instance.getGoodUnSettle(storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(output.bindToLifecycle())
            .subscribe(
                Consumer { result: HttpGResult<Any> ->
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "购物车取消结算 result : $result")
                    when {
                        // Any isSuccess value other than 1 reports the server's errorMsg, which
                        // must be non-null here.
                        result.isSuccess == 1 -> output.getGoodUnSettleSuccess()
                        else -> output.getGoodUnSettleError(result.errorMsg!!)
                    }
                }, Consumer { error: Throwable? ->
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "购物车取消结算 error" + error?.message)
                    // Transport failures report a fixed network-error message rather than the
                    // throwable's text, which is only logged.
                    output.getGoodUnSettleError("网络异常")
                })
    }

    @SuppressLint("CheckResult")
    override fun getOrderConfirm(storeId: String, goods: String, number: Int, remark: String?) {
        WebService.instance.getOrderConfirm(storeId, goods, number, remark)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(output.bindToLifecycle())
            .subscribe(
                Consumer { result: HttpGResult<OrderGResult> ->
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "确认餐饮订单 result : $result")
                    when {
                        // Success hands the order result to the output. A non-1 flag forwards
                        // errorMsg, which must be non-null.
                        result.isSuccess == 1 -> output.getOrderConfirmSuccess(result.result)
                        else -> output.getOrderConfirmError(result.errorMsg!!)
                    }
                }, Consumer { error: Throwable? ->
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "确认餐饮订单 error" + error?.message)
                    // Uses the same fixed network-error message as getGoodUnSettle, so the output
                    // cannot tell the two failures apart by their text.
                    output.getOrderConfirmError("网络异常")
                })
    }
}

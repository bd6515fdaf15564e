/*
 * Sends the two order requests on the io scheduler, delivers replies on the main thread and ties
 * each subscription to the output's lifecycle through compose. Each reply ends in one output
 * callback: the success callback when isSuccess equals 1, otherwise the error callback. A
 * transport failure reports the fixed message 网络异常.
 */
package com.calderio.food.ui.goodorder

import android.annotation.SuppressLint
import android.util.Log
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.http.WebService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 功能：外卖订单
 */
class GoodOrderInteractor(output: GoodOrderContracts.InteractorOutput) :
    GoodOrderContracts.Interactor {
    val output = output

    /**
     * The returned Disposable is not kept, which is why the lint check is suppressed, and ending
     * the subscription is left to the lifecycle binding.
     */
    @SuppressLint("CheckResult")
    override fun onGetGoodOrdersList(shopId: String, orderType: Int) {
        WebService.instance.getGoodOrdersList(shopId, orderType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(output.bindToLifecycle())
            .subscribe(Consumer { result ->
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "获取餐饮订单列表 result : $result")
                // Any isSuccess other than 1 is treated as a failure.
                if (result.isSuccess == 1)
                    output.onGetGoodOrdersListSuccess(result.result)
                else output.onGetGoodOrderListError(result.errorMsg!!)
            }, Consumer { error -> LogUtils.log(Log.DEBUG, LogUtils.TAG, "获取餐饮订单列表 error" + error?.message); output.onGetGoodOrderListError("网络异常") })
    }

    @SuppressLint("CheckResult")
    override fun onGetGoodOrderAgain(orderId: String, shopId: String) {
        WebService.instance.onGetGoodOrderAgain(orderId, shopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(output.bindToLifecycle())
            .subscribe(Consumer { result ->
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "餐饮 再来一单 result : $result")
                // Only an isSuccess of 1 counts as success; any other value goes to the error callback.
                if (result.isSuccess == 1)
                    // A missing errorMsg falls back to 网络异常, so the user sees the same text as for
                    // a transport failure.
                    output.onGetGoodOrderAgainSuccess(result.result)
                else output.onGetGoodOrderAgainError(result.errorMsg ?: "网络异常")
            }, Consumer { error -> LogUtils.log(Log.DEBUG, LogUtils.TAG, "餐饮 再来一单 error" + error?.message); output.onGetGoodOrderAgainError("网络异常") })

    }

}

/*
 * Runs the restaurant screen's three server calls: the menu list, cart settlement and the count of
 * orders being delivered. Each runs on the io scheduler, and every outcome is delivered on the
 * main thread to the InteractorOutput given at construction. Each request ends in either a success
 * callback or an error callback carrying a message, and settlement has a third outcome for goods
 * short of stock. The calls are independent and share no state besides the output reference.
 */
package com.calderio.food.ui.good

import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.http.HttpGResult
import com.calderio.food.http.WebService
import com.calderio.food.http.log
import com.calderio.food.http.onError
import com.calderio.food.http.onFail
import com.calderio.food.http.onSuccess
import com.calderio.food.models.DiscoverBean
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.PendingCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RestaurantInteractor(val output: RestaurantConstracts.InteractorOutput)
    : RestaurantConstracts.Interactor {

    private fun handleStudioGoodsSuccess(data: DiscoverBean) {
        output.onFindStudioGoodsSuccess(data)
    }

    /**
     * Failure handlers receive the code as a String and error handlers receive an Int code; both
     * kinds drop the code and forward only the message.
     */
    private fun handleStudioGoodsFailure(code: String, msg: String) {
        output.onFindStudioGoodsError(msg)
    }

    private fun handleFindStudioGoodsError(code: Int, msg: String) {
        output.onFindStudioGoodsError(msg)
    }

    override fun findStudioGoods(type: Int, studioId: String) {
            WebService.instance
                    .getFoodMenuList(type, studioId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .log("获取菜谱列表")
                    .onSuccess { handleStudioGoodsSuccess(it) }
                    .onFail { code: String, msg: String -> handleStudioGoodsFailure(code, msg) }
                    .onError { code: Int, msg: String -> handleFindStudioGoodsError(code, msg) }
    }


    /**
     * The Disposable returned by subscribe is not kept, and the subscription is tied to the
     * presenter through bindToLifecycle instead, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun getGoodSettle(studioId: String, list: MutableList<ItemListBeanX>) {
        WebService.instance
                .getGoodSettle(studioId, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(output.bindToLifecycle())
                .subscribe(Consumer<HttpGResult<Any>>() {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "购物车去结算 result : $it")
                    // A result counts as settled only when isSuccess equals 1; any other value
                    // falls through to the checks below.
                    if (it.isSuccess == 1) {
                        output.onGoodSettleSuccess()
                        return@Consumer
                    }
                    if (it.errorCode == "GOODS_STOCK_NOT_ENOUGH") {
                        // For the stock-shortage code, the result field is turned back into text
                        // and parsed by Gson as a list of goods; Gson builds an ArrayList for a
                        // List type, so the cast below holds.
                        val data = Gson().fromJson<List<ItemListBeanX>>(
                                it.result.toString(),
                                object : TypeToken<List<ItemListBeanX>>() {}.type)
                        output.onGoodStockNotEnough(data as ArrayList<ItemListBeanX>)
                        return@Consumer
                    }
                    // Every other server-side failure passes the server's errorMsg on as it is.
                    output.onGoodSettleError(it.errorMsg!!)
                }, Consumer<Throwable>() {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "购物车去结算 error" + it?.message)
                    // Transport or parsing exceptions end here and report a fixed message rather
                    // than the throwable's text.
                    output.onGoodSettleError("网络异常")
                })
    }

    private fun handleOrderDeliveringNumSuccess(data: PendingCount){
        output.getOrderDeliveringNumSuccess(data.order_pending_count)
    }

    private fun handleOrderDeliveringNumFailure(code: String, msg: String) {
        output.getOrderDeliveringNumError(msg)
    }

    private fun handleOrderDeliveringNumError(code: Int, msg: String) {
        output.getOrderDeliveringNumError(msg)
    }

    override fun getOrderDeliveringNum(userId: String) {
        WebService.instance
                .getOrderDeliveringNum(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(output.bindToLifecycle())
                .log("展示配送数量")
                .onSuccess { handleOrderDeliveringNumSuccess(it) }
                .onFail { code: String, msg: String -> handleOrderDeliveringNumFailure(code, msg) }
                .onError { code: Int, msg: String -> handleOrderDeliveringNumError(code, msg) }
    }

}

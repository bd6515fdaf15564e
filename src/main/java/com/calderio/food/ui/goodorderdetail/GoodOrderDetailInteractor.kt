/*
 * Sends the three order requests through WebService and reports each outcome to the
 * InteractorOutput passed to the constructor. Every method uses the same chain. The request runs
 * on the io scheduler, and the result is delivered on the Android main thread. The stream is tied
 * to the output's lifecycle, and each delivered result then leads to exactly one success or one
 * error callback. Only an isSuccess value of 1 counts as success.
 */
package com.calderio.food.ui.goodorderdetail

import android.annotation.SuppressLint
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.http.WebService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoodOrderDetailInteractor(val output: GoodOrderDetailContracts.InteractorOutput) : GoodOrderDetailContracts.Interactor {


    /**
     * The Disposable returned by subscribe is discarded, so the CheckResult lint warning is
     * suppressed. Ending the stream relies on the lifecycle transformer applied through compose.
     */
    @SuppressLint("CheckResult")
    override fun onCancelGoodOrder(userId: String, orderNo: String) {

        WebService
                .instance
                .onCancelGoodOrder(userId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(output.bindToLifecycle())
                .subscribe({ result ->
                    LogUtils.log(3, LogUtils.TAG, "取消商品订单 result : $result")
                    if (result.isSuccess == 1) {
                        output.onCancelGoodOrderSuccess()
                    } else {
                        // The server's error fields are folded into one string; for example,
                        // errorCode 3 with errorMsg busy gives "errCode: 3 errMsg: busy".
                        output.onCancelGoodOrderError("errCode: ${result.errorCode} errMsg: ${result.errorMsg}")
                    }
                }, { error ->
                    LogUtils.log(3, LogUtils.TAG, "取消商品订单 error" + error?.message)
                    // Any thrown error, whether a connection failure or a parsing failure, maps to
                    // the same fixed message, so the output cannot tell the causes apart.
                    output.onCancelGoodOrderError("网络异常")
                })
    }

    @SuppressLint("CheckResult")
    override fun onGetGoodOrderAgain(userId: String, orderNo: String) {

        WebService
                .instance
                .onGetGoodOrderAgain(userId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(output.bindToLifecycle())
                .subscribe({ result ->
                    LogUtils.log(3, LogUtils.TAG, "餐饮 再来一单 result : $result")
                    // Only isSuccess == 1 counts as success; result.result is passed on only then.
                    if (result.isSuccess == 1) {
                        output.onGetGoodOrderAgainSuccess(result.result)
                    } else {
                        output.onGetGoodOrderAgainError("errCode: ${result.errorCode} errMsg: ${result.errorMsg}")
                    }
                }, { error ->
                    LogUtils.log(3, LogUtils.TAG, "餐饮 再来一单 error" + error?.message)
                    // As with cancel, every failure reaches the output as one fixed message.
                    output.onGetGoodOrderAgainError("网络异常")
                })

    }

    /**
     * 查看餐饮订单详情
     */
    @SuppressLint("CheckResult")
    override fun onGetGoodOrderDetail(userId: String, orderNo: String) {
        WebService
                .instance
                .getGoodOrderDetail(userId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(output.bindToLifecycle())
                .subscribe({ result ->
                    LogUtils.log(3, LogUtils.TAG, "查看餐饮订单详情 result : $result")
                    if (result.isSuccess == 1) {
                        // result.result is the GoodOrderItemBean, the same type that the View's
                        // showGoodsCart takes.
                        output.onGetGoodOrderDetailSuccess(result.result)
                    } else {
                        // Uses the same code and message format as the other two requests.
                        output.onGetGoodOrderDetailError("errCode: ${result.errorCode} errMsg: ${result.errorMsg}")
                    }
                }, { error ->
                    LogUtils.log(3, LogUtils.TAG, "查看餐饮订单详情 error" + error?.message)
                    // A thrown error produces the fixed message, so the detail request fails in
                    // the same way as the other two.
                    output.onGetGoodOrderDetailError("网络异常")
                })
    }
}

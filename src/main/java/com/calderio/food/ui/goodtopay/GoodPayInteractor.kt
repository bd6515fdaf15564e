/*
 * Runs the payment screen's two requests through WebService and reports the results to the
 * presenter. Both chains run on the io scheduler, deliver on the main thread and pass through the
 * output's bindToLifecycle transformer, so the callbacks can update views. The lazy-beans request
 * reports only successful results, while the pay request reports both success and failure.
 */
package com.calderio.food.ui.goodtopay

import android.annotation.SuppressLint

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.http.HttpGResult
import com.calderio.food.http.WebService
import com.calderio.food.models.LazyBeansChange
import com.calderio.food.models.PayGood

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoodPayInteractor(val output: GoodPayContracts.InteractorOutput) : GoodPayContracts.Interactor {

    override fun onGetLazyBeans(count: Int) {
        WebService.instance
                .getLazyBeansChange(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(output.bindToLifecycle())
                .subscribe({ result: HttpResult<ArrayList<LazyBeansChange>> ->
                    LogUtils.log(3, LogUtils.TAG, "发起餐饮的支付 result: $result")
                    // Results that are not OK, and thrown errors, are only logged, so the output
                    // gets no callback in those cases. data!! throws if an OK result carries no
                    // data.
                    if (result.isOK) {
                        output.onGetLazyBeansSuccess(result.data!!)
                    }
                }) { throwable: Throwable? -> LogUtils.log(3, LogUtils.TAG, "懒餐懒豆 error: " + throwable?.message) }
    }

    @SuppressLint("CheckResult")
    override fun onPayGood(userPay: String, orderNo: String, memberId: String) {
        WebService.instance
            .onPayGood(userPay, orderNo, memberId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(output.bindToLifecycle())
            .subscribe({ result: HttpGResult<PayGood> ->
                LogUtils.log(3, LogUtils.TAG, "发起餐饮的支付 result: $result")
                // Only an isSuccess value of 1 counts as success. Any other value takes the error
                // path, where errorMsg!! throws if the server sent no message.
                if (result.isSuccess ==1) {
                    output.onPayGoodSuccess(result.result)
                } else {
                    output.onPayGoodError(result.errorMsg!!)
                }
            }) { throwable: Throwable? ->
                LogUtils.log(3, LogUtils.TAG, "发起餐饮的支付 error: " + throwable?.message)
                // Any error raised in the chain reaches the output as this fixed message instead
                // of the throwable's own text.
                output.onPayGoodError("网络异常");
                }
    }


}

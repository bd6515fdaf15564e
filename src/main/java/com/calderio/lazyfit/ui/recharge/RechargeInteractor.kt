/*
 * Creates a recharge payment and hands it to the WeChat or Alipay SDK, reporting results to the
 * InteractorOutput it was built with. balanceForPay builds a JSON body, runs the PartyModel call
 * on an IO thread and delivers the response on the UI thread, bound to the output's lifecycle.
 * requestWxPay gives a signed PayReq to PayManager, with the same output object as its callback.
 * requestAliPay runs the blocking Alipay call on IO and maps its status code back on the UI
 * thread.
 */
package com.calderio.lazyfit.ui.recharge

import android.app.Activity

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.WXPayResult
import com.calderio.data.model.PartyModel
import com.calderio.lazyfit.App
import com.calderio.lazyfit.util.IPUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.PayCallback
import com.calderio.lazyfit.util.PayManager
import com.tencent.mm.opensdk.modelpay.PayReq

import com.alipay.sdk.app.PayTask

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The output object must also implement RxLifecycle.Impl and PayCallback, because later calls cast
 * it to both types and would throw ClassCastException otherwise.
 */
class RechargeInteractor(val mInteractorOutput: RechargeContracts.InteractorOutput) :
    RechargeContracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun balanceForPay(orderNum: String, payType: Int, payPrice: Double) {

        val jsonObj = JsonObject().apply {
            addProperty("orderNum", orderNum)
            addProperty("payType", payType)
            addProperty("payPrice", payPrice)
            // The client IP is read from IPUtil when the call is made, so it reflects the current
            // network.
            addProperty("spbillCreateIp", IPUtil.getHostIP())
        }
        val jsonString = jsonObj.toString()
        LogUtils.e(" 充值接口 param ： $jsonString")

        PartyModel
            .balanceForPay(jsonString)
            .subscribeOn(Schedulers.io()).onUI().bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(Consumer {
                LogUtils.e(" 充值接口 result ： ${it.toString()}")
                // A success flag of 1 passes the order result on. Otherwise error code "30006"
                // goes to onUserAuthorizationFailure, and any other code passes the server's
                // errorMsg to balanceForPayError.
                if (it.isSuccess == 1) {
                    mInteractorOutput.balanceForPaySuccess(it.result)
                } else when (it.errorCode) {
                    "30006" -> {
                        mInteractorOutput.onUserAuthorizationFailure()
                    }
                    else -> mInteractorOutput.balanceForPayError(it.errorMsg)
                }
            }, Consumer {
                // A transport or parsing error reports a fixed message instead of the exception
                // text.
                LogUtils.e("充值接口 error: ${it?.message}")
                mInteractorOutput.balanceForPayError("网络异常")
            })
    }

    override fun requestWxPay(wxPayResult: WXPayResult) {
        LogUtils.e("发起微信支付")
        var req: PayReq = PayReq()
        req.appId = App.WX_APP_ID
        req.partnerId = wxPayResult.partnerId
        req.prepayId = wxPayResult.prepayId
        req.nonceStr = wxPayResult.nonceStr
        req.timeStamp = wxPayResult.timeStamp
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayResult.sign

        // The callback is set before WXPay so the SDK response reaches this output object.
        PayManager.setCallback(mInteractorOutput as PayCallback)
        PayManager.WXPay(req)
    }

    override fun requestAliPay(mView: Activity, aliPayOrder: String) {
        LogUtils.e("支付宝支付 param： $aliPayOrder")
        // Because of subscribeOn(io), both the PayTask construction and the blocking payV2 call in
        // map run off the main thread.
        Observable.create<PayTask> { LogUtils.e("create thread is :" + Thread.currentThread().name);it.onNext(PayTask(mView)) }
            .subscribeOn(Schedulers.io())
            .map {
                LogUtils.e("Observer thread is :" + Thread.currentThread().name);val it1 =
                    it.payV2(aliPayOrder, true);LogUtils.e("map  支付宝结果： $it1");it1
            }.onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe { result ->
                LogUtils.e("支付宝支付结果： ${result.toString()}")
                // 获取Alipay支付结果
                val payResult = result["result"]
                // 获取Alipay支付状态码
                val resultStatus = result["resultStatus"]
                // Only these four status codes reach the output. Any other resultStatus produces
                // no callback.
                when (resultStatus) {
                    "9000" -> mInteractorOutput.onAliPaySuccess()
                    "6001" -> mInteractorOutput.onAliPayCancel("支付取消")
                    "4000" -> mInteractorOutput.onAliPayCancel("支付失败")
                    "6002" -> mInteractorOutput.onAliPayCancel("网络错误")
                }
            }
    }
}

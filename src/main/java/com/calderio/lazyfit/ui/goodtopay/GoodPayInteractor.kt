/*
 * Runs the payment steps for an order and reports each outcome to the InteractorOutput it was
 * built with. onPayGood sends a JSON request through GoodModel and returns the server's PayGood on
 * success or an error message. requestWxPay turns a PayGood into a WeChat PayReq and sends it
 * through PayManager. requestAliPay runs the Alipay PayTask off the main thread and maps its
 * result status to a success or cancel callback. Each Rx chain works on the io scheduler, delivers
 * on the UI thread and is bound to the output's lifecycle.
 */
package com.calderio.lazyfit.ui.goodtopay

import android.app.Activity

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.calderio.data.dto.PayGood
import com.calderio.data.model.GoodModel
import com.calderio.lazyfit.App
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.PayManager
import com.tencent.mm.opensdk.modelpay.PayReq

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Desc:   餐饮首页支付-选择支付方式  Interactor
 */
class GoodPayInteractor constructor(val mInteractorOutput: GoodPayContracts.InteractorOutput) : GoodPayContracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun onPayGood(uid: Long, order_no: String, platform: String) {
        // Builds a body such as {"uid":42,"order_no":"A1","platform":"alipay"}.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("order_no", order_no)
        jsonObj.addProperty("platform", platform)
        val jsonString = jsonObj.toString()
        LogUtils.e("发起餐饮的支付 param: ${jsonString}")

        GoodModel.onPayGood(jsonString).subscribeOn(Schedulers.io()).onUI().bindLifecycle(mInteractorOutput).subscribe({
            LogUtils.e("发起餐饮的支付 result: $it")
            when {
                it == null -> throw NullPointerException()
                // Only isSuccess == 1 counts as success; any other value passes the server's
                // errorMsg on to the output.
                it.isSuccess == 1 -> mInteractorOutput.onPayGoodSuccess(it.result)
                else -> mInteractorOutput.onPayGoodError(it.errorMsg)
            }
        }, {
            LogUtils.e("发起餐饮的支付 error: ${it?.message}")
            // Transport or parsing failures always report the fixed network-error text, not the
            // exception message.
            mInteractorOutput.onPayGoodError("网络异常")
        })
    }

    override fun requestWxPay(wxPayResult: PayGood) {
        LogUtils.e("发起微信支付")
        val req = PayReq()
        // The app id comes from App, and the partner, prepay id, nonce, timestamp and sign are
        // copied as given from the server's PayGood.
        req.appId = App.WX_APP_ID
        req.partnerId = wxPayResult.partnerid
        req.prepayId = wxPayResult.prepayid
        req.nonceStr = wxPayResult.noncestr
        req.timeStamp = wxPayResult.timestamp
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayResult.sign
        // The callback is set before WXPay so that the WeChat result can reach this output.
        PayManager.setCallback(mInteractorOutput)
        PayManager.WXPay(req)
    }

    override fun requestAliPay(mView: Activity, aliPayOrder: String) {
        LogUtils.e("支付宝支付 param： $aliPayOrder")
        // Because subscribeOn(io) applies to the whole chain, both creating the PayTask and the
        // blocking payV2 call in map run off the main thread.
        Observable.create<PayTask> {
            LogUtils.e("create thread is :" + Thread.currentThread().name)
            it.onNext(PayTask(mView))
            it.onComplete()
        }.subscribeOn(Schedulers.io()).map {
            LogUtils.e("Observer thread is :" + Thread.currentThread().name)
            val result = it.payV2(aliPayOrder, true)
            LogUtils.e("map  支付宝结果： $result")
            result
        }.onUI().bindLifecycle(mInteractorOutput).subscribe({
            LogUtils.e("支付宝支付结果： ${it.toString()}")
            val result = it["result"]
            val codeStatus = it["resultStatus"]
            // Each of the four listed status strings leads to a callback, 9000 to success and the
            // others to a cancel with its message; any other status leads to no callback.
            when (codeStatus) {
                "9000" -> mInteractorOutput.onAliPaySuccess()
                "6001" -> mInteractorOutput.onAliPayCancel("支付取消")
                "6002" -> mInteractorOutput.onAliPayCancel("网络错误")
                "4000" -> mInteractorOutput.onAliPayCancel("支付失败")
            }
        })
    }
}

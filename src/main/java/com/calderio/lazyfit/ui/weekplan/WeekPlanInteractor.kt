/*
 * Builds JSON requests for a balance lookup and a balance payment, runs them on the IO scheduler
 * and reports each outcome to the interactor output on the UI thread; it also starts WeChat and
 * Alipay payments. Every Rx chain is bound to the output's lifecycle, so the output must also
 * implement RxLifecycle.Impl, and for WeChat it must be a PayCallback too. Replies count as
 * successful only when isSuccess equals 1; other replies pass the server's errorMsg on, and stream
 * errors are replaced by a fixed network-error text.
 */
package com.calderio.lazyfit.ui.weekplan

import android.app.Activity
import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.calderio.data.dto.WXPayResult
import com.calderio.data.model.PartyModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.App
import com.calderio.lazyfit.util.IPUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.PayCallback
import com.calderio.lazyfit.util.PayManager
import com.tencent.mm.opensdk.modelpay.PayReq
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * The output is the only state and receives every result, so one instance serves one screen.
 */
class WeekPlanInteractor(val mInteractorOutput: WeekPlanContracts.InteractorOutput) : WeekPlanContracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun queryUserBalance(uid: Long) {
        // Sends the uid as a one-field JSON object, e.g. uid 42 becomes {"uid":42}.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("查询用户余额 param "+jsonString)
        // subscribeOn moves the request onto IO and onUI delivers results on the main thread; the
        // cast in bindLifecycle throws ClassCastException if the output does not implement
        // RxLifecycle.Impl.
        UserModel.queryUserBalance(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("查询用户余额 result "+it)
                            // The success flag is checked first, so errorCode "30006" is examined
                            // only on failed replies and goes to the authorization-failure
                            // callback instead of the balance error.
                            if(it!!.isSuccess==1){
                                mInteractorOutput.queryUserBalanceSuccess(it.result)
                            }else if (it.errorCode=="30006"){
                                mInteractorOutput.onUserAuthorizationFailure()
                            }else{
                                mInteractorOutput.queryUserBalanceError(it.errorMsg)
                            }
                        }
                        ,
                        Consumer{
                            LogUtils.e("查询用户余额"+it?.message)
                            // Transport or parsing errors never reach the reply branches; the
                            // output gets a fixed message rather than the exception text.
                            mInteractorOutput.queryUserBalanceError("网络异常")
                        }
                )
    }

    override fun balanceForPay(orderNum: String, payType: Int, payPrice: Double) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderNum",orderNum)
        jsonObj.addProperty("payType",payType)
        jsonObj.addProperty("payPrice",payPrice)
        // The device address from IPUtil is sent with the order number, pay type and price.
        jsonObj.addProperty("spbillCreateIp",IPUtil.getHostIP())
        val jsonString = jsonObj.toString()
        LogUtils.e( " 充值接口 param ： "+jsonString)
        PartyModel.balanceForPay(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e( " 充值接口 result ： "+it.toString())
                            // Any reply without isSuccess equal to 1 is reported as an error, with
                            // no special error codes here.
                            if(it!!.isSuccess == 1){
                                mInteractorOutput.balanceForPaySuccess(it.result)
                            }else{
                                mInteractorOutput.balanceForPayError(it.errorMsg)
                            }
                        }
                        ,
                        Consumer{
                            LogUtils.e("充值接口 error: "+it?.message)
                            mInteractorOutput.balanceForPayError("网络异常")
                        }
                )
    }

    override fun requestWxPay(wxPayResult: WXPayResult) {
        LogUtils.e("发起微信支付")
        // Copies the server-supplied signing fields into the request; packageValue is a fixed
        // literal, not taken from the result.
        val req = PayReq()
        req.appId = App.WX_APP_ID
        req.partnerId = wxPayResult.partnerId
        req.prepayId = wxPayResult.prepayId
        req.nonceStr = wxPayResult.nonceStr
        req.timeStamp = wxPayResult.timeStamp
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayResult.sign
        // The callback is registered before WXPay so the payment result can reach this output; the
        // cast requires the output to implement PayCallback.
        PayManager.setCallback(mInteractorOutput as PayCallback)
        PayManager.WXPay(req)
    }

    override fun requestAliPay(mView:Activity,aliPayOrder: String) {
        LogUtils.e("支付宝支付 param： "+aliPayOrder)
        // Creating PayTask inside the observable, with subscribeOn IO, keeps both construction and
        // the blocking payV2 call off the UI thread.
        Observable.create(ObservableOnSubscribe<PayTask> {
                LogUtils.e("create thread is :" + Thread.currentThread().name)
                it.onNext(PayTask(mView))
            })
            .subscribeOn(Schedulers.io())
            .map(Function<PayTask, Map<String, String>> { it:PayTask ->
                LogUtils.e("Observer thread is :" + Thread.currentThread().name)
                val result = it.payV2(aliPayOrder, true)
                LogUtils.e("map  支付宝结果： "+result)
                result
            })
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(
                Consumer {
                    LogUtils.e("支付宝支付结果： "+it.toString())
                    val result = it["result"]
                    // Only four status strings produce a callback: "9000" goes to success and the
                    // other three to onAliPayCancel with different texts; any other or missing
                    // status produces no callback.
                    when (it["resultStatus"]) {
                        "9000" -> mInteractorOutput.onAliPaySuccess()
                        "4000" -> mInteractorOutput.onAliPayCancel("支付失败")
                        "6001" -> mInteractorOutput.onAliPayCancel("支付取消")
                        "6002" -> mInteractorOutput.onAliPayCancel("网络错误")
                    }
                }
            )

    }





}

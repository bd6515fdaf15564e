/*
 * Builds Gson JSON request bodies for the balance, order-validity, order-cancellation and
 * payment-order calls. Each model call runs on the io scheduler and its result reaches
 * mInteractorOutput on the UI thread, bound to that output's lifecycle. Responses branch on
 * isSuccess == 1, and a thrown error reports the fixed text 网络异常. Payment goes either through
 * PayManager for WeChat or through Alipay's PayTask. Because of these casts, mInteractorOutput
 * must also implement RxLifecycle.Impl and PayCallback.
 */
package com.calderio.lazyfit.ui.buytopay

import android.app.Activity
import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.calderio.data.dto.WXPayResult
import com.calderio.data.model.OrderModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.App
import com.calderio.lazyfit.util.IPUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.PayCallback
import com.calderio.lazyfit.util.PayManager
import com.tencent.mm.opensdk.modelpay.PayReq
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state besides mInteractorOutput, which receives every success, failure and
 * authorization callback from the methods below.
 */
class ToPayInteractor(val mInteractorOutput: ToPayContracts.InteractorOutput) : ToPayContracts.Interactor {
    override fun queryUserBalance(uid: Long) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val param = jsonObj.toString()
        LogUtils.e("查询用户余额 param $param")
        UserModel.queryUserBalance(param).subscribeOn(Schedulers.io()).onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl).subscribe({
            LogUtils.e("查询用户余额 result $it")
            if (it!!.isSuccess == 1) {
                mInteractorOutput.queryUserBalanceSuccess(it.result)
            } else {
                // Error code 30006 is split off to onUserAuthorizationFailure, and any other
                // failure passes errorMsg to queryUserBalanceError.
                if (it.errorCode == "30006") {
                    mInteractorOutput.onUserAuthorizationFailure()
                } else {
                    mInteractorOutput.queryUserBalanceError(it.errorMsg)
                }
            }
        }, {
            LogUtils.e("查询用户余额" + it?.message)
            mInteractorOutput.queryUserBalanceError("网络异常")
        })
    }

    override fun getOrderValidTime(orderNum: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderNum", orderNum)
        val param = jsonObj.toString()
        LogUtils.e("查询订单有效期 param： " + param)
        OrderModel.getOrderValidTime(param).subscribeOn(Schedulers.io()).onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl).subscribe({
            LogUtils.e(" 查询订单有效期 result:  " + it.toString())
            if (it.isSuccess == 1) {
                // Only the first entry of result is forwarded. An empty list throws inside this
                // consumer, which RxJava's lambda observer hands to the error consumer, so the
                // output receives 网络异常.
                mInteractorOutput.onGetOrderValidTimeSuccess(it.result[0])
            } else {
                mInteractorOutput.onGetOrderValidTimeFail(it.errorMsg)
            }
        }, {
            LogUtils.e("查询订单有效期 error: " + it.message)
            mInteractorOutput.onGetOrderValidTimeFail("网络异常")
        })
    }

    override fun deleteOrder(orderId: Long, orderNum: String, scheduleId: Int, type: Int, classId: Long?, couponTicketNum: String?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("type", type)
        // classId is only sent for type 3. For other types the key is absent from the JSON rather
        // than present with a null value.
        if (type == 3) {
            jsonObj.addProperty("classId", classId)
        }
        // couponTicketNum is added even when it is null, and the fixed orderStatus 1 and
        // courseHandleType cancel are always sent.
        jsonObj.addProperty("couponTicketNum", couponTicketNum)
        jsonObj.addProperty("orderStatus", 1)
        jsonObj.addProperty("id", orderId)
        jsonObj.addProperty("orderNum", orderNum)
        jsonObj.addProperty("scheduleId", scheduleId)
        jsonObj.addProperty("courseHandleType", "cancel")
        val param = jsonObj.toString()
        LogUtils.e("删除订单 param： " + param)
        OrderModel.deleteOrder(param).subscribeOn(Schedulers.io()).onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl).subscribe({
            LogUtils.e(" 删除订单 result:  " + it.toString())
            if (it.isSuccess == 1) {
                mInteractorOutput.onDeleteOrderSuccess(it.errorMsg)
            } else {
                mInteractorOutput.onDeleteOrderFail(it.errorMsg)
            }
        }, {
            LogUtils.e("删除订单 error: " + it.message)
            mInteractorOutput.onDeleteOrderFail("网络异常")
        })
    }

    override fun unregister() {
        TODO("not implemented")
    }

    override fun getCourseOrderOfPay(orderId: String, payType: Int, payPrice: Double) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderId", orderId)
        jsonObj.addProperty("payType", payType)
        jsonObj.addProperty("payPrice", payPrice)
        // The device IP from IPUtil is sent as spbillCreateIp, alongside the order id, pay type
        // and price.
        jsonObj.addProperty("spbillCreateIp", IPUtil.getHostIP())
        val param = jsonObj.toString()
        LogUtils.e("生成购买订单 param: " + param)
        OrderModel.getCourseOrder(param).subscribeOn(Schedulers.io()).onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl).subscribe({
            LogUtils.e("生成购买订单 result: " + it.toString())
            if (it.isSuccess == 1) {
                // The whole result object is passed on unchanged, for use by the WeChat or Alipay
                // request that follows.
                mInteractorOutput.onGetCourseOrderOfPaySuccess(it.result)
            } else {
                mInteractorOutput.onGetCourseOrderOfPayError(it.errorMsg)
            }
        }, {
            LogUtils.e("生成购买订单 error: " + it?.message)
            mInteractorOutput.onGetCourseOrderOfPayError("网络异常")
        })
    }

    override fun requestWxPay(wxPayResult: WXPayResult) {
        LogUtils.e("发起微信支付")
        val req = PayReq()
        req.appId = App.WX_APP_ID
        req.partnerId = wxPayResult.partnerId
        req.prepayId = wxPayResult.prepayId
        req.nonceStr = wxPayResult.nonceStr
        req.timeStamp = wxPayResult.timeStamp
        // packageValue is the fixed string Sign=WXPay. appId comes from App.WX_APP_ID, and every
        // other field is copied from the server's prepay result.
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayResult.sign
        // The output is registered with PayManager before WXPay is called, so a failed PayCallback
        // cast throws before any request is sent.
        PayManager.setCallback(mInteractorOutput as PayCallback)
        PayManager.WXPay(req)
    }

    override fun requestAliPay(mView: Activity, aliPayOrder: String) {
        LogUtils.e("支付宝支付 param： " + aliPayOrder)
        // PayTask is built inside create, so with subscribeOn(io) both its construction and the
        // blocking payV2 call in map run off the UI thread. The emitter sends one item and never
        // completes.
        Observable.create(ObservableOnSubscribe<PayTask> {
            LogUtils.e("create thread is :" + Thread.currentThread().name)
            it.onNext(PayTask(mView))
        })
                .subscribeOn(Schedulers.io())
                .map { payTask ->
                    LogUtils.e("Observer thread is :" + Thread.currentThread().name)
                    // payV2 is called with true as its second argument and returns a map of result
                    // fields, which is passed downstream unchanged.
                    val result = payTask.payV2(aliPayOrder, true)
                    LogUtils.e("map  支付宝结果： $result")
                    result
                }
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe { t: Map<String, String> ->
            LogUtils.e("支付宝支付结果： " + t.toString())
            // 支付结果返回的信息， 可以在这里获取
            val resultInfo = t["result"]
            // 返回结果的状态码；
            when (t["resultStatus"]) {
                "9000" -> mInteractorOutput.onAliPaySuccess()
                "4000" -> mInteractorOutput.onAliPayCancel("支付失败")
                "6002" -> mInteractorOutput.onAliPayCancel("网络错误")
                "6001" -> mInteractorOutput.onAliPayCancel("支付取消")
            }

        }
    }

}

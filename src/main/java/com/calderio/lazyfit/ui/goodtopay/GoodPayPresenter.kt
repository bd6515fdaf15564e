/*
 * Drives a checkout screen. bindData supplies the order number, price and a payment deadline,
 * which start shows as a price and a mm:ss countdown. The pay button asks the interactor to create
 * a payment for the chosen channel. On success, Alipay runs on a worker thread and its result map
 * comes back through a Handler, while WeChat is handed to the interactor and its response, stored
 * by onReq, is read in resume. Finished payments go to the order detail screen through the router,
 * and the countdown reaching zero takes the same path as the cancel button; bindData must run
 * before start so the deadline and price are set.
 */
package com.calderio.lazyfit.ui.goodtopay

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alipay.sdk.app.PayTask
import com.calderio.data.dto.PayGood
import com.calderio.data.dto.UserBean
import com.calderio.data.model.PayResult
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.Arith
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelbase.BaseResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class GoodPayPresenter : BasePresenter(), GoodPayContracts.Presenter, GoodPayContracts.InteractorOutput {

    /**
     * Last WeChat response delivered through onReq; resume reads it and sets it back to null, so
     * one response is handled only once.
     */
    var mResp: BaseResp? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is cast to the view contract, so a host that does not implement
        // GoodPayContracts.View throws here.
        mView = parent as GoodPayContracts.View
    }

    var mView: GoodPayContracts.View? = null
    val mInteractor: GoodPayContracts.Interactor by lazy {
        GoodPayInteractor(this)
    }

    val mRouter: GoodPayContracts.Router by lazy {
        // Lazy, so activity is read at the first navigation rather than at construction.
        GoodPayRouter(activity as Activity)
    }

    var mRequestOrder = ""
    var mPrice = 0.0
    var mCountDown = 0
    var isFirstCountDown = true
    var mDisposable: Disposable? = null
    /**
     * Emits 0, 1, 2 and onward once per second, starting immediately; onCountDown limits and
     * reverses it.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)
    var mPayType = "app_weixin"
    var mOrderNum = ""
    var isFromGoodsCart = true

    override fun start() {
        // When isInit is false, nothing is shown and no countdown starts.
        if (isInit) {
            onCountDown(mCountDown)
            mView!!.showOrderSummary(Arith.double2String(mPrice))
        }
    }

    override fun bindData(orderNum: String, price: Double, count: Int) {
        mOrderNum = orderNum
        mPrice = price
        mCountDown = count
        // A count of exactly 900 marks the order as coming from the cart, so 900 gives true and
        // 600 gives false; this decides where cancel and timeout navigate.
        isFromGoodsCart = count == 900
    }

    override fun onUseWeChatPay() {
        mPayType = "app_weixin"
    }

    override fun onUseAlipayPay() {
        mPayType = "app_alipay"
    }

    override fun onPayButtonClick() {
        mView!!.setPayButtonDisable()
        mView!!.showLoading()
        // Reads the stored user from Hawk under "user", and its uid goes into the payment request.
        val user = Hawk.get<UserBean>("user")
        mInteractor.onPayGood(user.uid, mOrderNum, mPayType)
    }

    override fun onPaymentCancelButtonClick() {
        // Cart orders go to the order detail screen, which also finishes this activity; other
        // orders just close this screen.
        if (isFromGoodsCart) {
            mRouter.routingGoodOrderDetail(mOrderNum)
        } else {
            mRouter.back()
        }
    }

    private fun onCountDown(count: Int) {
        // The first call has no earlier subscription; later calls dispose the running one so two
        // countdowns never tick together.
        if (isFirstCountDown)
            isFirstCountDown = false
        else
            mDisposable!!.dispose()
        // take(count + 1) with count - it yields count down to 0, so a count of 3 shows 0:03,
        // 0:02, 0:01 and 0:00 over about three seconds, then completes.
        mDisposable = mObservable!!.take((count + 1).toLong())
                .map { count - it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Minutes, then seconds padded to two digits, so 125 becomes "2:05" and 60
                    // becomes "1:00".
                    mView!!.showCountDown((it / 60).toString() + ":" + (if (((it % 60)) < 10) "0"+(it % 60).toString() else it % 60))
                }, {

                }, {
                    // Completion after showing 0 acts like the cancel button.
                    onPaymentCancelButtonClick()
                })
    }

    var isRequestWxPay: Boolean = false

    override fun onPayGoodSuccess(payGoodResult: PayGood) {
        mView!!.setPayButtonEnable()
        if (mPayType != "app_alipay") {
            mInteractor.requestWxPay(payGoodResult)
            // Tells resume to look for a WeChat response when the user returns to this screen.
            isRequestWxPay = true
        } else {
            // The alipay field is the order string passed to payV2, and a null field throws here.
            mAliResult = payGoodResult.alipay!!
            requestAliPay()
        }
    }

    override fun onPayGoodError(msg: String) {
        mView!!.setPayButtonEnable()
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    var mAliResult = ""

    private fun requestAliPay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (ContextCompat.checkSelfPermission((activity as Context), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Uses request code 1, and openAliPay is not called on this path.
                ActivityCompat.requestPermissions(activity as Activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
            } else {
                openAliPay()
            }
        }else{
            openAliPay()
        }
    }

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Result map from payV2; resultStatus picks a case below, and any other status
                    // leaves the screen unchanged.
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    when (payResult.resultStatus) {
                        "9000" -> onAliPaySuccess()
                        "6001" -> onAliPayCancel("支付取消")
                        "4000" -> onAliPayCancel("支付失败")
                        "6002" -> onAliPayCancel("网络错误")
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun openAliPay() {
        LogUtils.e("支付宝支付PARAM： $mAliResult")
        // payV2 blocks, so it runs on a new thread and posts its result to mHandler, which handles
        // it on the thread it was created on.
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(activity as Activity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(mAliResult, true)
            LogUtils.e("支付宝支付结果： $result")
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    private val SDK_PAY_FLAG = 1

    override fun onReq(resp: BaseResp) {
        mResp = resp
    }

    override fun resume() {
        mView!!.hideLoading()
        if (isRequestWxPay) {
            // Returning before the callback keeps isRequestWxPay set, so a later resume checks
            // again.
            if (mResp == null) {
                LogUtils.e("发起微信支付，尚未回调")
                return
            }
            // The flag and stored response are cleared before the switch, so an errCode other than
            // these three is used up without navigation.
            isRequestWxPay = false
            val resp = mResp!!
            mResp = null
            when (resp.errCode) {
                //支付成功回调
                BaseResp.ErrCode.ERR_OK -> {
                    LogUtils.e("支付成功")
                    mView?.showError("支付成功")
                    mRouter.routingGoodOrderDetail(mOrderNum)
                }
            //支付取消回调
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    LogUtils.e("支付取消")
                    mView?.showError("支付取消")
                    mRouter.routingGoodOrderDetail(mOrderNum)
                }
            //支付失败回调
                BaseResp.ErrCode.ERR_COMM -> {
                    LogUtils.e("支付失败")
                    mView?.showError("支付失败")
                    mRouter.routingGoodOrderDetail(mOrderNum)
                }
            }
        }
    }

    override fun onAliPaySuccess() {
        //支付成功回调
        LogUtils.e("支付成功")
        mView!!.hideLoading()
        // Unlike cancel, success goes straight to the order detail screen.
        mRouter.routingGoodOrderDetail(mOrderNum)
    }

    override fun onAliPayError() {
        //支付失败回调
        LogUtils.e("支付失败")
        mView!!.hideLoading()
        mRouter.routingGoodOrderDetail(mOrderNum)
    }

    override fun onAliPayCancel(msg: String) {
        //支付异常回调
        LogUtils.e("支付异常")
        mView!!.hideLoading()
        // The user stays here and can pay again, since onPayGoodSuccess re-enabled the button.
        mView!!.showError(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it cannot reach the view or router after the screen is gone.
        if (mDisposable != null && !mDisposable!!.isDisposed)
            mDisposable!!.dispose()
    }
}

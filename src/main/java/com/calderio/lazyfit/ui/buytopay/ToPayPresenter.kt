/*
 * Drives a payment screen for an existing order. It loads the order's remaining valid time and,
 * when isInit is set, the user's balance, then lets the user pay by WeChat, Alipay or balance, and
 * routes to a result screen or back. Requests go out through mInteractor, which answers on the
 * InteractorOutput callbacks here, while mRouter handles navigation. bindData must run before
 * start, because start and the payment calls read the order fields it sets. WeChat outcomes arrive
 * through onReq and are read in resume, while Alipay runs on a worker thread and reports back
 * through mHandler.
 */
package com.calderio.lazyfit.ui.buytopay

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.OrderValidTime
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

class ToPayPresenter : BasePresenter(), ToPayContracts.Presenter, ToPayContracts.InteractorOutput {

    var mView: ToPayContracts.View? = null
    var mFromOrderDetail: Boolean = false   //从订单详情进入时，取消支付直接返回，不取消订单
    var mOrderId = 0L
    var mOrderNum = ""
    var mScheduleId = 0
    var mPrice = 0.0
    var mType = 1
    /**
     * Cold ticker that emits 0, 1, 2 and so on once a second, starting immediately; each countdown
     * subscribes afresh, so every restart begins again from zero.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)
    var mDisposable: Disposable? = null
    var isFirstCountDown = true //首次倒计时没有需要释放的订阅
    var isCallWxPay = false
    var isCallAliPay = false
    /**
     * Value of Message.what that marks an Alipay result for mHandler.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Chosen method as set by the onUse methods: 1 is Alipay, 2 is WeChat and 4 is balance; the
     * default is WeChat.
     */
    var mPayType = 2
    var mRequestOrder = ""
    var mAliResult = ""
    /**
     * Last WeChat response stored by onReq; resume consumes it and sets it back to null.
     */
    var mResp: BaseResp? = null
    var mClassId: Long? = null  //课程ID
    var mCouponTicketNum: String? = null  //券号
    var isBalanceEnough = false //余额是否足够

    val mInteractor: ToPayContracts.Interactor by lazy { ToPayInteractor(this) }
    /**
     * The lazy router reads activity on first use, so it must not be touched before the presenter
     * has an activity.
     */
    val mRouter: ToPayContracts.Router by lazy { ToPayRouter(activity!!) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parent must implement ToPayContracts.View, otherwise this cast throws.
        mView = parent as ToPayContracts.View
    }

    override fun start() {
        // Loading is hidden again by the valid-time and balance callbacks.
        mView!!.showLoading()
        mInteractor.getOrderValidTime(mOrderNum)
        // The order's remaining time is fetched either way; balance and summary are loaded only
        // when isInit is true.
        if (isInit) {
            val user = Hawk.get<UserBean>("user")
            mInteractor.queryUserBalance(user.uid)
            val priceStr = Arith.double2String(mPrice)
            mView!!.showOrderSummary(priceStr)
            if (mType == 3) {  //该类型支持余额支付
                mView!!.showBalancePay()
            }
        }
    }

    override fun bindData(fromOrderDetail: Boolean, orderNum: String, orderId: Long, scheduleId: Int, price: Double, type: Int, classId: Long?, couponTicketNum: String?) {
        this.mFromOrderDetail = fromOrderDetail
        this.mOrderNum = orderNum
        this.mOrderId = orderId
        this.mScheduleId = scheduleId
        this.mPrice = price
        this.mType = type
        this.mClassId = classId
        this.mCouponTicketNum = couponTicketNum
        LogUtils.e("bindData  mOrderNum: $mOrderNum")
    }

    override fun onUseWeChatPay() {
        mPayType = 2
    }

    override fun onUseAlipayPay() {
        mPayType = 1
    }

    override fun onUseBalancePay() {
        mPayType = 4
    }

    override fun onPayButtonClick() {
        // Balance payment is refused locally when the last balance query found too little; the
        // flag stays false until queryUserBalanceSuccess sets it.
        if (mPayType == 4 && !isBalanceEnough) {
            mView!!.showError("余额不足，请先充值！")
        } else {
            mView!!.setPayButtonDisable() //设置支付按钮不可点
            mView!!.showLoading()
            // The pay button is enabled again in both the success and the error callback of this
            // request.
            mInteractor.getCourseOrderOfPay(mOrderNum, mPayType, mPrice)
        }
    }

    /**
     * Also runs when the countdown completes, so an expired order is handled the same way as a
     * user cancel.
     */
    override fun onPaymentCancelButtonClick() {
        if (mFromOrderDetail) {   //从订单详情进入时直接返回
            mRouter.back()
        } else {
            if (!isCallWxPay && !isCallAliPay) {   //微信和支付宝都没有调起过时取消订单，否则直接返回
                mView!!.showLoading()
                mInteractor.deleteOrder(mOrderId, mOrderNum, mScheduleId, mType, mClassId, mCouponTicketNum)
            } else {
                mRouter.back()
            }
        }
    }

    override fun onGetOrderValidTimeSuccess(orderValidTime: OrderValidTime) {
        mView!!.hideLoading()
        onCountDown(orderValidTime.status)
    }

    override fun onGetOrderValidTimeFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * count is the number of seconds left. take(count + 1) lets ticks 0 to count through, and map
     * turns them into count down to 0. For example, count 125 shows 2:05 at once and 0:00 after
     * 125 seconds, and then completion calls onPaymentCancelButtonClick. Seconds under 10 get a
     * leading zero, and stream errors are ignored.
     */
    private fun onCountDown(count: Int) {
        if (isFirstCountDown) {
            isFirstCountDown = false
        } else {
            // A repeated call, for example when start runs again, stops the previous countdown so
            // only one timer updates the view.
            mDisposable!!.dispose()
        }
        mDisposable = mObservable!!.take(count + 1L)
                .map { number -> count - number }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t -> mView!!.showCountDown(""+t/60+":"+if (t%60 < 10) "0"+t%60 else t%60)}, { }, { onPaymentCancelButtonClick() })
    }

    override fun onGetCourseOrderOfPaySuccess(orderResult: OrderResult?) {
        mView!!.setPayButtonEnable()
        when (mPayType) {
            1 -> {
                mAliResult = orderResult!!.alipay!!
                requestAliPay()
            }
            2 -> {
                // isCallWxPay is set after the request so that resume knows to look for the WeChat
                // answer when the user returns.
                mInteractor.requestWxPay(orderResult!!.weChat)
                isCallWxPay = true
            }
            4 -> {
                // Balance payment needs no outside app, so success of this request is treated as a
                // paid order.
                mRouter.routingPayResult(true, mPrice, mOrderNum)
            }
        }
    }


    /**
     * On API 23 and above with the phone-state permission missing, only the permission request is
     * made here and openAliPay is not called. openAliPay belongs to the contract, so it can be
     * called later from outside.
     */
    private fun requestAliPay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity!!,
                            Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity!!,
                        arrayOf(Manifest.permission.READ_PHONE_STATE), 1)

            } else {

                openAliPay()
            }
        } else {

            openAliPay()
        }
    }

    override fun openAliPay() {
        LogUtils.e("支付宝支付PARAM： $mAliResult")
        // Set first so that a cancel press while Alipay is open goes back instead of deleting the
        // order.
        isCallAliPay = true
        // payV2 blocks until Alipay finishes, which is why it runs on a new thread; the result map
        // is handed to mHandler to be handled on the handler's looper.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            //调用支付接口
            val result = alipay.payV2(mAliResult, true)
            LogUtils.e("支付宝支付结果： $result")
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 在子线程中调用支付
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Cleared on any result, so a later cancel press can delete the order again.
                    isCallAliPay = false
                    val map = msg.obj as Map<String, String>
                    val payResult = PayResult(map)
                    val resultStatus = payResult.resultStatus
                    // Only 9000 leads to the success route. 4000, 6001 and 6002 show a message and
                    // stay on this screen, and any other status does nothing.
                    when (resultStatus) {
                        "9000" -> {
                            onAliPaySuccess()
                        }
                        "4000" -> {
                            onAliPayCancel("支付失败")
                        }
                        "6001" -> {
                            onAliPayCancel("支付取消")
                        }
                        "6002" -> {
                            onAliPayCancel("网络错误")
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onGetCourseOrderOfPayError(msg: String) {
        mView!!.setPayButtonEnable()
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onReq(resp: BaseResp) {
        mResp = resp
    }

    /**
     * This check runs on each resume while a WeChat payment is pending. With no response yet the
     * flag stays set, so the next resume checks again.
     */
    override fun resume() {
        mView!!.hideLoading()
        if (isCallWxPay) {    //需要是从微信回来后才回调
            if (mResp == null) {
                LogUtils.e("发起微信支付，尚未回调")
            } else {
                isCallWxPay = false
                // Codes other than the three below leave the screen as it is, but the pending
                // state is still cleared.
                when (mResp!!.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Log.d("TAG", "支付取消")
                        mView?.showError("支付取消")
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        Log.d("TAG", "支付成功")
                        mRouter.routingPayResult(true, mPrice, mOrderNum)
                    }
                    BaseResp.ErrCode.ERR_COMM -> {
                        Log.d("TAG", "支付失败")
                        mRouter.routingPayResult(false, null, null)
                    }
                }
                mResp = null
            }
        }
    }

    override fun onAliPaySuccess() {
        Log.d("TAG", "支付成功")
        mView!!.hideLoading()
        mRouter.routingPayResult(true, mPrice, mOrderNum)
    }

    override fun onAliPayError() {
        Log.d("TAG", "支付失败")
        mView!!.hideLoading()
        mRouter.routingPayResult(false, null, null)
    }

    override fun onAliPayCancel(msg: String) {
        Log.d("TAG", "支付异常")
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onDeleteOrderSuccess(msg: String) {
        // showError is also used to show this confirmation.
        mView!!.showError("订单已取消")
        mRouter.back()
    }

    override fun onDeleteOrderFail(msg: String) {
        // The screen is left even when deleting fails.
        mRouter.back()
    }

    override fun queryUserBalanceSuccess(balance: BalanceBean) {
        mView!!.hideLoading()
        // The balance on the user object read from Hawk is set to cash plus gift balance and
        // compared with the price. For example, 30 + 5 = 35 against a price of 40 shows the
        // shortfall text and blocks balance payment.
        val user = Hawk.get<UserBean>("user")
        user.balance = balance.balance + balance.giftBalance
        if (user.balance >= mPrice) {
            mView!!.showUserBalance("剩余¥${Arith.double2String(user.balance)}")
            isBalanceEnough = true
        } else {
            mView!!.showUserBalance("余额不足（剩余¥${Arith.double2String(user.balance)}）")
            isBalanceEnough = false
        }
    }

    override fun queryUserBalanceError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it cannot call onPaymentCancelButtonClick or touch the view after
        // the presenter is destroyed.
        mDisposable?.apply {
            if(!isDisposed) dispose()
        }
    }
}

/*
 * Drives the week-plan payment screen. start shows the order price and asks the interactor for the
 * user's balance, and the chosen pay type decides whether the pay button may submit. The order
 * result from the interactor then goes to Alipay or WeChat, or ends at once for balance payment.
 * Alipay runs its blocking payV2 call on a worker thread and posts the result map back through
 * mHandler. WeChat only sets isRequestWxPay, and the response stored by onReq is handled on the
 * next resume. bindData must run before start so the order number and price are set, and onAttach
 * must run first because most callbacks dereference mView with !!.
 */
package com.calderio.lazyfit.ui.weekplan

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
import com.calderio.data.dto.UserBean
import com.calderio.data.model.PayResult
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelbase.BaseResp

class WeekPlanPresenter : BasePresenter(), WeekPlanContracts.Presenter, WeekPlanContracts.InteractorOutput {
    var mOrderNum: String = ""
    var mPrice = 0.0
    /**
     * Pay type code read by onPayButtonClick and balanceForPaySuccess and sent to the interactor:
     * 1 is Alipay, 2 is WeChat and 4 is balance, as set by the onUse...Pay methods.
     */
    var mPayType = 4// 默认余额支付

    val mInteractor: WeekPlanContracts.Interactor by lazy { WeekPlanInteractor(this) }
    val mRouter: WeekPlanContracts.Router by lazy { WeekPlanRouter(activity!!) }
    var mView: WeekPlanContracts.View? = null

    /* 用来发起支付宝支付 */
    var mAliResult = ""
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * results posted from openAliPay's worker thread reach the view on that thread. Any status not
     * listed here does nothing.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                val resultStatus = PayResult(msg.obj as Map<String, String>).resultStatus
                when (resultStatus) {
                    "9000" -> onAliPaySuccess()
                    "4000" -> onAliPayCancel("支付失败")
                    "6001" -> onAliPayCancel("支付取消")
                    "6002" -> onAliPayCancel("网络错误")
                    else -> {
                    }
                }
            }
        }
    }

    /* 用来发起微信支付 */
    var mResp: BaseResp? = null
    /**
     * Set once the WeChat request is sent, so resume can tell a return from WeChat apart from any
     * other resume. It stays true until a response has been handled.
     */
    var isRequestWxPay: Boolean = false

    /**
     * Stays false until queryUserBalanceSuccess finds enough money, so balance payment is refused
     * before the query answers.
     */
    var isBalanceEnough: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement the View contract, or this cast throws.
        mView = parent as WeekPlanContracts.View
    }

    override fun bindData(orderNum: String, orderPrice: Double) {
        mOrderNum = orderNum
        mPrice = orderPrice
    }

    override fun start() {
        // When isInit is false, start returns before any view or network call.
        if (!isInit) {
            return
        }
        val user = Hawk.get<UserBean>("user")
        mView!!.showPrice(mPrice)

        mView!!.showLoading()
        // The stored user's uid keys the query; the answer arrives in queryUserBalanceSuccess or
        // queryUserBalanceError.
        mInteractor.queryUserBalance(user.uid)
    }

    override fun resume() {
        mView!!.hideLoading()
        // A resume with no pending WeChat request only hides the loading view.
        if (isRequestWxPay) {
            // The screen can resume before onReq delivers the response; the flag stays set so a
            // later resume handles it.
            if (mResp == null) {
                LogUtils.e("发起微信支付，尚未回调")
                return
            } else {
                isRequestWxPay = false
                val resp = mResp!!
                // Both the flag and the stored response are cleared before dispatch, so each
                // response is handled once even if resume runs again.
                mResp = null
                // Any other error code falls through with no route or message.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        Log.d("TAG", "支付成功")
                        // 跳转到支付结果界面
                        mRouter.routingPayResult(true, mPrice)
                    }// 支付成功
                    BaseResp.ErrCode.ERR_COMM -> {
                        Log.d("TAG", "支付失败")
                        mRouter.routingPayResult(false, null)
                    }// 支付失败
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Log.d("TAG", "支付取消")
                        mView?.showError("支付取消")
                    }// 用户取消
                }
            }

        }
    }

    /**
     * 使用微信支付
     */
    override fun onUseWeChatPay() {
        mPayType = 2
    }

    /**
     * 使用支付宝支付
     */
    override fun onUseAlipayPay() {
        mPayType = 1
    }

    /**
     * 使用余额支付
     */
    override fun onUseBalancePay() {
        mPayType = 4
    }

    /**
     * 点击支付按钮
     */
    override fun onPayButtonClick() {
        // Only balance payment is checked locally, against the last balance query. Alipay and
        // WeChat always go to the interactor.
        if (mPayType == 4 && !isBalanceEnough) {
            mView!!.showError("余额不足，请先充值！")
        } else {
            // The button stays disabled until balanceForPaySuccess or balanceForPayError enables
            // it again.
            mView!!.setPayButtonDisable()
            mView!!.showLoading()
            mInteractor.balanceForPay(mOrderNum, mPayType, mPrice)
        }
    }

    override fun balanceForPaySuccess(payResult: OrderResult?) {
        mView!!.hideLoading()
        mView!!.setPayButtonEnable()//恢复支付按钮
        // Branches on mPayType as it is when the reply arrives, not when the request was sent.
        when (mPayType) {
            1 -> {// 支付宝
                mAliResult = payResult!!.alipay!!
                requestAliPay()
            }
            2 -> {// 微信
                // Clears any older response before sending, so resume only sees one for this
                // request.
                mResp = null
                mInteractor.requestWxPay(payResult!!.weChat)
                isRequestWxPay = true
            }
            4 -> {// 余额支付
                // Balance payment routes straight to a successful result with price 0.0 rather
                // than mPrice.
                mRouter.routingPayResult(true, 0.0)
            }
        }
    }

    override fun balanceForPayError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
        mView!!.setPayButtonEnable()//恢复支付按钮
    }

    /**
     * 请求支付宝支付
     */
    private fun requestAliPay() {
        // READ_PHONE_STATE is checked at runtime only from Android M on; older versions open
        // Alipay directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果没有权限，请求权限
            if (ContextCompat.checkSelfPermission(activity!!,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                // After requesting the permission, this method does nothing more; payment starts
                // only when openAliPay is called later.
                ActivityCompat.requestPermissions(activity!!,
                        arrayOf(Manifest.permission.READ_PHONE_STATE),
                        1)
            } else {//拥有了权限
                openAliPay()
            }
        } else {
            openAliPay()
        }
    }

    /**
     * 打开支付宝支付，与权限申请分开
     */
    override fun openAliPay() {
        LogUtils.e("支付宝支付PARAM： $mAliResult")
        // payV2 blocks until the Alipay flow ends, so it runs off the calling thread. The map it
        // returns goes to mHandler, where its resultStatus picks the callback.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(mAliResult, true)
            LogUtils.e("支付宝支付结果： ${result.toString()}")

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 在子线程中发起支付
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Only stores the WeChat response; resume acts on it.
     */
    override fun onReq(resp: BaseResp) {
        mResp = resp
    }

    override fun onAliPaySuccess() {
        Log.d("TAG", "支付成功")
        mView!!.hideLoading()
        // 跳转到支付结果界面
        mRouter.routingPayResult(true, mPrice)
    }

    override fun onAliPayError() {
        Log.d("TAG", "支付失败")
        mView!!.hideLoading()
        mRouter.routingPayResult(false, null)
    }

    override fun onAliPayCancel(msg: String) {
        Log.d("TAG", "支付异常")
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun queryUserBalanceSuccess(balance: BalanceBean) {
        mView!!.hideLoading()

        val user = Hawk.get<UserBean>("user")
        // Gift balance counts toward paying. For example, 30.0 plus 20.0 gives 50.0, which covers
        // a 45.0 order and sets isBalanceEnough.
        user.balance = balance.balance + balance.giftBalance
        if (user.balance >= mPrice) {
            mView!!.showUserBalance("剩余¥${user.balance}")
            isBalanceEnough = true
        } else {
            mView!!.showUserBalance("余额不足（剩余¥${user.balance}）")
            isBalanceEnough = false
        }
    }

    override fun queryUserBalanceError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Clears login state through the router and sends the user to the login screen.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    /**
     * Message code that marks Alipay results in mHandler.
     */
    private val SDK_PAY_FLAG = 1
}

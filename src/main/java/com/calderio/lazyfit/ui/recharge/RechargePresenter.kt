/*
 * Drives the recharge screen. It stores the order number and price, tracks the chosen channel (1
 * Alipay, 2 WeChat, WeChat by default), and on a pay click asks the interactor to create the
 * payment before starting the matching SDK. The WeChat response arrives through onReq into mResp
 * and is acted on only in resume, with isRequestWxPay marking a pending request. Alipay runs here
 * on a worker thread and posts its result map through mHandler. Outcomes end in a router call or
 * an error shown on the view.
 */
package com.calderio.lazyfit.ui.recharge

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
import com.calderio.data.dto.OrderResult
import com.calderio.data.model.PayResult
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseResp

class RechargePresenter : BasePresenter(), RechargeContracts.Presenter,
    RechargeContracts.InteractorOutput {

    /**
     * Passes this presenter as the output, so it must also satisfy the interactor's casts to
     * RxLifecycle.Impl and PayCallback.
     */
    val mInteractor: RechargeContracts.Interactor by lazy { RechargeInteractor(this) }
    /**
     * Created on first use, so getActivity() must be non-null at that moment or the !! throws.
     */
    val mRouter: RechargeContracts.Router by lazy { RechargeRouter(getActivity()!!) }

    var mView: RechargeContracts.View? = null

    var mOrderNum: String = ""
    var mPayType = 2
    var mPrice: Double = 0.0
    var mAliResult: String = ""
    var mResp: BaseResp? = null

    var isRequestWxPay: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement RechargeContracts.View, or this cast throws.
        mView = parent as RechargeContracts.View
    }

    override fun bindData(orderNum: String, orderPrice: Double) {
        mOrderNum = orderNum
        mPrice = orderPrice
    }

    override fun start() {
        if (isInit) {
            mView!!.showPrice(mPrice)
        }
    }

    override fun resume() {
        mView!!.hideLoading()
        if (isRequestWxPay) {
            // A null mResp means the WeChat callback has not arrived yet. The flag stays set, so a
            // later resume checks again.
            if(mResp == null) {
                LogUtils.e("发起微信支付，尚未回调")
            }else {
                // The flag is cleared before handling, so each WeChat response is acted on only
                // once. Error codes other than the three below do nothing.
                isRequestWxPay = false
                when (mResp!!.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Log.d("TAG", "支付取消")
                        mView?.showError("支付取消")
                    }
                    BaseResp.ErrCode.ERR_COMM -> {
                        Log.d("TAG", "支付失败")
                        mRouter.routingPayResult(false, null)
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        Log.d("TAG", "支付成功")
                        mRouter.routingPayResult(true, mPrice)
                    }
                }
            }

        }
    }

    override fun onUseWeChatPay() {
        mPayType = 2
    }

    override fun onUseAlipayPay() {
        mPayType = 1
    }

    override fun onPayButtonClick() {
        // The button stays disabled until balanceForPaySuccess or balanceForPayError re-enables
        // it.
        mView!!.setPayButtonDisable()
        mView!!.showLoading()
        mInteractor.balanceForPay(mOrderNum, mPayType, mPrice)
    }

    override fun balanceForPaySuccess(payResult: OrderResult?) {
        mView!!.hideLoading()
        mView!!.setPayButtonEnable()
        // For example, after onUseAlipayPay sets mPayType to 1, the alipay order string is used.
        // Any other value takes the WeChat branch.
        if (mPayType == 1) {
            mAliResult = payResult!!.alipay!!
            requestAliPay()
        } else {
            // Clearing mResp stops a response from an earlier attempt from being read as this
            // one's result. The flag is set after the request is sent.
            mResp = null
            mInteractor.requestWxPay(payResult!!.weChat)
            isRequestWxPay = true
        }
    }

    override fun balanceForPayError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
        mView!!.setPayButtonEnable()
    }

    private fun requestAliPay() {
        // On API 23 and above, READ_PHONE_STATE must be granted first. If it is missing, the
        // permission is requested with code 1 and openAliPay is not called in that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    getActivity()!!, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    getActivity()!!, arrayOf(Manifest.permission.READ_PHONE_STATE), 1
                )
            }else {
                openAliPay()
            }
        }else {
            openAliPay()
        }
    }

    override fun openAliPay() {
        LogUtils.e("支付宝支付PARAM： $mAliResult")
        // payV2 blocks until the user finishes, so it runs on a new Thread and sends its result
        // map back through mHandler.
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(getActivity()!!)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(mAliResult, true)
            LogUtils.e("支付宝支付结果： ${result.toString()}")

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Tags the message so handleMessage can recognise the Alipay result.
     */
    private val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Wraps the raw result map. The status codes map the same way as in the
                    // interactor's Alipay path, and other codes are ignored.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    when (resultStatus) {
                        "9000" -> this@RechargePresenter.onAliPaySuccess()
                        "6001" -> this@RechargePresenter.onAliPayCancel("支付取消")
                        "4000" -> this@RechargePresenter.onAliPayCancel("支付失败")
                        "6002" -> this@RechargePresenter.onAliPayCancel("网络错误")
                    }
                }
            }
        }
    }

    /**
     * Only stores the WeChat response. It is evaluated in resume when the screen returns.
     */
    override fun onReq(resp: BaseResp) {
        mResp = resp
        LogUtils.e("mResp: $mResp")
    }

    override fun onAliPaySuccess() {
        Log.d("TAG", "支付成功")
        mView!!.hideLoading()
        mRouter.routingPayResult(true, mPrice)
    }

    override fun onAliPayError() {
        Log.d("TAG", "支付失败")
        mView!!.hideLoading()
        // Failure routes to the result screen with a null price, unlike success, which passes
        // mPrice.
        mRouter.routingPayResult(false, null)
    }

    override fun onAliPayCancel(msg: String) {
        Log.d("TAG", "支付异常")
        mView!!.hideLoading()
        // Cancellation keeps the user on this screen and only shows the message.
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        // An expired authorization shows the message and then routes to login.
        mRouter.routingLogin()
    }
}

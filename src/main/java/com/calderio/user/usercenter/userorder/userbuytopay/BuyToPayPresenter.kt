/*
 * Runs a checkout screen for one order. It starts a per-second payment countdown, asks the view
 * model for prepay data when pay is pressed, and sends each response to a payment flow opened
 * through an ARouter pay-proxy page. Results return through onActivityResult, keyed by the request
 * code each flow used, or by polling the order result in onResume for the payWay 18 flow. Every
 * outcome ends in onPayResult, which returns payStatus and callBack as the activity result, then
 * shows a toast, tracks the result or opens the result page. bindData must run before onCreat,
 * which reads the countdown, price and balance.
 */
package com.calderio.user.usercenter.userorder.userbuytopay

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.WechatPay
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.PrePayNewResult
import com.calderio.user.tracker.UserTracker
import com.calderio.lazyfit.util.Arith
import com.calderio.user.utils.TimeUtil
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The view is cast to BaseActivity throughout, so it is expected to be an activity even though
 * createViewModel also accepts a Fragment.
 */
class BuyToPayPresenter(val mView: BuyToPayContracts.View) : BasePresenter(), BuyToPayContracts.Presenter {

    /**
     * Copied into the result intent as the "callBack" extra on every payment outcome.
     */
    private var callBack: String? = null
    /**
     * When false, a "success" result only finishes the screen, with no toast, no tracking and no
     * result page.
     */
    private var jumpNextPage = true

    var isCallAliPay: Boolean = false
    var isCallWxPay: Boolean = false
    /**
     * Set only by onResume and reset in handlePrePayResult. It makes the first resume after
     * payOrderId is set skip the result query.
     */
    private var orderStatus = false

    /**
     * Built on first access, which happens in onCreat when the LiveData observers are registered.
     */
    val viewModel: BuyToPayContracts.ViewModel by lazy { createViewModel(this) }
    /**
     * ****************************成员变量*******************************
     */

    //全部支付金额
    var mPrice: Double = 0.toDouble()
    /**
     * Subtracted from mPrice to get the amount shown in the order summary.
     */
    var mCostBalance: Double = 0.toDouble()
    //剩余支付时间（单位：s）
    var mCountDown: Int = 0
    /**
     * Order type from bindData. onPayButtonClick maps it to a buyType, and the result page
     * receives it as "type".
     */
    var mType: Int = 0

    var mRequestOrder = ""
    /**
     * Subscription of the running countdown. It is disposed by finishPayAgainCountdown or replaced
     * by a later onCountDown.
     */
    var mDisposable: Disposable? = null
    var isFirstCountDown = true
    /**
     * Ticks 0, 1, 2 and so on, once per second, starting immediately. onCountDown turns these
     * ticks into remaining seconds.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)

    var mOrderNum = ""//订单编号
    var mAliResult = ""//阿里支付需要的签名
    /**
     * Selected payment method, set through onUsePatType. handlePrePayResult branches on 1, 2, 4,
     * 14, 15 and 18. It defaults to 2, the requestWeChatPay branch.
     */
    var mPayType = 2
    /**
     * Order id of the payWay 18 mini-program payment. While it is non-null, onResume polls the
     * order's payment result.
     */
    private var payOrderId: String? = null
    var mFlag = ""//埋点需要的标识

    /**
     * Sent with every prepay request. -1 is the default when setAliPayPeriods has not been called.
     */
    var mAliPayInstallmentPeriods = -1//分期数，有值表示使用分期


    /**
     * Stores the order data that onCreat and the payment requests read later.
     */
    override fun bindData(orderNum: String, price: Double, costBalance: Double, countDown: Int, type: Int, flag: String) {
        mOrderNum = orderNum
        mPrice = price
        mCostBalance = costBalance
        mCountDown = countDown
        mType = type
        // An empty flag leaves the earlier mFlag in place, which is "" unless set before.
        if (flag.isEmpty()) return
        mFlag = flag
    }

    /**
     * Request codes 49, 50, 51 and 52 match the navigations in requestWeChatPay, openAliPay,
     * openUnionPay and requestZhaoShangWeChatPay. All four handle the result the same way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            49 -> {
                // -1 is Activity.RESULT_OK. Any other result code is ignored, and so is a request
                // code outside 49 to 52.
                if (resultCode == -1) {
                    val string = data!!.getStringExtra("payStatus")!!
                    onPayResult(string)
                }
            }
            50 -> {
                if (resultCode == -1) {
                    val string = data!!.getStringExtra("payStatus")!!
                    onPayResult(string)
                }
            }
            51 -> {
                if (resultCode == -1) {
                    val string = data!!.getStringExtra("payStatus")!!
                    onPayResult(string)
                }
            }
            52 -> {
                if (resultCode == -1) {
                    val string = data!!.getStringExtra("payStatus")!!
                    onPayResult(string)
                }
            }
        }
    }

    /**
     * Starts the countdown and shows the payable amount. It then subscribes to the three view
     * model streams, with the activity as lifecycle owner.
     */
    override fun onCreat() {
        super.onCreat()
        // Runs once per screen, so isFirstCountDown is still true and no earlier subscription is
        // disposed.
        onCountDown(mCountDown)
        mView.showOrderSummary(Arith.sub(mPrice, mCostBalance))

        // Each prepay response from requestCourseOrderOfPay arrives here. The observer is the only
        // path to a payment flow.
        viewModel.getCourseOrderOfPay().observe(mView as BaseActivity<*>, Observer { handlePrePayResult(this, it!!) })

        viewModel.cancelOrder().observe(mView as BaseActivity<*>, Observer { it -> onCancelOrderResult(this, it!!) })

        viewModel.queryPayInfo().observe(mView as BaseActivity<*>, Observer { it -> onPayInfoResult(this, it!!) })
    }

    /**
     * Stops the countdown so no tick touches the view after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        finishPayAgainCountdown()
    }

    /**
     * Disables the button until handlePrePayResult re-enables it, on success or on error.
     */
    override fun onPayButtonClick() {
        mView.setPayButtonDisable()
        // mType 5 gives buyType 2, and every other type gives 1. For example, mType 3 sends 1.
        var buyType = when (mType) {
            1, 3, 4 -> 1
            5 -> 2
            else -> 1
        }
        LogUtils.d("oyoung", "onPayButtonClick--->${mPayType} $mAliPayInstallmentPeriods")
        viewModel.requestCourseOrderOfPay(mOrderNum, mPayType, mPrice, mCostBalance, buyType, mAliPayInstallmentPeriods)
    }

    /**
     * Polls the payment result only for the payWay 18 flow, the one that sets payOrderId.
     */
    override fun onResume() {
        super.onResume()
        if (payOrderId != null) {
            // With payOrderId set, the first resume only arms orderStatus. Each later resume
            // queries the result and forwards it to onPayResult.
            if (orderStatus) {
                val reserverService = ServiceFactory.get().getReserverService()!!
                reserverService.getOrderPayResult(payOrderId!!) {
                    forwardPayResult(this, it)
                }
            } else {
                orderStatus = true
            }
        }
    }

    /**
     * Dropping mObservable means onCountDown cannot start a new countdown afterwards.
     */
    private fun finishPayAgainCountdown() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed()) {
                mDisposable!!.dispose()
            }
        }
        if (mObservable != null) mObservable = null
    }

    /**
     * Counts down from countDown to 0, one value per second, on the main thread. take(countDown +
     * 1) with countDown - tick gives, for countDown 3, the values 3, 2, 1 and 0 at 0, 1, 2 and 3
     * seconds.
     */
    private fun onCountDown(countDown: Int) {
        // Only a second or later call has an earlier subscription to dispose.
        if (isFirstCountDown) {
            isFirstCountDown = false
        } else {
            mDisposable!!.dispose()
        }
        // 每秒发出剩余秒数，在主线程刷新倒计时
        mDisposable = mObservable!!.take((countDown + 1).toLong())
                .map { count -> countDown - count!! }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count ->
                    val string = TimeUtil.secToTime(count!!.toInt())
                    // TimeUtil.secToTime formats the remaining seconds for the view.
                    mView.showCountDown(string)
                    // At zero the order has expired. The countdown is stopped and the screen
                    // closes, so no payment can be started.
                    if (count == 0L) {
                        mView.showToast("支付超时，订单已失效，请重新购买")
                        finishPayAgainCountdown()
                        mView.getActivity().finish()
                    }
                }, { }, { })
    }

    /**
     * Opens the pay proxy with payWay 1 and the signed order string. The proxy's result returns
     * with request code 50.
     */
    override fun openAliPay(sign: String) {

        val thirdPartyService = ServiceFactory.get().getThirdPartyService()
        ARouter.getInstance().build(thirdPartyService!!.getPayProxyUrl()).apply {
            withInt("payWay", 1)
            withString("aliPayOrder", sign)
        }.navigation(mView as BaseActivity<*>, 50)
    }

    private fun initTrackBuyToPay(payResult: String) {
        UserTracker.initTrackBuyToPay(payResult, mOrderNum, "", mFlag, mView as BaseActivity<*>)
    }

    /**
     * Lets the caller choose the callBack value returned in the result intent and whether success
     * opens the result page.
     */
    override fun setCallBackMethod(callBackMethod: String?, jumpNextPage: Boolean) {
        callBack = callBackMethod
        this.jumpNextPage = jumpNextPage
    }

    /**
     * ****************************支付*******************************
     */

    private fun forwardPayResult(presenter: BuyToPayPresenter, s: String) {
        presenter.onPayResult(s)
    }

    /**
     * Hides loading and sets RESULT_OK with payStatus and callBack before branching, so the caller
     * receives the status for every value, including cancel and fail. Unknown strings do nothing
     * more.
     */
    private fun onPayResult(payResult: String) {
        mView.hideLoading()
        val intent = Intent()
        intent.putExtra("payStatus", payResult)
        intent.putExtra("callBack", callBack)
        (mView as BaseActivity<*>).setResult(Activity.RESULT_OK, intent)
        when (payResult) {
            "success" -> {
                // The activity closes with the result already set, and nothing is tracked.
                if (!jumpNextPage) {
                    (mView as BaseActivity<*>).finish()
                    return
                }
                (mView as BaseActivity<*>).showToast("支付成功")
                //埋点
                UserTracker.initTrackBuyToPay("", mOrderNum, "0", mFlag, mView as BaseActivity<*>)
                // Opens the pay result page with the order details, then closes this screen.
                val userService = ServiceFactory.get().getUserService()
                ARouter.getInstance().build(userService!!.toPayResult()).apply {
                    extras.putBoolean("payResult", true)
                    extras.putString("orderNum", mOrderNum)
                    extras.putInt("payType", mPayType)
                    extras.putInt("type", mType)
                    extras.putDouble("price", mPrice)
                }.navigation(mView.getActivity())
                (mView as BaseActivity<*>).finish()
            }
            "cancel" -> {
                (mView as BaseActivity<*>).showToast("支付取消")
                initTrackBuyToPay(payResult)
            }
            "fail" -> {
                (mView as BaseActivity<*>).showToast("支付失败")
                initTrackBuyToPay(payResult)
            }
            "error" -> {
                (mView as BaseActivity<*>).showToast("支付失败")
                initTrackBuyToPay(payResult)
            }
            "NO_INSTALL" -> {
                (mView as BaseActivity<*>).showToast("请先下载“云闪付”App，再进行支付")
            }
        }
    }

    /***
     * 微信支付
     */
    private fun requestWeChatPay(wxBean: PrePayNewResult) {
        // Builds the request for payWay 2 from the prepay fields. The proxy's result returns with
        // request code 49.
        val wx = WechatPay()
        wx.appId = "YOUR_WECHAT_APP_ID"
        wx.partnerId = wxBean.partnerId
        wx.prepayId = wxBean.prePayId
        wx.packageValue = "Sign=WXPay"
        wx.nonceStr = wxBean.nonceStr
        wx.timeStamp = wxBean.timeStamp
        wx.sign = wxBean.paySign

        // Passes the request to the pay proxy as an object extra, not as strings.
        val thirdPartyService = ServiceFactory.get().getThirdPartyService()
        ARouter.getInstance().build(thirdPartyService!!.getPayProxyUrl()).apply {
            withInt("payWay", 2)
            withObject("wechat", wx)
        }.navigation(mView as BaseActivity<*>, 49)
    }

    /**
     * 招商银行小程序微信支付
     */
    private fun requestZhaoShangWeChatPay(wxBean: PrePayNewResult) {
        val thirdPartyService = ServiceFactory.get().getThirdPartyService()
        // Without the app installed, only a toast is shown. payOrderId stays null, so onResume
        // does not poll.
        if (thirdPartyService!!.isWXAppInstalled()) {
            val appPath  = ServiceFactory.get().getThirdPartyService()!!.getZhaoShangWxMiniPath(wxBean.cmbOrderId,wxBean.orderId, wxBean.encryptedTradeInfo, wxBean.merId, wxBean.encryptedCmbOrderId)
            // Stored before navigating so that onResume can query this order's result once the
            // user returns.
            payOrderId = wxBean.orderId
            ARouter.getInstance().build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl()).apply {
                withInt("payWay", 18)
                withString("orderId", wxBean.orderId)
                withString("appId", wxBean.cmbMiniAppId!!)
                withString("appPath", appPath)
            }.navigation(mView as BaseActivity<*>, 52)

        } else {
            mView.showToast("请安装微信后再支付")
        }
    }

    /**
     * 支付宝支付
     *
     * @param sign
     */
    private fun requestAliPay(sign: String) {
        // Goes straight to openAliPay. Pay types 1 and 15 both use this path.
        openAliPay(sign)
    }

    /**
     * Opens the pay proxy with payWay 14 and the transaction number. The result returns with
     * request code 51.
     */
    private fun openUnionPay(unionPayTN: String) {
        val thirdPartyService = ServiceFactory.get().getThirdPartyService()
        ARouter.getInstance().build(thirdPartyService!!.getPayProxyUrl()).apply {
            withInt("payWay", 14)
            withString("unionPayTN", unionPayTN)
        }.navigation(mView as BaseActivity<*>, 51)
    }

    /**
     * Only stores the choice. It takes effect on the next onPayButtonClick and also on any prepay
     * response that arrives afterwards.
     */
    override fun onUsePatType(payType: Int) {
        mPayType = payType
    }

    override fun setAliPayPeriods(periods: Int) {
        mAliPayInstallmentPeriods = periods
    }

    /**
     * ****************************网络请求*******************************
     */

    private fun handlePrePayResult(presenter: BuyToPayPresenter, it: HttpResult<*>) {
        // Both outcomes re-enable the pay button and hide loading, so another attempt is possible.
        if (it.isOK) {
            presenter.mView.setPayButtonEnable()
            (presenter.mView as BaseActivity<*>).hideLoading()
            // Clears the polling state of an earlier payWay 18 attempt before a new flow starts.
            presenter.payOrderId = null
            presenter.orderStatus = false
            var prePayNewResult = it.data as PrePayNewResult

            // Branches on the current mPayType, not on a value carried in the response.
            when (mPayType) {
                1 -> {
                    val paySign = prePayNewResult.paySign!!
                    presenter.mAliResult = paySign
                    presenter.requestAliPay(paySign)
                }
                2 -> {
                    presenter.isCallWxPay = true
                    presenter.requestWeChatPay(prePayNewResult)
                }
                14 -> {
                    presenter.openUnionPay(prePayNewResult.paySign ?: "")
                }
                15 -> {
                    val paySign = prePayNewResult.paySign!!
                    presenter.mAliResult = paySign
                    presenter.requestAliPay(paySign)
                }
                18 -> {
                    presenter.requestZhaoShangWeChatPay(prePayNewResult)
                }
                // Type 4 needs no external payment. It opens the result page directly and does not
                // finish this screen or call onPayResult.
                4 -> {
                    val userService = ServiceFactory.get().getUserService()
                    ARouter.getInstance().build(userService!!.toPayResult()).apply {
                        extras.putBoolean("payResult", true)
                        extras.putString("orderNum", mOrderNum)
                        extras.putInt("payType", mPayType)
                        extras.putInt("type", mType)
                        extras.putDouble("price", mPrice)
                    }.navigation(mView.getActivity())

                }
            }
        } else {
            // On a failed prepay request, the server message is shown and no payment flow starts.
            presenter.mView.setPayButtonEnable()
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast(it.msg.toString())
        }
    }

    /**
     * The response is handled by onPayInfoResult through the observer registered in onCreat.
     */
    override fun queryPayInfo() {
        viewModel.requestPayInfo(mOrderNum)
    }

    /**
     * The pay info drives what the view shows, so a failed request closes the screen.
     */
    private fun onPayInfoResult(presenter: BuyToPayPresenter, it: HttpResult<*>) {
        (presenter.mView as BaseActivity<*>).hideLoading()
        if (it.isOK) {
            presenter.mView.showPayInfo(it.data as PayInfoBean?)
        } else {
            (presenter.mView as BaseActivity<*>).showToast("初始化失败")
            (presenter.mView as BaseActivity<*>).finish()
        }
    }

    /**
     * Either way, loading is hidden. Only the toast text differs.
     */
    private fun onCancelOrderResult(presenter: BuyToPayPresenter, it: HttpResult<*>) {
        if (it.isOK) {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast("取消订单成功！")
        } else {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast(it.msg.toString())
        }
    }

    companion object {

        /**
         * Scopes the view model to the Fragment when the view is one, and otherwise to its
         * FragmentActivity, so the presenter shares that owner's instance.
         */
        private fun createViewModel(presenter: BuyToPayPresenter): BuyToPayContracts.ViewModel {
            val mView = presenter.mView
            return if (mView is Fragment) {
                ViewModelProviders.of((mView as Fragment?)!!).get(BuyToPayViewModel::class.java)
            } else {
                ViewModelProviders.of((mView as FragmentActivity?)!!).get(BuyToPayViewModel::class.java)
            }
        }
    }
}

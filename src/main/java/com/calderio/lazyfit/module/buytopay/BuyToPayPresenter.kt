/*
 * Runs the checkout screen for an existing order: it shows a countdown and the amount due, asks
 * the view model for a payment order in the chosen pay type, then hands the returned data to a pay
 * proxy page opened through ARouter. bindData must run before onCreat, because onCreat reads
 * mCountDown, mPrice and mCostBalance to start the timer and show the summary. Results come back
 * in one of two ways: through onActivityResult for request codes 49 to 52, or, for pay type 18, by
 * polling in onResume. Both paths end in onPayResult. payOrderId, orderStatus and
 * pendingUnionPayTN carry state between the order response, the permission request and those
 * callbacks.
 */
package com.calderio.lazyfit.module.buytopay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.WechatPay
import com.calderio.user.models.OrderResult
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.WXPayResult
import com.calderio.user.tracker.UserTracker
import com.calderio.user.usercenter.userorder.userbuytopay.BuyToPayViewModel
import com.calderio.lazyfit.util.Arith
import com.calderio.user.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BuyToPayPresenter(val mView: BuyToPayContracts.View) : BasePresenter(),
    BuyToPayContracts.Presenter {

    /**
     * The view model is scoped to the fragment when mView is one, and to the activity otherwise.
     * Any other kind of view fails the AppCompatActivity cast on first access.
     */
    val viewModel: BuyToPayContracts.ViewModel by lazy {
        when (mView) {
            is Fragment -> {
                ViewModelProviders.of(mView).get(BuyToPayViewModel::class.java)
            }
            else -> {
                ViewModelProviders.of(mView as AppCompatActivity).get(BuyToPayViewModel::class.java)
            }
        }
    }
    /**
     * Set only for pay type 18. While it is non-null, onResume polls the order result for this id.
     */
    private var payOrderId: String? = null
    /**
     * Works as a one-resume delay. The first onResume after payOrderId is set only flips this to
     * true, and the next one queries the result.
     */
    private var orderStatus: Boolean = false

    var mRequestOrder: String = ""
    var mType: Int = 0
    var mPrice: Double = 0.0
    var mCostBalance: Double = 0.0
    var mCountDown: Int = 0
    var isFirstCountDown = true
    /**
     * Emits 0, 1, 2, … once a second, starting at once. onCountDown limits and inverts it into the
     * remaining seconds.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)
    var mDisposable: Disposable? = null
    var mOrderNum: String = ""
    var mAliResult = ""
    var isCallAliPay: Boolean = false
    var isCallWxPay: Boolean = false
    /**
     * Chooses the branch in the order observer: 2 is WeChat, 1 and 15 are Alipay, 14 is UnionPay,
     * 18 is the ZhaoShang WeChat flow, and 4 opens the result page directly.
     */
    var mPayType: Int = 2
    var mFlag = ""
    /**
     * Stays -1 until setAliPayPeriods is called, and is sent with every order request.
     */
    var mAliPayInstallmentPeriods = -1
    private var pendingUnionPayTN: String? = null

    override fun onPayButtonClick() {
        mView.setPayButtonDisable()
        // Only mType 5 maps to 2, and every other value, listed or not, maps to 1. For example,
        // mType 3 sends type 1.
        val type: Int = when(mType){
            1 ->1
            3 ->1
            4 ->1
            5 ->2
            else ->1
        }
        LogUtils.d("payflow", "onPayButtonClick--->$mPayType $mAliPayInstallmentPeriods")
        viewModel.requestCourseOrderOfPay(
            mOrderNum, mPayType, mPrice, mCostBalance, type, mAliPayInstallmentPeriods
        )
    }

    override fun bindData(
        orderNum: String,
        mPrice: Double,
        mCostBalance: Double,
        mCountDown: Int,
        mType: Int,
        flag: String
    ) {
        mOrderNum = orderNum
        this.mPrice = mPrice
        this.mCostBalance = mCostBalance
        this.mCountDown = mCountDown
        this.mType = mType
        // An empty flag keeps the earlier mFlag, which is later passed to UserTracker.
        if (flag.isNotEmpty()) {
            mFlag = flag
        }
    }

    override fun onUsePatType(mPayType: Int) {
        this.mPayType = mPayType
    }

    override fun setAliPayPeriods(mAliPayInstallmentPeriods: Int) {
        this.mAliPayInstallmentPeriods = mAliPayInstallmentPeriods
    }

    override fun queryPayInfo() {
        viewModel.requestPayInfo(mOrderNum)
    }

    override fun onCreat() {
        super.onCreat()
        onCountDown(mCountDown)
        mView.showOrderSummary(Arith.sub(mPrice, mCostBalance))
        // All three observers bind to the activity lifecycle through a BaseActivity cast, so this
        // method needs mView to be a BaseActivity even though viewModel also accepts a Fragment.
        viewModel.getCourseOrderOfPay().observe(mView as BaseActivity,
            object : Observer<HttpResult<OrderResult>> {
                override fun onChanged(t: HttpResult<OrderResult>) {
                    if (t.isOK()) {
                        mView.setPayButtonEnable()
                        mView.hideLoading()
                        // Clears state left from an earlier attempt, so a new order does not poll
                        // an old id or open a stale UnionPay number.
                        payOrderId = null
                        orderStatus = false
                        pendingUnionPayTN = null
                        var result = t.getData()!!

                        when (mPayType) {
                            2 -> {
                                // If the response has no WeChat data, nothing is launched, and the
                                // button has already been re-enabled above.
                                result.getWeChat()?.let {
                                    isCallWxPay = true
                                    requestWeChatPay(it)
                                }
                            }
                            1, 15 -> {
                                // getData and getAlipay are asserted non-null here. The string is
                                // also stored in mAliResult.
                                mAliResult = t.getData()!!.getAlipay()!!
                                requestAliPay(mAliResult)
                            }
                            14 -> {
                                // A missing UnionPay number is passed on as an empty string.
                                requestUnionPay(t.getData()!!.getUnionPayTN() ?: "")
                            }
                            // Skips any third-party step and opens the result page with payResult
                            // true, using the same extras as a successful payment in onPayResult.
                            4 -> {
                                val postcard = ARouter.getInstance()
                                    .build(ServiceFactory.get().getUserService()!!.toPayResult())
                                postcard.extras.putBoolean("payResult", true)
                                postcard.extras.putString("orderNum", mOrderNum)
                                postcard.extras.putInt("payType", mPayType)
                                postcard.extras.putInt("type", mType)
                                postcard.extras.putDouble("price", mPrice)
                                postcard.navigation(mView.getActivity())

                            }

                            18 -> {
                                result.getWeChat()?.let {
                                    requestZhaoShangWeChatPay(it)
                                }
                            }
                        }
                    } else {
                        mView.setPayButtonEnable()
                        mView.hideLoading()
                        mView.showToast("${t.getMsg()}")
                    }
                }

            })
        // Only shows feedback for cancellation. Nothing in this class starts a cancel request.
        viewModel.cancelOrder().observe(mView as BaseActivity,
            object : Observer<HttpResult<Any>> {
                override fun onChanged(t: HttpResult<Any>) {
                    if (t.isOK()) {
                        mView.hideLoading()
                        mView.showToast("取消订单成功！")
                    } else {
                        mView.hideLoading()
                        mView.showToast("${t.getMsg()}")
                    }
                }

            })
        // A failed pay-info load closes the screen after the toast, so the page cannot stay open
        // without pay info.
        viewModel.queryPayInfo().observe(mView as BaseActivity,object :Observer<HttpResult<PayInfoBean>>{
            override fun onChanged(t: HttpResult<PayInfoBean>?) {
                mView.hideLoading()
                if (t!!.isOK()) {
                   mView.showPayInfo(t.getData())
                } else {
                   mView.showToast("初始化失败")
                    (mView as BaseActivity).finish()
                }
            }

        })
    }

    private fun requestWeChatPay(result: WXPayResult) {
        val weChat = WechatPay()
        weChat.appId = "WECHAT_APP_ID"
        weChat.partnerId = result.getPartnerId()
        weChat.prepayId = result.getPrepayId()
        weChat.packageValue = "Sign=WXPay"
        weChat.nonceStr = result.getNonceStr()
        weChat.timeStamp = result.getTimeStamp()
        weChat.sign = result.getSign()
        // Request code 49 marks a WeChat result in onActivityResult.
        ARouter.getInstance()
            .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
            .withInt("payWay", 2)
            .withObject("wechat", weChat)
            .navigation(mView as BaseActivity, 49)
    }

    private fun requestZhaoShangWeChatPay(result: WXPayResult) {
        if (ServiceFactory.get().getThirdPartyService()!!.isWXAppInstalled()) {
            // Builds the mini-program path from five fields of the response, joined as a query
            // string.
            val appPath = "pages/newPay/index?cmbOrderId=" + result.getCmbOrderId() +
                    "&orderId=" + result.getOrderId() + "&encryptedTradeInfo=" + result.getEncryptedTradeInfo()+
                    "&merId=" + result.getMerId() +"&encryptedCmbOrderId=" + result.getEncryptedCmbOrderId()
            // Setting this enables the onResume polling, since this flow is not handled by the
            // result codes in onActivityResult.
            payOrderId = result.getOrderId()
            ARouter.getInstance()
                .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
                .withInt("payWay", 18)
                .withString("orderId", result.getOrderId())
                .withString("appId", result.getCmbMiniAppId()!!)
                .withString("appPath", appPath)
                .navigation(mView as BaseActivity, 52)
        } else {
            // If WeChat is not installed, payOrderId stays null, so no polling follows.
            mView.showToast("请安装微信后再支付")
        }
    }

    private fun requestUnionPay(result: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    mView.getActivity(),
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the permission is missing, only the request is made with code 1, and
                // UnionPay is not opened from here. The number is kept for openAliPay.
                pendingUnionPayTN = result
                // Permission request code 1 is shared with requestAliPay. pendingUnionPayTN tells
                // the two apart when openAliPay runs.
                ActivityCompat.requestPermissions(
                    mView.getActivity(),
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    1
                )
            } else {
                openUnionPay(result)
            }
        } else {
            openUnionPay(result)
        }
    }

    private fun openUnionPay(result: String) {
        ARouter.getInstance().build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
            .withInt("payWay", 14)
            .withString("unionPayTN", result)
            .navigation(mView as BaseActivity, 51)
    }

    /**
     * Follows the same permission gate as requestUnionPay. When the permission is missing, no page
     * opens here, and the order string stays in mAliResult.
     */
    private fun requestAliPay(result: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    mView.getActivity(),
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    mView.getActivity(),
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    1
                )
            } else {
                openAliPay(result)
            }
        } else {
            openAliPay(result)
        }
    }

    /**
     * A pending UnionPay number takes priority: the UnionPay page opens with request code 51, and
     * aliPayOrder is ignored. For example, a TN held while permission was requested opens
     * UnionPay, and the field is cleared so a second call goes to Alipay.
     */
    override fun openAliPay(aliPayOrder: String) {
        pendingUnionPayTN?.let {
            pendingUnionPayTN = null
            openUnionPay(it)
            return
        }
        ARouter.getInstance().build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
            .withInt("payWay", 1)
            .withString("aliPayOrder", aliPayOrder)
            .navigation(mView as BaseActivity, 50)
    }

    override fun onResume() {
        super.onResume()
        // Tracing pay type 18: the order response sets payOrderId with orderStatus false. The next
        // onResume sets orderStatus to true, and a later onResume fetches the result and passes it
        // to onPayResult.
        payOrderId?.let {
            if (orderStatus) {
                ServiceFactory.get().getUserService()!!
                    .getOrderPayResult(it) {
                        onPayResult(it)
                    }
            } else {
                orderStatus = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK with a payStatus extra is handled, and other result codes are
            // ignored. The extra is asserted non-null.
            49, 50, 51, 52 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onPayResult(data!!.getStringExtra("payStatus")!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finishPayAgainCountdown()
    }

    /**
     * Stops the tick subscription and drops the observable. After this, onCountDown cannot be
     * restarted, because it dereferences mObservable.
     */
    private fun finishPayAgainCountdown() {
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mObservable?.let {
            mObservable = null
        }
    }

    private fun onCountDown(countDown: Int) {
        // On the first call there is no earlier subscription to dispose. Each later call disposes
        // the previous timer before starting a new one.
        if (isFirstCountDown) {
            isFirstCountDown = false
        } else {
            mDisposable!!.dispose()
        }

        // take(countDown + 1) with countDown minus t gives the remaining seconds. For countDown 3,
        // it emits 3, 2, 1, 0, one per second on the main thread. The error and completion
        // handlers do nothing.
        mDisposable = mObservable!!.take((countDown + 1).toLong())
            .map { t -> countDown - t }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                val v = TimeUtil.secToTime(it.toInt())
                mView.showCountDown(v!!)
                // Reaching zero ends the order attempt: it shows a toast, stops the timer and
                // closes the activity.
                if (it == 0.toLong()) {
                    mView.showToast("支付超时，订单已失效，请重新购买")
                    finishPayAgainCountdown()
                    mView.getActivity().finish()
                }
            }, Consumer<Throwable> { throwable ->
            }, Action {
            })
    }

    /**
     * Only "success" leaves the screen, by opening the result page and finishing the activity.
     * "cancel", "fail" and "error" report to UserTracker and keep the screen open for another try.
     * "NO_INSTALL" only shows a toast, and any other status does nothing.
     */
    private fun onPayResult(payStatus: String) {
        when (payStatus) {
            "success" -> {
                mView.hideLoading()
                mView.showToast("支付成功")
                // A success is tracked with an empty first argument and "0", while the other
                // statuses pass their own name and an empty string.
                UserTracker.initTrackBuyToPay("",mOrderNum,"0",mFlag, mView as BaseActivity)
                val postcard = ARouter.getInstance()
                    .build(ServiceFactory.get().getUserService()!!.toPayResult())
                postcard.extras.putBoolean("payResult", true)
                postcard.extras.putString("orderNum", mOrderNum)
                postcard.extras.putInt("payType", mPayType)
                postcard.extras.putInt("type", mType)
                postcard.extras.putDouble("price", mPrice)
                postcard.navigation(mView.getActivity())
                (mView as BaseActivity).finish()
            }
            "cancel" -> {
                mView.hideLoading()
                mView.showToast("支付取消")
                UserTracker.initTrackBuyToPay("cancel",mOrderNum,"",mFlag, mView as BaseActivity)
            }
            "fail" -> {
                mView.hideLoading()
                mView.showToast("支付失败")
                UserTracker.initTrackBuyToPay("fail",mOrderNum,"",mFlag, mView as BaseActivity)
            }
            "error" -> {
                mView.hideLoading()
                mView.showToast("支付失败")
                UserTracker.initTrackBuyToPay("error",mOrderNum,"",mFlag, mView as BaseActivity)
            }
            "NO_INSTALL" -> {
                mView.hideLoading()
                mView.showToast("请先下载“云闪付”App，再进行支付")
            }
        }
    }

}

/*
 * Runs the payment screen for one order: bindData stores the order number, price and seconds left,
 * and onStart shows the price and starts a per-second countdown. The pay button asks the
 * interactor for payment parameters on the chosen channel. On success it hands them to a pay-proxy
 * route opened for result, with request code 1000 for Alipay and 2000 for WeChat. onActivityResult
 * maps the returned payStatus to the success, cancel or error handler, and each of these sends the
 * user to the order detail. When the countdown runs out, it acts as if the cancel button were
 * pressed; onDestroy stops the timer.
 */
package com.calderio.food.ui.goodtopay

import android.content.Intent
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.WechatPay
import com.calderio.food.base.old.BasePresenterImpl
import com.calderio.food.models.LazyBeansChange
import com.calderio.food.models.PayGood
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.alibaba.android.arouter.launcher.ARouter

class GoodPayPresenter(val mView: GoodPayContracts.View) : BasePresenterImpl(), GoodPayContracts.Presenter, GoodPayContracts.InteractorOutput {

    /**
     * Lazy, so the interactor is built with this presenter as its output only on first use.
     */
    val mInteractor: GoodPayContracts.Interactor by lazy { createInteractor(this) }
    val mRouter: GoodPayContracts.Router by lazy { createRouter() }
    var mOrderNum = ""
    var mPrice: Double = 0.toDouble()
    var mCountDown: Int = 0
    var mDisposable: Disposable? = null
    var isFirstCountDown = true
    var mObservable: Observable<Long>? = Observable.interval(0L, 1L, TimeUnit.SECONDS)
    var mPayType = PAY_WX
    var mAliResult = ""
    var isFromGoodsCart = true
    var isRequestWxPay = false
    var mRequestOrder = ""

    override fun bindData(orderNum: String, price: Double, countDown: Int) {
        mOrderNum = orderNum
        mPrice = price
        mCountDown = countDown
        // Only an exact 900-second countdown (60 * 15) sets this flag. The flag decides whether
        // cancelling opens the order detail or just closes the screen.
        isFromGoodsCart = countDown == 60 * 15
    }

    override fun onStart() {
        // isInit comes from BasePresenterImpl; while it is false, no countdown starts and no price
        // is shown.
        if (isInit) {
            onCountDown(mCountDown)
            val priceStr = ArithmeticUtils.double2String(mPrice)
            mView.showOrderSummary(priceStr)

        }
    }

    override fun onUseAlipayPay() {
        mPayType = PAY_ALI
    }

    override fun onUseWeChatPay() {
        mPayType = PAY_WX
    }

    override fun onPaymentCancelButtonClick() {
        if (isFromGoodsCart) mRouter.routingGoodOrderDetail(mView.getActivity(),mOrderNum) else mRouter.back(mView.getActivity())
    }

    override fun onPayButtonClick() {
        // The button stays disabled until onPayGoodSuccess or onPayGoodError re-enables it, so
        // repeated taps can't send a second request.
        mView.setPayButtonDisable()
        mView.showLoading()
        // The !! throws if no auth service is registered.
        val userId = ServiceFactory.get().authService!!.getUserId()
        mInteractor.onPayGood(userId, mOrderNum, mPayType)

    }

    override fun onPayGoodSuccess(payGood: PayGood) {
        mView.setPayButtonEnable()
        if (mPayType == PAY_ALI) {
            // The !! throws if the response carries no Alipay order string.
            mAliResult = payGood.alipay!!
            openAliPay()
        } else {
            requestWxPay(payGood)
            isRequestWxPay = true
        }

    }

    override fun onGetLazyBeansSuccess(lazyBeanList: java.util.ArrayList<LazyBeansChange>) {
        if (lazyBeanList.size > 0) {
            // Only the first entry is shown; an empty list shows nothing.
            mView.showToastTopCenter(lazyBeanList[0].title + "，懒豆+" + lazyBeanList[0].lazyBeans)

        }
    }

    override fun onPayGoodError(errorInfo: String) {
        mView.setPayButtonEnable()
        mView.hideLoading()
        mView.showToast(errorInfo)
    }

    override fun openAliPay() {
        LogUtils.log(3, LogUtils.TAG, "支付宝支付PARAM： $mAliResult")

        // payWay 1 selects Alipay, and request code 1000 lets onActivityResult recognise the
        // reply.
        val routeBuilder = ARouter.getInstance().build(ServiceFactory.get().thirdPartyService!!.getPayProxyUrl())
        routeBuilder
                .withInt("payWay", 1)
                .withString("aliPayOrder", mAliResult)
                .navigation(mView.getActivity(), 1000)

    }

    private fun requestWxPay(good: PayGood) {
        val wechatPay = WechatPay()
        wechatPay.partnerId = good.partnerid
        wechatPay.prepayId = good.prepayid
        wechatPay.nonceStr = good.noncestr
        wechatPay.timeStamp = good.timestamp
        wechatPay.packageValue = "Sign=WXPay"
        wechatPay.sign = good.sign

        // payWay 2 with the filled WechatPay object selects WeChat, and request code 2000 ties the
        // reply back to onActivityResult.
        val routeBuilder = ARouter.getInstance().build(ServiceFactory.get().thirdPartyService!!.getPayProxyUrl())

        routeBuilder
                .withInt("payWay", 2)
                .withObject("wechat", wechatPay)
                .navigation(mView.getActivity(), 2000)

    }

    override fun onPaySuccess() {
        LogUtils.log(3, LogUtils.TAG, "支付成功")
        mView.hideLoading()
        // The result arrives in onGetLazyBeansSuccess, which shows it as a toast.
        mInteractor.onGetLazyBeans(10)
        mRouter.routingGoodOrderDetail(mView.getActivity(),mOrderNum)
    }

    override fun onPayCancel(info: String) {
        LogUtils.log(3, LogUtils.TAG, "支付异常")
        mView.hideLoading()
        mView.showToast(info)
        mRouter.routingGoodOrderDetail(mView.getActivity(),mOrderNum)
    }

    override fun onPayError() {
        LogUtils.log(3, LogUtils.TAG, "支付失败")
        mView.hideLoading()
        mRouter.routingGoodOrderDetail(mView.getActivity(),mOrderNum)
    }

    // Ticks once per second from mCountDown down to 0, showing "m:ss"; leaves the page when it ends.
    private fun onCountDown(mCountDown: Int) {
        // The first call has no earlier subscription; later calls dispose of the previous one so
        // that two timers never tick at once.
        if (isFirstCountDown) isFirstCountDown = false else mDisposable!!.dispose()
        // interval emits 0, 1, 2…; take(n + 1) and n − i turn that into n down to 0. For example,
        // 125 shows "2:05" first and "0:00" last, then completion calls handlePaymentCancel.
        mDisposable = mObservable!!
                .take(mCountDown + 1L)
                .map { i: Long -> mCountDown.toLong() - i }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { lo: Long ->
                            val remainSec = lo % 60
                            // Pads single-digit seconds, so 7 becomes "07" and 65 seconds shows
                            // "1:05".
                            val remainSecStr = if (remainSec < 10) "0$remainSec" else remainSec
                            val remainMin = lo / 60
                            mView.showCountDown("$remainMin:$remainSecStr")

                        },
                        {

                        },
                        { handlePaymentCancel() }
                )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only the two request codes used by the pay routes count; a missing intent or an unknown
        // payStatus is ignored.
        if (requestCode == 1000 || requestCode == 2000) {
            if (data != null) {
                when (data.getStringExtra("payStatus")) {
                    "success" -> onPaySuccess()
                    "cancel" -> onPayCancel("取消支付")
                    "fail" -> onPayError()
                    "error" -> onPayError()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
        // Drops the interval source after its subscription has been disposed.
        if (mObservable != null) mObservable = null
    }

    companion object {
        val PAY_WX = "app_weixin"
        val PAY_ALI = "app_alipay"

        fun createInteractor(presenter: GoodPayPresenter): GoodPayInteractor {
            return GoodPayInteractor(presenter)
        }

        fun createRouter(): GoodPayRouter {
            return GoodPayRouter()
        }

        /**
         * Lets countdown completion reuse the same routing as the cancel button.
         */
        private fun GoodPayPresenter.handlePaymentCancel() {
            onPaymentCancelButtonClick()
        }
    }
}

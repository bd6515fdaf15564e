/*
 * Declares the contracts for the order payment screen, split into view, presenter, interactor,
 * interactor output and router interfaces. The activity implements View and forwards user actions
 * to Presenter. The interactor performs the order payment request and the WeChat and Alipay SDK
 * calls, and it reports back only through InteractorOutput. The router covers going back and
 * opening the order list or one order's detail.
 */
package com.calderio.lazyfit.ui.goodtopay

import android.app.Activity

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.PayGood
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl
import com.calderio.lazyfit.util.PayCallback

class GoodPayContracts {
    interface View {
        fun showOrderSummary(summary: String)//显示订单汇总
        fun showLoading()
        fun hideLoading()
        fun setPayButtonDisable()
        fun setPayButtonEnable()
        fun showCountDown(time: String)
        fun showError(msg: String)
    }

    interface Presenter : BasePresenterImpl {
        fun resume()
        fun onPaymentCancelButtonClick()
        fun onUseAlipayPay()
        fun onUseWeChatPay()
        fun onPayButtonClick()
        fun openAliPay()
        /**
         * Receives the order number, price and count that the activity reads from its intent.
         */
        fun bindData(order_no: String, price: Double, count: Int)
    }

    interface Interactor : BaseInteractorImpl {
        fun requestWxPay(wxPayResult: PayGood)
        fun onPayGood(uid: Long, order_no: String, platform: String)
        fun requestAliPay(mView: Activity, aliPayOrder: String)
    }

    /**
     * Extends PayCallback, so the same object can be given to PayManager to receive WeChat results
     * as well as the order request and Alipay outcomes.
     */
    interface InteractorOutput : RxLifecycle.Impl, PayCallback {
        fun onPayGoodSuccess(payGoodResult: PayGood)
        fun onPayGoodError(msg: String)
        fun onAliPaySuccess()
        fun onAliPayError()
        fun onAliPayCancel(msg: String)
    }

    interface Router : BaseRouterImpl {
        fun back()
        fun routingGoodOrder()
        fun routingGoodOrderDetail(order_no: String)
    }
}

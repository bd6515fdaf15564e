/*
 * Groups the contracts of the recharge screen's layers as nested interfaces. RechargeActivity
 * implements View and forwards user events and lifecycle calls to Presenter. Interactor runs
 * balance, Alipay and WeChat payment requests, and InteractorOutput receives their outcomes as
 * callbacks. Router covers navigation to login, the payment result and back.
 */
package com.calderio.lazyfit.ui.recharge

import android.app.Activity
import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.WXPayResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl
import com.calderio.lazyfit.util.PayCallback

class RechargeContracts {

    interface Presenter : BasePresenterImpl {
        fun onUseWeChatPay()
        fun onUseAlipayPay()
        fun bindData(orderNum: String, orderPrice: Double)
        fun onPayButtonClick()
        fun resume()
        fun openAliPay()
    }

    interface Router : BaseRouterImpl {
        fun routingLogin()
        /**
         * The price is nullable, so a result can be shown without an amount.
         */
        fun routingPayResult(result:Boolean, price: Double? )
        fun back()

    }

    /**
     * Also extends PayCallback and RxLifecycle.Impl, so whoever implements it takes pay callbacks
     * and is tied to an Rx lifecycle.
     */
    interface InteractorOutput :RxLifecycle.Impl,PayCallback{
        fun onAliPaySuccess()
        fun onAliPayError()
        fun onAliPayCancel(msg: String)

        fun balanceForPaySuccess(payResult: OrderResult?)
        fun balanceForPayError(msg:String)
        fun onUserAuthorizationFailure()
    }

    interface Interactor : BaseInteractorImpl {
        fun balanceForPay(orderNum: String, payType: Int, payPrice: Double)
        /**
         * Needs an Activity because the Alipay request runs against the screen.
         */
        fun requestAliPay(mView: Activity, aliPayOrder: String)
        fun requestWxPay(wxPayResult: WXPayResult)
    }

    interface View {
        fun setPayButtonEnable()
        fun setPayButtonDisable()
        fun showPrice(orderPrice: Double)
        fun showLoading()
        fun hideLoading()
        fun showError(msg:String)

    }

}

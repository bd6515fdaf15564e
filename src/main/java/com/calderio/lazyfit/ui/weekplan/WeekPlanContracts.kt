/*
 * Declares the contracts of the week-plan payment screen. WeekPlanActivity implements View and
 * drives Presenter, while the Interactor queries the balance and requests Alipay, WeChat and
 * balance payments. Interactor methods return nothing, and InteractorOutput declares matching
 * success, error and cancel callbacks plus a user-authorization failure. Router covers going back,
 * going to login, and showing a payment result.
 */
package com.calderio.lazyfit.ui.weekplan

import android.app.Activity

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.WXPayResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl
import com.calderio.lazyfit.util.PayCallback

class WeekPlanContracts {

    interface View {

        fun setPayButtonEnable()

        fun setPayButtonDisable()

        fun showLoading()

        fun hideLoading()

        fun showPrice(orderPrice: Double)

        fun showUserBalance(balance: String)

        fun showError(msg: String)
    }

    interface Presenter : BasePresenterImpl {

        fun onUseWeChatPay()

        fun onUseAlipayPay()

        fun onUseBalancePay()

        fun onPayButtonClick()

        fun bindData(orderNum: String, orderPrice: Double)

        fun openAliPay()

        fun resume()

    }

    interface Interactor : BaseInteractorImpl {

        fun queryUserBalance(uid: Long)

        fun requestAliPay(mView: Activity, aliPayOrder: String)

        fun requestWxPay(wxPayResult: WXPayResult)

        /**
         * Returns nothing. The matching callbacks are balanceForPaySuccess, which accepts a null
         * OrderResult, and balanceForPayError.
         */
        fun balanceForPay(orderNum: String, payType: Int, payPrice: Double)


    }

    interface InteractorOutput : RxLifecycle.Impl, PayCallback {

        fun queryUserBalanceSuccess(balance: BalanceBean)

        fun queryUserBalanceError(msg: String)

        fun onUserAuthorizationFailure()

        fun balanceForPaySuccess(payResult: OrderResult?)

        fun balanceForPayError(msg: String)

        fun onAliPaySuccess()

        fun onAliPayError()

        fun onAliPayCancel(msg: String)
    }

    interface Router : BaseRouterImpl {

        fun back()

        fun routingLogin()

        /**
         * price is nullable, so a result can be routed without an amount.
         */
        fun routingPayResult(result: Boolean, price: Double?)
    }
}

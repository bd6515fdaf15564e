/*
 * Defines the roles of the pay screen. The activity implements View and forwards user events to
 * Presenter. Presenter asks Interactor for order, balance, valid-time, payment and delete
 * requests, and its results come back through InteractorOutput. Router carries navigation such as
 * going back, showing the payment result, or going to login.
 */
package com.calderio.lazyfit.ui.buytopay

import android.app.Activity

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.OrderValidTime
import com.calderio.data.dto.WXPayResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl
import com.calderio.lazyfit.util.PayCallback

class ToPayContracts {
    interface Presenter : BasePresenterImpl {
        fun onUseWeChatPay()
        fun onUseAlipayPay()
        fun onUseBalancePay()
        fun onPayButtonClick()
        fun onPaymentCancelButtonClick()
        fun openAliPay()
        /**
         * classId and couponTicketNum are nullable, and deleteOrder takes both of them the same
         * way.
         */
        fun bindData(fromOrderDetail: Boolean, orderNum: String
                     , orderId: Long, scheduleId: Int, price: Double
                     , type: Int, classId: Long?, couponTicketNum: String?)
        fun resume()
    }

    interface View {
        fun setPayButtonEnable()
        fun setPayButtonDisable()
        fun showBalancePay()
        fun showUserBalance(balance: String)
        fun showOrderSummary(summary: String)
        fun showCountDown(time: String)
        fun showLoading()
        fun hideLoading()
        fun showError(msg : String)
    }

    interface Router : BaseRouterImpl {
        fun back()
        /**
         * price and orderNum are nullable, so a result can be routed without order details.
         */
        fun routingPayResult(result: Boolean, price: Double?, orderNum: String?)
        fun routingLogin()
    }

    interface Interactor : BaseInteractorImpl {
        /**
         * orderId is a String here although bindData receives it as a Long.
         */
        fun getCourseOrderOfPay(orderId: String, payType: Int, payPrice: Double)
        /**
         * The Activity is passed in so that the Alipay request has a screen to work from.
         */
        fun requestAliPay(mView: Activity, aliPayOrder: String)
        fun requestWxPay(wxPayResult: WXPayResult)
        fun queryUserBalance(uid: Long)
        fun deleteOrder(orderId: Long, orderNum: String, scheduleId: Int, type: Int, classId: Long?, couponTicketNum: String?)
        fun getOrderValidTime(orderNum: String)
    }

    /**
     * Besides these results, implementers also receive PayCallback events and must provide the
     * RxLifecycle.Impl members.
     */
    interface InteractorOutput : RxLifecycle.Impl, PayCallback {
        fun onGetCourseOrderOfPaySuccess(orderResult: OrderResult?)
        fun onGetCourseOrderOfPayError(msg: String)

        fun queryUserBalanceSuccess(balance : BalanceBean) //查询用户余额的结果
        fun queryUserBalanceError(msg: String)

        fun onDeleteOrderSuccess(msg: String)
        fun onDeleteOrderFail(msg: String)

        fun onGetOrderValidTimeSuccess( orderValidTime: OrderValidTime)
        fun onGetOrderValidTimeFail(msg: String)
        fun onUserAuthorizationFailure() //用户授权失败
        fun onAliPaySuccess()
        fun onAliPayError()
        fun onAliPayCancel(msg: String)

    }
}

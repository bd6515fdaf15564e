/*
 * Declares the payment screen's pieces as nested interfaces: the View the activity implements, the
 * Presenter it calls, the Interactor that makes network requests, the InteractorOutput that
 * receives their results, and the Router for leaving the screen. Because InteractorOutput extends
 * BasePresenter, the interactor can take bindToLifecycle from its output.
 */
package com.calderio.food.ui.goodtopay

import android.app.Activity
import android.content.Intent

import com.calderio.food.base.old.BasePresenter
import com.calderio.food.base.old.BaseView
import com.calderio.food.models.LazyBeansChange
import com.calderio.food.models.PayGood

class GoodPayContracts {

    interface View : BaseView {
        fun showOrderSummary(summary: String)
        fun setPayButtonDisable()
        fun setPayButtonEnable()
        fun showCountDown(text: String)
        fun getActivity(): Activity
    }

    interface InteractorOutput : BasePresenter {
        fun onPayCancel(orderNo: String)
        fun onPaySuccess()
        fun onPayError()
        fun onGetLazyBeansSuccess(lazyBeansChangesList: ArrayList<LazyBeansChange>)
        fun onPayGoodSuccess(result: PayGood)
        fun onPayGoodError(errorMsg: String)
    }

    interface Interactor {
        fun onGetLazyBeans(memberId: Int)
        /**
         * The implementation forwards userPay, the order number and the member id to the web
         * service unchanged and in this order.
         */
        fun onPayGood(userPay: String, orderNo: String, memberId: String)
    }

    interface Router {
        fun routingGoodOrderDetail(activity: Activity?, orderNo: String)
        fun routingGoodOrder(activity: Activity?)
        /**
         * Takes a non-null Activity, while the two routing methods above accept null.
         */
        fun back(activity: Activity)
    }

    interface Presenter : BasePresenter {
        fun bindData(orderNum: String, price: Double, count: Int)
        fun onPayButtonClick()
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onPaymentCancelButtonClick()
        fun onUseWeChatPay()
        fun onUseAlipayPay()
        fun openAliPay()
    }
}

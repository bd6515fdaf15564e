/*
 * Declares the contracts for a course pay screen: a View that shows pay info, a countdown and the
 * order total and toggles the pay button; a Presenter that takes user actions; and a ViewModel
 * that starts requests.
 */
package com.calderio.lazyfit.module.buytopay

import android.app.Activity

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.OrderResult
import com.calderio.user.models.PayInfoBean

class BuyToPayContracts {
    interface View : BaseView {
        fun showPayInfo(payInfo: PayInfoBean)
        fun setPayButtonEnable()
        fun setPayButtonDisable()
        fun showCountDown(countDown: String)
        fun showOrderSummary(payAmount: Double)
        fun getActivity(): Activity
    }

    interface Presenter {
        fun  setAliPayPeriods(aliPayPeriods: Int)
        fun bindData(courseName: String, price: Double, payAmount: Double, term: Int, patType: Int, orderNum: String)
        fun onUsePatType(count: Int)
        fun onPayButtonClick()
        fun queryPayInfo()
        fun openAliPay(orderString: String)
    }

    /**
     * Each request method is paired with a getter returning LiveData of the HttpResult, so results
     * arrive by observation rather than as return values.
     */
    interface ViewModel {
        fun requestPayInfo(orderNum: String)
        fun queryPayInfo(): LiveData<HttpResult<PayInfoBean>>
        fun requestCourseOrderOfPay(courseId: String, term: Int, payAmount: Double, couponId: Double?, patCount: Int, uniqueSkuKey: Int)
        fun getCourseOrderOfPay(): LiveData<HttpResult<OrderResult>>
        fun requestCancelOrder(orderNo: String)
        fun cancelOrder(): LiveData<HttpResult<Any>>
    }
}

/*
 * Groups the three interfaces of the order detail screen: the Presenter receives user actions such
 * as button clicks, back presses and dialog confirmations, the View renders the order, dialogs,
 * failures and a countdown, and the ViewModel pairs request methods with LiveData getters that
 * carry their replies.
 */
package com.calderio.user.usercenter.userorder.userorderdetail

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.models.CoachBean
import com.calderio.user.models.OrderDetailBean

class OrderDetailContract {

    interface Presenter {

        fun bindData(orderId: String, orderStatus: Int)

        fun returnMyOrder()

        fun onLeftButtonClick()

        fun onRightButtonClick()

        fun onDropOrderClicked()

        fun onDropCourseConfirmed()

        fun doWithBackAction()

        fun onCancelOrderConfirmed()
    }

    interface View : BaseView {

        fun showOrderDetail(orderDetailBean: OrderDetailBean)

        fun showDropCourseSuccess()

        fun showDropOrderDialog(bookingCourseCount: Int, coinCost: Int, coachFee: Double, courseFee: Double)

        fun getActivity(): Activity

        fun showRefundDropCorseFail(msg: String)

        fun showCancelOrderDialog()

        fun showRefusedDropCourse(reason: String)

        fun showCountDown(countDown:String)

    }

    interface ViewModel {
        fun getUserOrderDetail(): LiveData<HttpResult<OrderDetailBean>>

        /**
         * Overloaded: one form takes a numeric order id, the other a string id plus an order type;
         * getUserOrderDetail is the contract's only getter for order-detail results.
         */
        fun requestUserOrderDetail(orderId: Long)

        fun requestUserOrderDetail(orderId: String, orderType: Int)

        fun refundRequest(): LiveData<HttpResult<Any>>

        fun preRefundRequest(): LiveData<HttpResult<CoachBean.RefundRequestBean>>

        fun requestRefundRequest(orderId: String, orderOriginalType: String, userRequest: String)

        fun requestPreRefundRequest(orderId: String)

        fun cancelOrder(): LiveData<HttpResult<Any>>

        fun requestCancelOrder(orderNo: String)

        /**
         * Unlike the other getters, this one has no request method declared in this contract.
         */
        fun getCoachPreOrder(): LiveData<HttpResult<CoachPreOrder>>
    }
}

/*
 * Declares the three roles of the coupon refund screen: a view that renders the refund details,
 * the reasons and success; a presenter that takes the order number and the user's choices; and a
 * view model that issues the reason-list, pre-refund and refund requests and exposes each reply as
 * LiveData.
 */
package com.calderio.user.usercenter.userorder.refundcoupon

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.CoachBean

class RefundCouponContract {
    interface Presenter{
        fun bindData(orderNum: String)//获取订单号
        fun toRequestRefund(otherReason: String, reasons: ArrayList<CoachBean.RefundReasons>)
    }
    interface  View: BaseView{
        fun setRefundBean(refundBean: CoachBean.RefundRequestBean)
        fun showDropCourseSuccess()//申请成功
        fun showRefundReason(list: ArrayList<CoachBean.RefundReasons>)
    }
    interface ViewModel{
        fun requestPackPriCouponRefundDesc()
        fun getPackPriCouponRefundDesc(): LiveData<HttpResult<ArrayList<CoachBean.RefundReasons>>>
        fun requestPreRefundRequest(orderNum: String)
        fun preRefundRequest(): LiveData<HttpResult<CoachBean.RefundRequestBean>>
        /**
         * reasonTypes is the comma-joined string of type codes built by the presenter.
         */
        fun requestRefundRequest(orderNum: String, otherReason: String, reasonTypes: String)
        fun refundRequest(): LiveData<HttpResult<Any>>
    }
}

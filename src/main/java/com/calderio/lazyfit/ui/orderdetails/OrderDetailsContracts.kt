/*
 * Declares the order-details screen's View, Presenter, Interactor, InteractorOutput and Router
 * interfaces. Interactor methods return nothing: each result comes back later through a matching
 * success or failure callback on InteractorOutput. InteractorOutput extends RxLifecycle.Impl so
 * the interactor can bind its request subscriptions to the output's lifecycle. Router holds the
 * navigation targets: payment, buying a private course and buying a public course.
 */
package com.calderio.lazyfit.ui.orderdetails

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.OrderValidTime
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class OrderDetailsContracts {
    interface View {
        fun showOrderDetail(orderBean: MyOrderBean)

        fun shareFriend(shareUrl: String)

        fun showError(msg: String)

        fun showLoading()
        fun hideLoading()

        fun showButtonPayStyle(second: Int)

        fun showButtonInvalidStyle()

        fun showToReservationCourseDialog()

        fun setPayButtonDisable()
        fun setPayButtonEnable()
    }

    interface Presenter : BasePresenterImpl {

        fun onPaymentCancelButtonClick()
        fun onPaymentConfirmButtonClick()

        fun bindData(orderBean: MyOrderBean)

        fun onToReservationCourseComfirmClick()
    }

    /**
     * Every method here starts a request and returns at once; results arrive only through the
     * InteractorOutput callbacks.
     */
    interface Interactor : BaseInteractorImpl {

        /**
         * 查询订单的有效期
         */
        fun getOrderValidTime(orderNum: String)

        /**
         * 查询分享红包
         */
        fun queryRedPacket(orderNum: String)

        /**
         * 取消订单
         */
        fun cancelOrder(orderId: Long, orderNum: String, scheduleId: Int)

        /**
         * 删除订单
         */
        fun deleteOrder(orderId: Long, orderNum: String, scheduleId: Int)

        /**
         * 请求个人私教推荐课程是否有效
         */
        fun verifyCourseInfo(cid: Long, courseTypeId: Int)
    }

    /**
     * Callbacks are delivered on the UI thread by the shown interactor, so implementations may
     * touch views directly.
     */
    interface InteractorOutput : RxLifecycle.Impl {

        fun onGetOrderValidTimeSuccess(orderValidTime: OrderValidTime)

        fun onGetOrderValidTimeFail(msg: String)

        fun queryRedPacketSuccess(shareUrl: String)

        fun queryRedPacketError(msg: String)

        /**
         * 个人私教推荐课程是否有效
         */
        fun verifyCourseInfoSuccess(coach: CoachBean)

        fun verifyCourseInfoError(msg: String)

        /**
         * Both cancelOrder and deleteOrder report through this pair; on success the server's
         * errorMsg field is passed as the message.
         */
        fun onDeleteOrderSuccess(msg: String)

        fun onDeleteOrderFail(msg: String)

    }

    /**
     * Navigation targets used after order actions; routingToPay carries the created order number
     * result together with the price to charge.
     */
    interface Router : BaseRouterImpl {
        fun routingToPay(orderNumResult: OrderNumberResult, price: Double)

        fun routingBuyPrivateCourse(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean)

        fun routingBuyPublicCourse(order: MyOrderBean)

    }
}

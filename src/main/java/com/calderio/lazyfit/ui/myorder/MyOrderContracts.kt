/*
 * Declares the contracts that split the order screen into view, presenter, interactor, interactor
 * output and router roles. The View forwards user events to the Presenter and receives list data,
 * indicator and dialog commands back. Interactor calls return nothing, so their results arrive
 * later through InteractorOutput, where each request has a success and an error callback: order
 * list, valid booking time and course verification. Navigation goes through the Router, whose
 * routingLogin pairs with the onUserAuthorizationFailure callback.
 */
package com.calderio.lazyfit.ui.myorder

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.OrderValidTime
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.util.ArrayList

interface MyOrderContracts {
    interface View {
        fun showCurrentOrderList(data: ArrayList<MyOrderBean>)
        fun finishLoadMore()
        fun finishRefresh()
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
        fun showNetworkErrorDialog()
        fun showToReservationCourseDialog()
    }

    /**
     * onSwitchOrderType receives the codes MyOrderActivity sends, 0, 1, 3 or 4, and listPos is an
     * adapter position.
     */
    interface Presenter : BasePresenterImpl {
        // 刷新
        fun onRefreshOrderData()
        // 加载更多
        fun onLoadMoreOrderData()
        // 切换订单类型筛选
        fun onSwitchOrderType(tabPos: Int)
        // 点击进行订单详情
        fun onGoToOrderDetail(listPos: Int)
        // 点击立即支付
        fun onToPayButtonClick(listPos: Int)
        // 点击再次购买
        fun onBuyAgainButtonClick(listPos: Int)
        // 点击确认预约私教课
        fun onToReservationCourseComfirmClick()
    }

    interface Interactor : BaseInteractorImpl {
        /**
         * Page number and size are nullable, so a caller may pass null for either.
         */
        fun getUserOrderList(uid: Long, orderStatus: Int, currentPage: Int?, pageSize: Int?)
        // 获取有效的私教课预约时间信息
        fun getOrderValidTime(orderNum: String)
        // 验证并获取预约私教课信息
        fun verifyCourseInfo(cid: Long, courseTypeId: Int)
    }

    interface InteractorOutput:RxLifecycle.Impl {
        /**
         * The result may be null, so implementers must check it before reading the list.
         */
        fun getUserOrderListSuccess(result: ArrayResult<MyOrderBean>?)
        fun getUserOrderListError(msg: String)
        fun onGetOrderValidTimeSuccess(result: ArrayList<OrderValidTime>)
        fun onGetOrderValidTimeFail(msg: String)
        // 验证课程信息
        fun verifyCourseInfoSuccess(coach: CoachBean)
        fun verifyCourseInfoError(msg: String)
        // 用户授权异常，应登录重试
        fun onUserAuthorizationFailure()
    }

    interface Router : BaseRouterImpl {
        // 进入订单详情页面
        fun routingOrderDetail(order: MyOrderBean)
        // 支付跳转
        fun routingToPay(orderNumResult: OrderNumberResult, price: Double)
        // 私教课进行购买
        fun routingBuyPrivateCourse(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean)
        // 公开课进行购买
        fun routingBuyPublicCourse()
        fun routingLogin()
    }
}

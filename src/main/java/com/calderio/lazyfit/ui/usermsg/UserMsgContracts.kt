/*
 * Declares the contract for the user message screen as five interfaces: the view that renders
 * messages and loading state, the presenter reacting to refresh, paging and button taps, the
 * interactor issuing requests, the output receiving their results, and the router opening other
 * screens. Control goes from presenter to interactor, whose results come back through
 * InteractorOutput. InteractorOutput extends RxLifecycle.Impl, so UserMsgInteractor binds each
 * request to that object's lifecycle.
 */
package com.calderio.lazyfit.ui.usermsg

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.UserMsgBean
import com.calderio.data.dto.UserMsgOrderBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface UserMsgContracts {

    interface View{

        /**
         * Receives the full message list as a mutable ArrayList of UserMsgBean.
         */
        fun showMsg(allMsg: ArrayList<UserMsgBean>)

        fun showError(msg: String)

        fun showLoading()

        fun hideLoading()

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter:BasePresenterImpl{
        //刷新数据
        fun onRefreshUserMsgData()
        //加载更多
        fun onLoadMoreUserMsgData()
        //左边按钮点击
        fun onLeftButtonClick(position: Int)
        //更改消息状态
        fun onInformationChecked(id: Int, inforStatus: Int)

        fun onRightButtonClick(position:Int)

        fun onDetailInformationChecked(position: Int)

    }

    interface Interactor: BaseInteractorImpl{
        //获取消息列表
        fun getUserMsgList(uid: Long, currentPage: Int?, pageSize: Int?)

        //用户确认调课
        fun changeUserCourse(id: Int, centerId: Int, scheduleId: Int, changeUser: String, status: Int)

        /**
         * The messageId is sent along with the order id in the cancel request.
         */
        fun cancelOrder(uid: Long, orderId: Int, messageId: Int)

        //更改消息状态
        fun checkUserMsgStatus(id: Int , inforStatus: Int)

    }

    /**
     * UserMsgInteractor passes this object to bindLifecycle, so it serves both as the callback
     * target and as the lifecycle owner of every request.
     */
    interface InteractorOutput: RxLifecycle.Impl{
        //获取获取消息列表
        fun onGetUserMsgSuccess(result: ArrayResult<UserMsgBean>?)

        /**
         * Gets either the server's errorMsg or a fixed network-failure text when the request
         * throws.
         */
        fun onGetUserMsgError(msg: String)

        //用户授权失效
        fun onUserAuthorizationFailure()

        //用户调课成功
        fun onChangeCourseSuccess(msg: String)

        fun onChangeCourseFail(msg: String)

        /**
         * UserMsgInteractor calls this when changeUserCourse or checkUserMsgStatus fails with a
         * thrown error.
         */
        fun onUnAttentionCoachError(msg: String)

        //取消订单
        fun onCancelOrderSuccess(msg:String)
        /**
         * Gets the server's errorMsg or a fixed network-failure text.
         */
        fun onCancelOrderFail(msg:String)
    }

    interface Router: BaseRouterImpl{
        //左边按钮点击
        fun routingOrderDetails(orderBean: UserMsgOrderBean, createTime: String, buttonType: Boolean)
        //右边按钮点击
        fun routingPayOrder(orderBean: UserMsgOrderBean )

        fun routingReservationRules()

        //登录
        fun routingLogin()

    }

}

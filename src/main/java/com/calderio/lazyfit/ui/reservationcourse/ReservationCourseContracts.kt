/*
 * Declares the contracts for the course reservation screen, split into View, Presenter,
 * Interactor, InteractorOutput and Router roles. User events go from the View to the Presenter.
 * Data requests go to the Interactor, whose methods return nothing and report back only through
 * the success and error callbacks of InteractorOutput. The View then renders the outcome, or the
 * Router moves to another screen. Because results arrive later as callbacks, anything a callback
 * needs that it is not given, such as a list position, has to be kept from the call that started
 * the request.
 */
package com.calderio.lazyfit.ui.reservationcourse

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseFilterTargetBean
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.ReservationResultGroup
import com.calderio.data.dto.ReverseCourseResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.text.ParseException
import java.util.ArrayList

/**
 * Holds no members of its own and serves only as a namespace that groups the five role interfaces.
 */
interface ReservationCourseContracts {
    /**
     * Positions such as pos and datePos are plain ints. They only make sense against the list data
     * that was last bound to the view.
     */
    interface Presenter : BasePresenterImpl {

        /**
         * 初始化过滤条件
         */
        fun initFilterConditions()

        /**
         * 当数据有更新时重新绑定
         */
        fun refreshData()


        /**
         * 更新数据
         */
        fun bindData(date:String)

        /**
         * 更新 私教课订单
         */
        fun bindOrderData(orderNum: String?)


        /**
         * 获取数据 by 日期
         */
        fun onDataDayChange(newDate: String)

        /**
         * 点击课程项
         */
        fun onCourseItemClick(courseType: Int, pos: Int)

        /**
         * 是否有开体验课的教练
         */
        fun onGetCoachClick()

        /**
         * 查看预约规则
         */
        fun onCheckReservationRules()

        /**
         * 点击用户头像
         */
        fun onUserAvatarClick()

        /**
         * 选择预约排序
         */
        fun onCourseSortClick()

        /**
         * 选择排序方式
         */
        fun onSortCollationChange(pos: Int)

        /**
         * 选择预约筛选
         */
        fun onCourseFilterClick()

        /**
         * 点击筛选条件的确认按钮
         */
        fun onFilterConditionsConfirmButtonClick(conditionsList: List<Condition>)

        /**
         * 点击预约历史按钮
         */
        fun onReservationHistoryButtonClick()

        /**
         * 点击推荐课程按钮
         */
        fun onRecommendCourseButtonClick()

        /**
         * Takes no arguments, so the implementation must already hold the course to buy.
         */
        fun onBuyPrivateCourseButtonClick()

        /**
         * Confirmation handler that pairs by name with View.showToBuyCourseDialog.
         */
        fun onBuyCourseDialogClick()

        /**
         * Confirmation handler that pairs by name with View.showToBuyPrivateAgainDialog.
         */
        fun onBuyPrivateCourseDialogClick()

        /**
         * Confirmation handler that pairs by name with View.showToPrivateCourseDetailDialog.
         */
        fun onPrivateCourseDetailDialogClick()

        /**
         * Confirmation handler that pairs by name with View.showToPublicCourseDetailDialog.
         */
        fun onPublicCourseDetailDialogClick()

        /**
         * A separate no-argument entry point from refreshData. Implementations must provide both.
         */
        fun onRefreshData()

        /**
         * 点击确认退课按钮
         */
        fun onConfirmRetireButtonClick()

        /**
         * 点击分享领取Lazy币按钮
         */
        fun shareRedPacketButtonClick()

        /**
         * Receives both the date string and its position in the week list, so callers must make
         * sure the two refer to the same day.
         */
        fun onReservationCourse(courseType: Int, pos: Int, date: String, datePos: Int)

        /**
         * Has the same argument shape as onReservationCourse. courseType, pos, date and datePos
         * must describe one row on one day.
         */
        fun onCancelReservationCourse(courseType: Int, pos: Int, date: String, datePos: Int)

        /**
         * Same argument shape as the reserve and cancel calls. Only the Interactor's retire
         * request additionally takes an orderId and the private course start time.
         */
        fun onRetireCourse(courseType: Int, pos: Int, date: String, datePos: Int)

        /**
         * Has no date string, only datePos, matching Router.routingChangeReservationTime, which
         * takes the day list and a position in it.
         */
        fun onChangeReservationCourse(courseType: Int, pos: Int, datePos: Int)

        /**
         * Takes no arguments, so the course being paid for must come from the implementation's own
         * state.
         */
        fun onBuyPublicCoursePay()

        /**
         * Pairs with View.showUnbindUseLazyCoinDialog, which is shown when the available Lazy
         * coins are negative.
         */
        fun onUnBindUseLazyCoin()


        /**
         * Declared as a non-null String, unlike the adapter's button tag, which can be null for a
         * hidden button.
         */
        fun getCurrentActionTag(): String
    }

    /**
     * Every method here returns Unit, so the view never hands data back through this interface.
     * User input reaches the presenter only through Presenter calls.
     */
    interface View {
        /**
         * 显示错误消息
         */
        fun showError(msg: String)

        /**
         * 显示加载条
         */
        fun showLoading()

        /**
         * 隐藏加载条
         */
        fun hideLoading()

        /**
         * 分享给朋友
         */
        fun shareFriend(shareUrl: String)

        /**
         * 显示过滤条件dialog
         */
        fun showFilterConditions(
                typeList: ArrayList<String>,
                conditionsList: ArrayList<List<String>>)


        /**
         * 设置选择的过滤条件
         */
        fun showFilterSelectedConditions(
                conditionList: List<Condition>)

        /**
         * 更新日期响应状态
         */

        @Throws(ParseException::class)
        fun showWeekDayEvent(weekDayList: List<DateDayReservation>)

        /**
         * 显示预约课程的排序方式PopupWindow
         */
        fun showReservationSortPopupWindow(sortList: List<String>)

        /**
         * 显示预约课程的过滤条件PopupWindow
         */
        fun showReservationFilterPopupWindow()

        /**
         * 页面显示错误代理
         */
        fun showRequestError()

        /**
         * 显示网络连接错误
         */
        fun showNetworkError()

        /**
         * The Boolean selects between two variants of the change-confirmation dialog.
         */
        fun showConfirmChangeDialog(isTimeOut: Boolean)

        /**
         * 隐藏 去购买私教课的提示
         */
        fun hideRoutingBuyPrivateCourseButton()

        /**
         * 显示 去购买私教课的提示
         */
        fun showRoutingBuyPrivateCourseButton()

        /**
         * info Dialog as 去预约私教课
         */
        fun showToBuyPrivateAgainDialog()

        /**
         * info Dialog as 去预约私教课(普通课程)
         */
        fun showToBuyCourseDialog()

        /**
         * info Dialog as 去专属课程详情界面
         */
        fun showToPrivateCourseDetailDialog()

        /**
         * info Dialog as 去课程详情界面
         */
        fun showToPublicCourseDetailDialog()

        /**
         * 显示分享领取Lazy币Dialog
         */
        fun showRedPacketShareDialog()

        /**
         * 隐藏 最近的私教课
         */
        fun hideLatestPrivateCourse()

        /**
         * 显示 最近的私教课
         */
        fun showLatestPrivateCourse(mLatestPrivateCourse: CourseOrderListBean)

        /**
         * 显示用户头像
         */
        fun showUserAvatar(url: String?)

        /**
         * 显示新的排序方式
         */
        fun showNewSortCollation(sort: String)

        /**
         * 预约普卡课成功
         */
        fun showReservationPublicCourseSuccess(pos: Int)


        /**
         * 预约普卡课失败
         */
        fun showReservationPublicCourseError()

        /**
         * 取消预约普卡课成功
         */
        fun showCancelReservationSuccess(pos: Int)

        /**
         * 退课成功
         */
        fun showRetireReservationSuccess(pos: Int)
        /**
         * 可支配Lazy币为负
         */
        fun showUnbindUseLazyCoinDialog(msg: String)

        /**
         * 私教课使用有限制
         */
        fun showCourseLimit()

        /**
         * 显示可以使用私教课的list
         */
        fun showBoughtCourseList(courseListAll: List<CourseListAllBean>, courseOrderList: List<CourseOrderListBean>)

        /**
         * 显示 可操作得错误信息
         */
        fun showActionError()
    }

    /**
     * No method returns a value. Each outcome arrives later through the matching success or error
     * callback in InteractorOutput. In the course queries, courseTarget, coursePurpose and gender
     * are nullable, so each filter can be left out.
     */
    interface Interactor : BaseInteractorImpl {
        /**
         * 根据 课程分类  获取课程信息
         */
        fun initRequest(uid: Long, dateTime: String, studioId: Long, courseTarget: String?, coursePurpose: String?, gender: Int?, orderType: Int)

        /**
         * 获取过滤条件的类型
         */
        fun getFilterConditionsType()

        /**
         * 获取过滤条件的目标
         */
        fun getFilterConditionsPurpose()

        /**
         * 获取过滤条件
         */
        fun getFilterConditions()

        /**
         * 验证课程信息
         */
        fun verifyCourseInfo(cid: Long, courseTypeId: Int)

        /**
         * 获取用户已购买课程
         */
        fun getUserBoughtCourseList(uid: Long, dateTime: String, studioId: Long, courseTarget: String?, coursePurpose: String?, gender: Int?, orderType: Int)

        /**
         * 获取课程预约排期
         */
        fun getCourseScheduleDate(uid: Long)

        /**
         * 查询私教已购详情
         */
        fun queryisPrivateMember(uid: Long, dateTime: String)

        /**
         * 查询_分享_链接
         */
        fun queryRedPacket(orderNum: String)

        /**
         * 获取课程剩余时间
         */
        fun getLeaveTime(startTime: String)

        /**
         * 获取最近的订单
         */
        fun getLatestOrder(uid: Long)


        /**
         * 预约普卡课
         */
        fun doReservePublicCourseByMember(uid: Long, cid: Long, classId: Long, startTime: String, endTime: String)

        /**
         * 退普卡课
         */
        fun doCancelPublicCourseByMember(uid: Long, classId: Long, scheduleId: Int)

        /**
         * 退课
         */
        fun doRetirePublicCourse(uid: Long, scheduleId: Int, orderId: Long?, id: Long, privCourseStartTime: String)

    }

    /**
     * Each Interactor request has a success or error callback here. Extending RxLifecycle.Impl
     * ties the receiver into the Rx lifecycle support of the kotgo library.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        /**
         * 获取筛选条件得列表
         */
        fun onGetFilterConditionsSuccess(conditionsArray: Array<List<CourseFilterTargetBean>>)

        /**
         * The error callbacks in this interface carry a plain message string and no error code.
         */
        fun onGetFilterConditionsError(msg: String)

        /**
         * 请求成功
         */
        @Throws(ParseException::class)
        fun onInitRequestSuccess(resultGroup: ReservationResultGroup)

        /**
         * 请求失败
         */
        fun onInitRequestError(msg: String)

        /**
         * 获取用户已购买得课程列表
         */
        fun onGetUserBoughtCourseListSuccess(courseResult: ReverseCourseResult)

        /**
         * Error side of getUserBoughtCourseList. Its success counterpart delivers a
         * ReverseCourseResult.
         */
        fun onGetUserBoughtCourseListError(msg: String)

        /**
         * 获取课程信息成功
         */
        fun verifyCourseInfoSuccess(coach: CoachBean)

        /**
         * Error side of verifyCourseInfo. On success the receiver gets a CoachBean, which is the
         * type Router.routingBuyPrivateCourse expects for its coach argument.
         */
        fun verifyCourseInfoError(msg: String)

        /**
         * 查询 私教课订单详情成功
         */
        @Throws(ParseException::class)
        fun queryIsPrivateMemberSuccess(memberList: ArrayList<MermberPrivateBean>)

        /**
         * Error side of queryisPrivateMember. The success callback may throw ParseException.
         */
        fun queryIsPrivateMemberError(msg: String)

        /**
         * 获取排期成功
         */
        @Throws(ParseException::class)
        fun getCourseScheduleDateSuccess(dateDay: ArrayList<DateDayReservation>)

        /**
         * Error side of getCourseScheduleDate. Its success list has the same element type that
         * View.showWeekDayEvent renders.
         */
        fun getCourseScheduleDateError(msg: String)

        /**
         * 查询_分享_成功
         */
        fun queryRedPacketSuccess(shareUrl: String)

        /**
         * Error side of queryRedPacket. On success the share URL can be handed to
         * View.shareFriend.
         */
        fun queryRedPacketError(msg: String)

        /**
         * 取得  离下次课程剩余时间
         */
        fun onGetleaveTimeSuccess(hourse: Long)

        /**
         * Error side of getLeaveTime. The success callback receives the remaining time as a Long.
         */
        fun onGetleaveTimeFail(msg: String)


        /**
         * Delivers a list, while View.showLatestPrivateCourse takes a single bean and
         * hideLatestPrivateCourse covers the case with nothing to show. The receiver has to pick
         * one entry or handle an empty list.
         */
        fun getLatestOrderSuccess(privateCourse: ArrayList<CourseOrderListBean>)

        /**
         * Error side of getLatestOrder.
         */
        fun getLatestOrderError(msg: String)

        /**
         * 登录信息过期，重新去登录
         */
        fun onUserAuthorizationFailure()

        /**
         * Takes no arguments, yet View.showReservationPublicCourseSuccess needs a position. That
         * position has to be kept from the call that started the reservation.
         */
        fun doReservePublicCourseByMemberSuccess()

        /**
         * Overloaded by a no-argument doReservePublicCourseByMemberError declared below, so
         * implementers must provide both variants.
         */
        fun doReservePublicCourseByMemberError(msg: String)
        /**
         * 取消 预约普卡成功
         */
        fun doCancelPublicCourseByMemberSuccess()

        /**
         * Error side of doCancelPublicCourseByMember. The success callback also has no position,
         * which View.showCancelReservationSuccess needs.
         */
        fun doCancelPublicCourseByMemberError(msg: String)

        /**
         * 预约普卡失败
         */
        fun doReservePublicCourseByMemberError()

        /**
         * A no-argument outcome that stands apart from the do*ByMember callbacks. Implementers
         * must still provide it.
         */
        fun onCancelReservationPublicCourseSuccess()

        /**
         * The failure counterpart of onCancelReservationPublicCourseSuccess, carrying no message.
         */
        fun onCancelReservationPublicCourseError()

        /**
         * Carries no message, unlike doReservePublicCourseByMemberError(msg), so any error text
         * shown to the user must come from the receiver.
         */
        fun onReservationPublicCourseError()

        /**
         * A no-argument success callback. As with the other success callbacks, the row position
         * must be kept by the receiver.
         */
        fun onReservationPublicCourseSuccess()

        /**
         * 退课成功
         */
        fun doRetirePublicCourseSuccess()

        /**
         * Error side of doRetirePublicCourse. Its success callback also has no position, which
         * View.showRetireReservationSuccess needs.
         */
        fun doRetirePublicCourseError(msg: String)
    }

    /**
     * Navigation targets only. In routingCourseDetails both course arguments are nullable, so a
     * caller can pass just the one that matches type.
     */
    interface Router : BaseRouterImpl {

        /**
         * 去购买私教课程
         */
        fun routingBuyPrivateCourse(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean, date: String)

        /**
         * 去购买普卡课程
         */
        fun routingBuyPublicCourse(publicCourse: CourseListAllBean)

        /**
         * 去购买次卡课程
         */
        fun routingBuyCard(publicCourse: CourseListAllBean)

        /**
         * Target for InteractorOutput.onUserAuthorizationFailure, which is raised when the login
         * has expired.
         */
        fun routingLogin()

        /**
         * 跳转到  Lazy 币界面
         */
        fun routingLazyCoin()

        /**
         * 去课程详情
         */
        fun routingCourseDetails(type: Int, date: String, courseId: Int, privateCourse: CourseOrderListBean?, publicCourse: CourseListAllBean?)

        /**
         * 去预约历史页面
         */
        fun routingReservationHistory()

        /**
         * 去教练详情
         */
        fun routingGetCoach()

        /**
         * 去我的
         */
        fun routingMe()

        /**
         * 去预约规则
         */
        fun routingReservationRules()

        /**
         * 去改签界面
         */
        fun routingChangeReservationTime(privateCourse: CourseOrderListBean, dateDayList: ArrayList<DateDayReservation>, datePos: Int)
    }
}

/*
 * Defines the contracts for the course-details screen as five interfaces: presenter, view,
 * interactor, interactor output and router. The View forwards user actions to the Presenter. The
 * Presenter starts Interactor requests, none of which return a value. Each request reports back
 * through a matching success and error pair on InteractorOutput. The Presenter then updates the
 * View or asks the Router to navigate.
 */
package com.calderio.lazyfit.ui.coursedetails

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseDetail
import com.calderio.data.dto.CourseDetailBean
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.PublicCourseDetail
import com.calderio.data.dto.startFitnessResult
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.text.ParseException

interface CourseDetailsContracts {
    interface Presenter : BasePresenterImpl {
        /**
         * Both course beans, date and time are nullable, so implementations must cope with any of
         * them being absent. The type value is passed alongside them.
         */
        fun bindData(type: Int, date: String?, courseId: Int, privateCourse: CourseOrderListBean?, publicCourse: CourseListAllBean?, time: String?)
        fun onCheckReservationRules()    //查看预约规则
        fun onButtonClick()           //操作按钮事件
        fun onFavourButtonClick()    //收藏按钮点击事件
        fun onConfirmRetireButtonClick()    //确认退约按钮点击事件
        fun onToReservationCourseComfirmClick()    //继续预约课程
        fun onBuyCourseDialogClick()    //去售卖页购买课程
        fun onUserAvatarClick()    //教练头像
    }

    /**
     * Receives data that is already fetched and only renders it. showLoading and hideLoading are
     * expected to bracket requests.
     */
    interface View {
        fun showPrivateCourseDetail(course: CourseDetail, time: String?) //显示私教课程详情
        /**
         * Unlike the private variant, time is non-null here.
         */
        fun showPublicCourseDetail(course: CourseDetail, time: String) //显示团课课程详情
        fun showPublicCourseFullButton()        //显示团课操作按钮--已约满
        fun showSuccessDialog()                //弹出操作成功对话框
        /**
         * The boolean tells the dialog which of its two variants to show.
         */
        fun showConfirmChangeDialog(isTimeOut: Boolean) //弹出改签提示对话框
        fun showLoading()
        fun hideLoading()
        fun showFavourSuccess(favorNum: Int) //收藏成功事件
        fun showUnFavourSuccess(favorNum: Int)    //取消收藏事件
        fun showNetworkErrorDialog()  //显示网络错误图片
        fun showError(msg: String) //显示错误信息
        fun showCourseDetail(course: PublicCourseDetail) //显示课程真正详情
        fun showCoachInfo(publicCourse: CourseListAllBean?)  //显示教练信息
        fun hideCoachInfo() // 隐藏教练信息
        fun showToBuyCourseDialog() //显示购买课程Dialog
        fun showCourseDetailButton(operation: String)    //显示操作按钮
        fun showToReservationCourseDialog()    //显示继续预约
    }

    /**
     * Every method returns Unit. Outcomes arrive only through the InteractorOutput callbacks.
     */
    interface Interactor {
        fun getCourseDetail(uid: Long, courseTypeId: Int, venuesType: Int)  //根据课程id获取课程详情
        fun getPrivateCourseDetail(uid: Long, courseTypeId: Int, courseType: Int)
        fun queryisPrivateMember(uid: Long, dateTime: String) //根据课程时间查看私教课程详情
        fun getPublicCourseDetail(uid: Long, courseId: Int,courseType: Int)    //根据课程id查看团课课程详情
        /**
         * The id is nullable, and the coach time slots are passed as a list of Int.
         */
        fun doRetirePrivateCourse(uid: Long, scheduleId: Int, id: Long?, privCourseStartTime: String, cancelCoachTime: ArrayList<Int>) //执行退约私教课课程
        /**
         * Only orderId is nullable. The other id is a required Long.
         */
        fun doRetirePublicCourse(uid: Long, scheduleId: Int, orderId: Long?, id: Long, privCourseStartTime: String) //执行退约团体课程
        fun doFavorCourse(uid: Long, courseId: Int, courseType: Int, type: Int) //执行收藏课程
        fun doCancelPublicCourseByMember(uid: Long, classId: Long, scheduleId: Int)  //取消预约团课
        /**
         * Booking needs the start and end time strings together with both the cid and classId
         * values.
         */
        fun doReservePublicCourseByMember(uid: Long, cid: Long, classId: Long, startTime: String, endTime: String) //预约团体课课程
        fun getLeaveTime(startTime: String)
        fun verifyCourseInfo(cid: Long, courseTypeId: Int)
        fun getGoFitData(uid: Long, courseTypeId: Int)
    }

    /**
     * Extends RxLifecycle.Impl, so any implementer must also satisfy that library interface. Each
     * error callback receives a message string.
     */
    interface InteractorOutput :RxLifecycle.Impl {
        fun getCourseDetailSuccess(courseDetail: CourseDetailBean) //根据课程id获取课程详情成功事件
        fun getCourseDetailError(msg: String)

        fun getPrivateCourseDetailSuccess(courseDetail: CourseDetail)  //根据课程id查看私教课程详情成功事件
        fun getPrivateCourseDetailError(msg: String)

        /**
         * The success handler may throw ParseException. The annotation declares this for Java
         * callers, since Kotlin does not force a catch.
         */
        @Throws(ParseException::class)
        fun queryIsPrivateMemberSuccess(memberList: ArrayList<MermberPrivateBean>) //根据课程时间查看私教课程详情成功事件
        fun queryIsPrivateMemberError(msg: String)

        fun getPublicCourseDetailSuccess(courseDetail: CourseDetail) //根据课程id查看团体课课程详情成功事件
        fun getPublicCourseDetailError(msg: String)

        fun doRetirePrivateCourseSuccess() //退约私教课课程成功事件
        fun doRetirePrivateCourseError(msg: String)

        fun doRetirePublicCourseSuccess()  //执行退约团体课课程事件
        fun doRetirePublicCourseError(msg: String)

        fun doFavorCourseSuccess(type: Int)   //收藏课程事件
        fun doFavorCourseError(msg: String)

        fun doCancelPublicCourseByMemberSuccess() //取消预约团体课事件
        fun doCancelPublicCourseByMemberError(msg: String)

        fun doReservePublicCourseByMemberSuccess()  //预约团体课事件
        fun doReservePublicCourseByMemberError(msg: String)

        /**
         * Pairs with Interactor.getLeaveTime and delivers a Long value.
         */
        fun onGetleaveTimeSuccess(hourse: Long)    //根据课程时间获取离课程的时间成功事件
        fun onGetleaveTimeFail(msg: String)

        /**
         * Returns a CoachBean, the same type that routingBuyPrivateCourse takes as randomCoach.
         */
        fun verifyCourseInfoSuccess(coach: CoachBean)

        fun verifyCourseInfoError(msg: String)

        /**
         * Pairs with getGoFitData and carries a startFitnessResult.
         */
        fun getGoFitDataSuccess(result: startFitnessResult) //请求去健身
        fun getGoFitDataError(msg: String)
    }

    /**
     * routingBuyPublicCourse is overloaded: one form takes no argument and the other takes the
     * chosen public course.
     */
    interface Router : BaseRouterImpl {
        fun routingReservationCourse()               //返回预约课程
        fun routingBuyPublicCourse()               //购买团体课
        fun routingBuyPublicCourse(publicCourse:CourseListAllBean)
        /**
         * Every argument is non-null, so the caller must resolve coach, title and date before
         * routing.
         */
        fun routingBuyPrivateCourse(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean, date: String)    //购买私教课
        fun routingReservationRules()
        fun routingMe()
    }
}

/*
 * Declares the contracts for a screen where a course's scheduled time is moved to one of a coach's
 * released time slots. Presenter receives View events and asks Interactor for network work.
 * Interactor reports back through InteractorOutput, which extends RxLifecycle.Impl so those
 * requests can be bound to its lifecycle. Router opens course details and the rules page.
 */
package com.calderio.lazyfit.ui.reservationtime

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CourseDateBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.ReserveTimeBean
import com.calderio.data.dto.ReserveTimeResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.text.ParseException
import java.util.ArrayList

interface ReservationTimeContracts {
    interface View {
        fun showLoading()

        fun hideLoading()

        fun setDayChangeDisable()

        /**
         * coachCourseDate is nullable, so the view has to cope with its absence alongside the list
         * of released times.
         */
        fun showReleaseTime(isTrial: Boolean, actionType: Int, coachInitData: ArrayList<ReserveTimeBean>, coachCourseDate: CourseDateBean?)

        fun showHaveReleaseDay(dayList: ArrayList<DateDayReservation>, datePos: Int)
        fun showConfirmChangeDialog()

        fun showChangeSuccessDialog()

        @Throws(ParseException::class)
        fun showChangeSuccess(date: String, startTime: String, endTime: String, privateCourse: CourseOrderListBean)

        fun showCoachAndCourseInfo(privateCourse: CourseOrderListBean)

        fun showError(msg: String)

        @Throws(ParseException::class)
        fun showWeekDayEvent(weekDayList: List<DateDayReservation>)

        fun showToCourseDetailDialog()

        fun showNetworkErrorDialog()

        fun showNetworkError()

    }

    interface Presenter : BasePresenterImpl {
        fun bindData(privateCourse: CourseOrderListBean, dayList: ArrayList<DateDayReservation>, datePos: Int, actionType: Int)

        fun onReservationRulesButtonClick()

        fun onSelectDay(pos: Int)

        fun onCourseDetailDialogClick()

        fun onRefreshCoachReleaseTimes()

        fun onChangeButtonClick(startTime: String, endTime: String)

        fun onDialogConfirmClick()

    }

    interface Interactor : BaseInteractorImpl {
        fun getCourseScheduleDate(uid: Long)

        fun doChangeCourse(scheduleId: Int, startTime: String, endTime: String, releaseDate: String,
                           changedCoachTime: ArrayList<Int>, changeCoachTime: ArrayList<Int>)

        /**
         * Its outcome arrives through the same onGetCoachReleaseTimesSuccess and
         * onGetCoachReleaseTimeError callbacks as getCoachReleaseTimes, so the output cannot tell
         * the two requests apart by callback.
         */
        fun refreshCoachRelease(coachId: Long, orderId: Long, coachInitData: ArrayList<Int>,
                                refreshCoachTime: ArrayList<Int>, releaseDate: String)

        fun getLeaveTime(startTime: String)

        fun getCoachReleaseTimes(uid: Long, coachId: Long, courseId: Long, releaseDate: String, courseStatus: Int, scheduleType: Int)

    }

    /**
     * Extends RxLifecycle.Impl so the interactor's requests can be bound to this object's
     * lifecycle through bindLifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl{
        @Throws(ParseException::class)
        fun getCourseScheduleDateSuccess(dateDay: java.util.ArrayList<DateDayReservation>)

        fun getCourseScheduleDateError(msg: String)

        @Throws(ParseException::class)
        fun doChangeCourseSuccess(date: String, startTime: String, endTime: String)

        fun doChangeCourseError(msg: String)

        fun onGetleaveTimeSuccess(hourse: Long)

        fun onGetleaveTimeFail(msg: String)

        /**
         * Receives the whole ReserveTimeResult, not a list, for both the initial fetch and a
         * refresh.
         */
        fun onGetCoachReleaseTimesSuccess(reserveTime: ReserveTimeResult)

        fun onGetCoachReleaseTimeError(msg: String)

    }

    interface Router : BaseRouterImpl {
        fun routingCourseDetails(type: Int, privateCourse: CourseOrderListBean)

        fun routingReservationRules()
    }
}

/*
 * Declares the parts of the trial-reservation time screen: a view that shows the coach, released
 * days and time slots; a presenter that takes view events; an interactor that fetches released
 * times; the output that receives its results; and a router. A request goes from presenter to
 * interactor, and the answer comes back through InteractorOutput before reaching the view. The
 * router handles leaving the screen for the rules or the trial purchase.
 */
package com.calderio.lazyfit.ui.reservationtrialtime

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseDateBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.ReserveTimeBean
import com.calderio.data.dto.ReserveTimeResult
import com.calderio.lazyfit.common.BasePresenterImpl

import java.util.ArrayList

interface ReservationTrialTimeContracts {
    interface View {
        fun showHaveReleaseDay(dayList: ArrayList<DateDayReservation>)
        fun showCoachAndCourseInfo(coach: CoachBean,courseTitle:String,studioName:String)
        fun showActionSuccess()
        fun showActionError()
        fun showLoading()
        fun hideLoading()
        fun showReleaseTime(coachInitData: ArrayList<ReserveTimeBean>, coachCourseDate: ArrayList<CourseDateBean>)
        fun showCancelReserveDialog()
        fun showCancelReserveSuccessDialog()
        fun showReserveSuccessDialog()
        fun showNetworkErrorDialog()
        fun showError(msg:String)
        fun showLeaveSuccess()
    }

    interface Presenter : BasePresenterImpl {
        /**
         * Must run before the presenter starts, since its start path reads the stored coach, day
         * list, date and studio name.
         */
        fun bindData(courseId: Int, courseTitle: String, coach: CoachBean, dateDayList: ArrayList<DateDayReservation>, date: String,studioName: String)
        fun onRefreshCoachReleaseTimes()
        fun onSelectTimeButtonClick(date: String, startTime: String, endTime: String)
        fun onSelectDay(date:String)
        fun onReservationRulesButtonClick()
    }

    interface Interactor {
        fun getCoachReleaseTimes(uid: Long, coachId: Long, courseId: Int, releaseDate: String,courseStatus:Int,scheduleType:Int)

    }

    /**
     * Extends RxLifecycle.Impl so the interactor can bind its request to this output's lifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        fun onGetCoachReleaseTimesSuccess(reserveTime: ReserveTimeResult)
        fun onGetCoachReleaseTimeError(msg: String)
    }

    interface Router {
        fun routingReservationRules()
        /**
         * coachDataType carries the 1-based positions of the slots that fall inside the chosen
         * start-end range.
         */
        fun routingBuyTrialCourse(date: String,startTime: String,endTime: String,coachDataType: ArrayList<Int>)
    }
}

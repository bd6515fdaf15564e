/*
 * Declares the three interfaces of the group-class list screen. Presenter takes user actions such
 * as filter choices, day selection, booking, waitlisting and navigation. View receives loading
 * states, course data, calendars and hints to display. ViewModel starts the requests and exposes
 * appointment hints as LiveData. The outer class only groups them under one name.
 */
package com.calderio.home.ui.dancelist

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.Course
import com.calderio.home.models.DayCourseGroup

class GroupDanceListContract {

    interface Presenter {

        fun onSelectFilterCourseType(position: Int)

        fun onSelectFilterCourseTime(position: Int, className: String)

        fun onSelectFilterStudio(position: Int)

        fun onWaitSeat(position: Int, course: Course)

        fun toCourseDetail(view: android.view.View, course: Course, position: Int)

        fun onSelectDay(formateDate: String, position: Int)

        fun toLogin()


        fun onReserverCourse(course: Course, position: Int)

        fun requestCheckAppointment(position: Int)


        fun refreshCalendarAndCourse(params: Map<String, Any?>)

        fun initData(inputFormate: String?, params: Map<String, Any?>?)

        fun toRouteMap(studioLatitude: Double, studioLongitude: Double, studioName: String)

        fun toIndexConfigH5Page(jumpContentUrl: String, jumpContentTitle: String)

    }

    /**
     * Extends BaseView, so implementers must also supply its members.
     */
    interface View : BaseView {

        fun showAppointmentHint(hint: String?)

        fun showPublishCourseTip(tip: String)

        fun initDataFail()

        fun filterClosedCourse(showClosed: Boolean)

        fun initDataSuccess(params: Map<String, Any>)

        fun showCurrDayCourse(dayCourseGroups: DayCourseGroup)

        fun showInitLoading()

        fun showWaitSeatSuccess(position: Int)

        fun showWeekCalendar(weekDayItems: List<WeekDayItem>)

    }

    interface ViewModel {

        fun getAppointmentHint(): LiveData<HttpResult<AppointmentHint>>

        /**
         * Takes the same arguments as requestGroupDanceList, one per filter; the nullable ones may
         * be omitted, while date, courseType, filter and courseId must always be given.
         */
        fun requestInitData(selectDate: String?, date: String, courseType: String, filter: String, status: Int?, keyword: String?, timeStart: Int?, timeEnd: Int?, priceEnd: Int?, courseId: Int)

        fun requestGroupDanceList(selectDate: String?, date: String, courseType: String, filter: String, status: Int?, keyword: String?, timeStart: Int?, timeEnd: Int?, priceEnd: Int?, courseId: Int)

        fun requestWeekSchedule(selectDate: String)

        fun requestAppointmentHint(position: Int)
    }
}

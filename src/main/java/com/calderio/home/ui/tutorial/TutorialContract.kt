/*
 * Declares the tutorial screen's contract as three interfaces. The Presenter receives user actions
 * such as picking a day or filter, opening a course, booking or waitlisting, and opening banners,
 * H5 pages or a map route. The View receives the results to display, and the ViewModel issues the
 * data requests and exposes the booking hint as LiveData. Only signatures are declared here, so
 * each side's behaviour comes from its implementations.
 */
package com.calderio.home.ui.tutorial

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.Course
import com.calderio.home.models.DayCourseGroup

class TutorialContract {
    interface View : BaseView {
        fun initDataSuccess(dataMap: Map<String, Any>)
        fun initDataErr()

        fun showWeekCalendar(weekCalender: List<WeekDayItem>)

        /**
         * 显示当日课程
         */
        fun showCurrDayCourse(dayCourseGroup: DayCourseGroup)

        /**
         * 筛选已关闭的课程
         */
        fun filterClosedCourse(filterClosed: Boolean)

        //筛选课程时候的展示Loading
        fun showInitLoading()

        /**
         * 展示约课提示框
         */
        fun showAppointmentHint(hint: String?)

        /**
         * 展示判断约课信息
         */
        fun showPublishCourseTip(content:String)
    }

    interface Presenter {
        fun requestCheckAppointment(type: Int)
        fun loadData()

        fun onSelectDay(date: String, position: Int)
        fun toCourseDetail(sharedView: android.view.View, course: Course, position: Int)
        fun onReserverCourse(course: Course, position: Int)
        //课程等位
        fun onWaitSeat(position: Int, course: Course)

        fun refreshCalendarAndCourse()
        fun onSelectFilterCourseType(courseType: Int)

        fun onSelectFilterStudio(position: Int)

        fun onSelectFilterCourseTime(position: Int, time: String)

        /**
         * banner路由回调
         */
        fun routingBanner(bean: BannerNAlertBean.ResultBean.BannersBean?)

        /**
         * 首页配置H5配置页
         */

        fun toIndexConfigH5Page(title: String, url: String)

        fun toRouteMap(latitude:Double,longitude:Double,name:String)
    }

    interface ViewModel {
        fun requestInitData(cityID: String?, campusID: String, beginDate: String,
                            endDate: String, circleID: Int?, trainerID: String?,
                            pageIndex: Int?, pageSize: Int?, timeCheck: Int?,
                            serviceType: Int, circleType: Int)

        /**
         * Takes the same filters as requestInitData except circleType.
         */
        fun requestGroupDanceList(cityID: String?, campusID: String, beginDate: String,
                                  endDate: String, circleID: Int?, trainerID: String?,
                                  pageIndex: Int?, pageSize: Int?, timeCheck: Int?, serviceType: Int)

        fun requestWeekSchedule(date: String)

        fun requestAppointmentHint(courseType: Int)

        /**
         * Delivered as LiveData wrapped in HttpResult, so a View observes it instead of receiving
         * a direct callback like the View methods above.
         */
        val appointmentHint: LiveData<HttpResult<AppointmentHint>>

    }
}

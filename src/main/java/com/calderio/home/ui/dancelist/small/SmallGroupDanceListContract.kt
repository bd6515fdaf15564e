/*
 * Declares the three roles of the small-group class screen. The Presenter takes load requests and
 * taps from the activity. The View receives calendar days, loading state, class rows and a notice.
 * The ViewModel runs the list request and exposes its outcome. A request returns nothing: its
 * result, success or failure, arrives later through the single LiveData from getGroupDanceList,
 * which the presenter observes.
 */
package com.calderio.home.ui.dancelist.small

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.home.models.Course
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup

class SmallGroupDanceListContract {
    interface Presenter{
        /**
         * A null coachId or studioId means that field is not used as a filter.
         */
        fun initData(cityId:String,coachId:Int?,studioId:Int?)

        fun onReserverCourse(course: Course)

        fun onSelectDay(currDate:String,position:Int)

        fun toCourseDetail(courseId: Int)

        fun toRouteMap(latitude: Double, longitude: Double, studioName: String)
    }
    interface View: BaseView{
        fun showWeekCalendar(list: List<WeekDayItem>)

        fun showLoading()
        /**
         * Receives the full row list for the chosen day; on failure the presenter passes an empty
         * list.
         */
        fun showCurrDayCourse(list: MutableList<CourseWeekListBean>)

        fun showPublishCourseTip(tip: String, flag: Boolean)
    }
    interface ViewModel {
        /**
         * The presenter always passes null for catelogId and timeSlot.
         */
        fun requestGroupDanceList(cityId:String, latitude: String, longitude: String, studioId: Int?, currDate: String?, catelogId: Int?, timeSlot: Int?,coachId: Int?)
        /**
         * The same LiveData is returned for every request and holds the latest result.
         */
        fun getGroupDanceList() : LiveData<HttpResult<DayCourseGroup>>
    }
}

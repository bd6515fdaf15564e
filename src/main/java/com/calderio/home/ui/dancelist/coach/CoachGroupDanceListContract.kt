/*
 * Defines the three roles of the coach class list and how they talk. The activity implements View,
 * the presenter implements Presenter, and the ViewModel supplies a LiveData map from date strings
 * to that day's rows. The presenter is the only part that calls the other two.
 */
package com.calderio.home.ui.dancelist.coach

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.home.models.Course
import com.calderio.home.models.CourseWeekListBean

class CoachGroupDanceListContract {

    /**
     * Called by the presenter, which expects the calendar's selection to call back into
     * onSelectDay.
     */
    interface View : BaseView {
        fun showLoading()

        fun showCurrDayCourse(list: List<CourseWeekListBean>)

        fun showWeekCalendar(list: List<WeekDayItem>)

        fun setListEmptyView(msg: String, clearData: Boolean)
    }

    interface Presenter  {
        fun initData(cityId: String, coachId: Int)

        fun onReserverCourse(course: Course)

        fun onSelectDay(day: String, index: Int)

        fun toCourseDetail(courseId: Int)

        fun toRouteMap(latitude: Double, longitude: Double, studioName: String)
    }

    interface ViewModel {
        /**
         * The presenter looks up these keys with dates formatted as yyyy-MM-dd, so keys in any
         * other format never match a calendar day.
         */
        fun getGroupDanceList(): LiveData<HttpResult<Map<String, List<CourseWeekListBean>>>>

        /**
         * 获取教练团博列表
         */
        fun requestGroupDanceList(cityId: String, coachId: Int, page : Int)
    }
}

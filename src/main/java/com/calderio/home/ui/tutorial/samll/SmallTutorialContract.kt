/*
 * Defines the three roles of the course-list screen: the Presenter takes user actions, the View
 * shows the calendar, rows, notice and loading state, and the ViewModel requests the list and
 * exposes the result as LiveData. The presenter sits between the other two.
 */
package com.calderio.home.ui.tutorial.samll

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.home.models.Course
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup

class SmallTutorialContract {
    interface Presenter {
        /**
         *请求入口
         */
        fun initData(cityId: String, coachId: Int?, studioId: Int?)

        /**
         * 周历日期选择
         */
        fun onSelectDay(date: String, positon: Int)

        /**
         * 课程预约
         */
        fun onReserverCourse(course: Course)

        /**
         * item 点击
         */
        fun toCourseDetail(courseId: Int)

        /**
         * 跳转门店
         */
        fun toRouteMap(latitude: Double, longitude: Double, studioName: String)
    }

    interface View : BaseView {
        /**
         * 初始化星期数据
         */
        fun showWeekCalendar(data: List<WeekDayItem>)

        /**
         * 显示list
         */
        fun showCurrDayCourse(data: List<CourseWeekListBean>)

        /**
         * 显示公告
         */
        fun showPublishCourseTip(data: String?, isReserved: Boolean)

        /**
         * Shows the loading state while a new day's list is being requested.
         */
        fun showLoading()
    }

    /**
     * requestGroupDanceList returns nothing; its result, success or failure, arrives later on the
     * LiveData from getGroupDanceList.
     */
    interface ViewModel {
        /**
         * 请求课程列表
         */
        fun requestGroupDanceList(cityId: String, latitude: String, longitude: String, studioId: Int?,
                                  date: String?, pageNum: Int?, pageSize: Int?, coachId: Int?)

        /**
         * 课程列表数据
         */
        fun getGroupDanceList(): LiveData<HttpResult<DayCourseGroup>>
    }
}

/*
 * Drives the small-group class list. It builds a seven-day calendar starting today, keeps the
 * city, coach, studio and selected day, and forwards each load to the view model. onCreat
 * registers the LiveData observer, so results reach the screen only after it has run. initData
 * records the filters and requests; onSelectDay changes the day and requests again with the stored
 * filters. The observer passes rows and notice to the view, or clears the list and shows the error
 * message. Reservation taps are resolved against the login and mobile state from the auth service.
 */
package com.calderio.home.ui.dancelist.small

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.Course
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.statics.NoticeStatics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter

class SmallGroupDanceListPresenter(val mView: SmallGroupDanceListContract.View) :BasePresenter(),SmallGroupDanceListContract.Presenter {
    private var cityId: String? = null
    private var coachId: Int? = null
    private var studioId: Int? = null
    private var currDate: String?=null
    private var isShowOverCourse = true
    /**
     * Lazy, so the view model is fetched on first use, scoped to the host fragment or activity,
     * and kept across recreation of that host.
     */
    private val viewModel: SmallGroupDanceListContract.ViewModel by lazy {
        if (mView is Fragment)
            ViewModelProviders.of(mView).get(SmallGroupDanceListViewModel::class.java)
        else ViewModelProviders.of(mView as FragmentActivity).get(SmallGroupDanceListViewModel::class.java)
    }
    override fun onCreat() {
        super.onCreat()
        // 先创建 ViewModel
        viewModel
        mView.showWeekCalendar(initWeekCalendar())
        // The observer is bound to the activity lifecycle, so mView must be a BaseActivity. A failed
        // result ends the loading rows and shows its message as a toast.
        viewModel.getGroupDanceList().observe(mView as BaseActivity<*>, Observer<HttpResult<DayCourseGroup>> { result ->
            if (result.isOK) {
                isShowOverCourse = true
                // Data is set whenever the view model reports OK; the list is copied into a
                // mutable list for the adapter.
                mView.showCurrDayCourse(result.data!!.courseList.toMutableList())
                mView.showPublishCourseTip(result.data!!.notice, true)
            } else {
                mView.showCurrDayCourse(arrayListOf())
                mView.showToast(result.msg)
            }
        })
    }

    /**
     * currDate is still null on the first call, so the first request sends no date; later onStart
     * calls reuse the last picked day.
     */
    override fun initData(cityId: String, coachId: Int?, studioId: Int?) {
        this.cityId = cityId
        this.coachId = coachId
        this.studioId = studioId
        // Location is read fresh on each request.
        val latitude = LocationStatic.latitude
        val longitude = LocationStatic.longitude
        viewModel.requestGroupDanceList(cityId,latitude, longitude, studioId,currDate,null,null,coachId)
    }

    /**
     * Returns today plus the next six days, seven items in order. For example, starting on the
     * 28th of a 30-day month gives days 28, 29, 30, 1, 2, 3, 4.
     */
    private fun initWeekCalendar(): List<WeekDayItem> {
        val list = arrayListOf<WeekDayItem>()
        val nowDate = TimeUtils.getNowDate()
        // The calendar is advanced in place one day per loop, and month and year rollover are
        // handled by GregorianCalendar.
        val calendar = GregorianCalendar()
        calendar.time = nowDate
        list.add(getWeekItem(nowDate))
        for (i in 1 until 7) {
            calendar.add(Calendar.DATE, 1)
            val date = calendar.time
            list.add(getWeekItem(date))
        }
        calendar.add(Calendar.DATE, -6)
        return list
    }

    private fun getWeekItem(date: Date): WeekDayItem {
        val nowDate = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        // Day of month without padding, for example "5", used as the visible number; the
        // yyyy-MM-dd string goes along as the item's date value.
        val day = date.date.toString()
        val chineseWeek = TimeUtils.getChineseWeek(date)
        // Drops the first character of the weekday text returned by TimeUtils.getChineseWeek.
        val week = chineseWeek.substring(1)
        return WeekDayItem.init(true, false, day, week, nowDate)
    }

    /**
     * Shows loading before the request; cityId!! requires that initData has already run.
     */
    private fun requestGroupDance() {
        mView.showLoading()
        val latitude = LocationStatic.latitude
        val longitude = LocationStatic.longitude
        viewModel.requestGroupDanceList(cityId!!,latitude, longitude, studioId,currDate,null,null,coachId)

    }

    /** 今日是否展示发布公告 */
    private fun todayIsShowPublishTip(dayNum: Int) {
        val groupCourseListPageNotice = NoticeStatics.groupCourseListPageNotice
        if (dayNum == 6) {
            mView.showPublishCourseTip(groupCourseListPageNotice!!.defaultNotice, true)
        } else {
            mView.showPublishCourseTip("今日暂无团操", false)
        }
    }

    override fun onReserverCourse(course: Course) {
        // userOrderFlag 1 opens the course page, as toCourseDetail does. Flag 0 reserves only for
        // a logged-in user with a valid mobile, otherwise opens login, or binding a mobile if
        // already logged in. Other values do nothing.
        if (course.userOrderFlag == 1) {
           ServiceFactory.get().homeService!!.routerGroupDance(course.courseId,1)
        } else if (course.userOrderFlag == 0) {
            if (ServiceFactory.get().authService!!.isLogin() && ServiceFactory.get().authService!!.isCorrectMobile())
                ServiceFactory.get().homeService?.toReserveCourse(course.courseId, false)
            else if (!ServiceFactory.get().authService!!.isLogin())
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            else
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
        }
    }

    override fun onSelectDay(currDate: String, position: Int) {
        this.currDate = currDate;
        requestGroupDance()
    }

    override fun toCourseDetail(courseId: Int) {
        ServiceFactory.get().homeService!!.routerGroupDance(courseId,1)
    }

    override fun toRouteMap(latitude: Double, longitude: Double, studioName: String) {
        // Goes straight back to the view, which shows the map chooser.
        mView.showMapChooseDialog(latitude, longitude, studioName)
    }

}

/*
 * Drives the course-list screen: it keeps the current city, coach, studio and selected day, and
 * turns each load into a call on a ViewModel scoped to the view. onCreat builds the seven-day
 * calendar and subscribes to the ViewModel's result LiveData, and initData and onSelectDay then
 * trigger loads whose successful results reach the view as the course list and notice. Clicks
 * forwarded from the view lead to course detail, booking, login, mobile binding or a map dialog.
 */
package com.calderio.home.ui.tutorial.samll

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.Course
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.tracker.HomeTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class SmallTutorialPresenter(private val mView: SmallTutorialContract.View) : BasePresenter(), SmallTutorialContract.Presenter {
    /**
     * Created on first use; the view must be a Fragment or a FragmentActivity, or the cast in
     * createViewModel throws.
     */
    private val viewModel: SmallTutorialViewModel by lazy { createViewModel() }

    private var cityId: String? = null
    private var coachId: Int? = null
    private var studioId: Int? = null
    /**
     * Null until a day is picked, so the first load sends no date; after that every reload,
     * including the one from onStart, uses the last picked day.
     */
    private var currDate: String? = null

    private var isShowOverCourse = true

    private fun createViewModel(): SmallTutorialViewModel {
        // ViewModelProviders scopes the ViewModel to the view, so it outlives configuration
        // changes and keeps its LiveData.
        return if (mView is Fragment) {
            ViewModelProviders.of(mView).get(SmallTutorialViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(SmallTutorialViewModel::class.java)
        }
    }

    private fun handleGroupDanceResult(result: HttpResult<DayCourseGroup>) {
        // The ViewModel also publishes failures, but they are dropped here, leaving the current
        // list on screen.
        if (result.isOK) {
            isShowOverCourse = true
            mView.showCurrDayCourse(result.data!!.courseList)
            mView.showPublishCourseTip(result.data!!.notice, true)
        }

    }

    override fun initData(cityId: String, coachId: Int?, studioId: Int?) {
        this.cityId = cityId
        this.coachId = coachId
        this.studioId = studioId
        // Location is asserted non-null and passed on as strings.
        val lat = LocationStatic.latitude
        val lng = LocationStatic.longitude
        viewModel.requestGroupDanceList(cityId, lat!!, lng!!, studioId, currDate, null, null, coachId)
    }

    override fun onCreat() {
        super.onCreat()
        // Reading the lazy property forces the ViewModel to be created at this point.
        viewModel
        mView.showWeekCalendar(initWeekCalendar())
        // With the activity as lifecycle owner, results are delivered only while it is started,
        // and the observer is removed when it is destroyed.
        viewModel.getGroupDanceList().observe(mView as BaseActivity<*>, Observer<HttpResult<DayCourseGroup>> {
            handleGroupDanceResult(it)

        })
    }

    private fun initWeekCalendar(): MutableList<WeekDayItem> {
        var calendar: Calendar
        var date: Date
        val list = mutableListOf<WeekDayItem>()
        // Builds today plus the next six days, seven items in all; starting on a Friday gives
        // Friday through Thursday.
        val now = TimeUtils.getNowDate()
        calendar = GregorianCalendar()
        calendar.time = now
        list += getWeekItem(now)
        for (num in 1..6) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            date = calendar.time
            list += getWeekItem(date)
        }
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        return list
    }

    private fun getWeekItem(date: Date): WeekDayItem {
        val dateString = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        // Day of month without padding, so 5 rather than 05; the label from getChineseWeek loses
        // its first character.
        val day = date.date.toString()
        val week = TimeUtils.getChineseWeek(date)
        return WeekDayItem.init(true, false, day, week.substring(1), dateString)
    }

    override fun onReserverCourse(course: Course) {
        // userOrderFlag 1 opens the course detail exactly as toCourseDetail does, 0 books after
        // checking login and mobile, and any other value does nothing.
        if (course.userOrderFlag == 1) {
            ServiceFactory.get().homeService!!.routerGroupDance(course.courseId, 0)
        } else if (course.userOrderFlag == 0) {
            // Booking needs both a login and a correct mobile; a logged-out user is sent to login,
            // and only a logged-in user whose mobile check fails is sent to bind one.
            if (ServiceFactory.get().authService!!.isLogin() && ServiceFactory.get().authService!!.isCorrectMobile()) {
                ServiceFactory.get().homeService?.toReserveCourse(course.courseId, true)
            } else if (!ServiceFactory.get().authService!!.isLogin()) {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            } else {
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
            }
        }

    }

    override fun onSelectDay(date: String, index: Int) {
        // Stored before requesting so this request and later onStart reloads send the chosen day.
        currDate = date
        requestGroupDance()
        HomeTracker.initTrackSmallTutorialFilter(currDate, studioId = studioId, mContext = mView as BaseActivity<*>)
    }

    private fun requestGroupDance() {
        // The loading state comes first; the list is replaced when the result arrives.
        mView.showLoading()
        // Assumes initData has already run, since cityId is set only there.
        viewModel.requestGroupDanceList(cityId = cityId!!, latitude = LocationStatic.latitude!!, longitude = LocationStatic.longitude!!, studioId = studioId, date = currDate, pageNum = null, pageSize = null, coachId = coachId)
    }

    override fun toCourseDetail(courseId: Int) {
        ServiceFactory.get().homeService!!.routerGroupDance(courseId, 0)

    }

    override fun toRouteMap(latitude: Double, longitude: Double, studioName: String) {
        mView.showMapChooseDialog(latitude, longitude, studioName)
    }
}

/*
 * Keeps the tutorial schedule screen's filter state (date, studio, category, time period) and
 * turns it into requests on a shared view model. The view model's LiveData results are turned back
 * into calls on the view. onCreat reads the date extra, asks for the initial data, then attaches
 * the observers. Each filter callback changes one field, requests the course list again with every
 * current filter, and sends a tracking event. Schedule lists become seven WeekDayItem cells before
 * they reach the view, and reservations first check an appointment hint before routing by course
 * flag and login state.
 */
package com.calderio.home.ui.tutorial

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.Course
import com.calderio.home.models.UserWeekSchedule
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.tutorial.tutorialintro.TutorialIntroActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter

class TutorialPresenter : BasePresenter, TutorialContract.Presenter {
    private val mView: TutorialContract.View
    /**
     * Created on first access; obtainViewModel scopes it to the view as a Fragment or as a
     * FragmentActivity.
     */
    private val viewModel: TutorialViewModel by lazy { obtainViewModel(this) }

    /**
     * Null means no category filter; onSelectFilterCourseType turns position -1 into null.
     */
    private var currCateLogId: Int? = null
    private var currDate: String? = null
    /**
     * Studio and period start at -1 and are sent to the view model unchanged until a filter is
     * chosen.
     */
    private var currStudioId = -1
    private var currPeriodId = -1
    /**
     * Saved by onReserverCourse so the appointmentHint observer can go on to toReserveCourse once
     * the check returns without a tip.
     */
    private var curCourse: Course? = null

    /**
     * Label from onSelectFilterCourseTime; only the tracking call reads it.
     */
    private var currSelectedTime: String = ""

    constructor(view: TutorialContract.View) : super() {
        mView = view
    }


    /**
     * Sends the filter type together with every current filter value; mView is cast to Activity,
     * so the view must be one.
     */
    private fun initTrackTutorialFilter(fliterType: String) {
        HomeTracker.initTrackTutorialFilter(
            fliterType,
            currDate,
            currStudioId,
            currCateLogId,
            currSelectedTime,
            mView as Activity
        )
    }

    // Builds the seven calendar cells starting from the first day of the schedule
    private fun initWeekCalendar(list: List<UserWeekSchedule.DateDayBean>?): List<WeekDayItem> {
        val dayNums = mutableListOf<WeekDayItem>()
        // The first entry's day is the start of the week; a non-null list must have at least one
        // element because get(0) is called.
        val currDate = list?.get(0)?.day
        val date = TimeUtils.string2Date(currDate, SimpleDateFormat("yyyy-MM-dd"))
        val calendar: Calendar = GregorianCalendar()
        calendar.time = (date)
        // If the first day is the 10th, the cells cover the 10th through the 16th.
        for (i in 0..6) {
            // The first cell uses the start date itself, and each later cell moves one day
            // forward.
            if (i != 0) calendar.add(Calendar.DATE, 1)
            val date: Date = calendar.time
            // getWeekItem indexes the list by i, so a non-null list needs seven entries.
            dayNums.add(getWeekItem(list, i, date))
        }
        calendar.add(Calendar.DATE, -6)
        return dayNums
    }

    private fun requestTutorial() {
        mView.showInitLoading()
        // Sends the current date and filters; unlike refreshCalendarAndCourse it shows the initial
        // loading state first.
        viewModel.requestGroupDanceList(
            ServiceFactory.get().authService!!.getUserId(),
            LocationStatic.cityId,
            LocationStatic.latitude ?: "",
            LocationStatic.longitude ?: "",
            currStudioId,
            currDate,
            currCateLogId, currPeriodId, null, 2
        )
    }

    private fun subscribeService() {
        viewModel.apply {
            initData.observe(mView as BaseActivity<*>, Observer {
                // With no user id, the schedule entry is replaced by cells built from no list, so
                // no day is busy. Otherwise the server's DateDayBean list is converted. In both
                // cases the map is changed in place before the view gets it.
                if (ServiceFactory.get().authService!!.getUserId() == null) {
                    (it as MutableMap<String, Any>)["schedule"] = initWeekCalendar(null)
                } else {
                    val dateDayBeans = it["schedule"] as List<UserWeekSchedule.DateDayBean>
                    val dayNums = initWeekCalendar(dateDayBeans)
                    (it as MutableMap<String, Any>)["schedule"] = dayNums
                }
                mView.initDataSuccess(it)
            })
            initDataError.observe(mView as BaseActivity<*>, Observer {
                // The error value is not used; the view is only told that loading failed.
                it.toString()
                mView.initDataErr()
            })
            // Filled by refreshCalendarAndCourse; only the calendar cells are rebuilt here.
            weekSchedule.observe(mView as BaseActivity<*>, Observer {
                val dayNums = initWeekCalendar(it.dateDay)
                mView.showWeekCalendar(dayNums)
            })
            groupDanceListData.observe(mView as BaseActivity<*>, Observer {
                mView.showCurrDayCourse(it)
                mView.showPublishCourseTip(it.notice)
            })
            exceptionMsg.observe(mView as BaseActivity<*>, Observer {
                (mView as BaseActivity<*>).showToast(it["msg"] as String)
            })
            appointmentHint.observe(mView as BaseActivity<*>, Observer {
                (mView as BaseActivity<*>).hideLoading()
                if (it.isOK && it.data != null) {
                    if (!it.data!!.showReservedTip.isNullOrEmpty()) {
                        mView.showAppointmentHint(it.data!!.showReservedTip)
                    } else {
                        curCourse?.let { it1 -> toReserveCourse(it1) }
                    }
                } else {
                    (mView as BaseActivity<*>).showToast(it.msg)
                }
            })

        }

    }

    //去预约课程
    private fun toReserveCourse(course: Course) {
        // Flag 1 opens the detail page and flag 0 starts a reservation; any other value does
        // nothing.
        if (course.userOrderFlag == 1) {
            //跳转详情页
            ServiceFactory.get().homeService!!.apply {
                routerGroupDance(course.courseId, 0)
            }
        } else if (course.userOrderFlag == 0) {
            //调起预约
            if (ServiceFactory.get().authService!!.isLogin()
                && ServiceFactory.get().authService!!.isCorrectMobile()
            ) {
                ServiceFactory.get().homeService?.toReserveCourse(course.courseId, true)
            } else if (!ServiceFactory.get().authService!!.isLogin()) {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            } else {
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
            }

        }
    }

    override fun loadData() {
        // Unlike requestTutorial, the date is passed as null and an extra final argument 4 is
        // added.
        viewModel.requestInitData(
            ServiceFactory.get().authService!!.getUserId(),
            LocationStatic.cityId,
            LocationStatic.latitude ?: "",
            LocationStatic.longitude ?: "",
            currStudioId,
            null,
            currCateLogId, currPeriodId, null, 2, 4
        )
    }

    override fun onCreat() {
        super.onCreat()
        // currDate comes from the "courseTime" extra; loadData still passes a null date, so
        // currDate first takes effect in later list requests and in tracking.
        currDate = (mView as BaseActivity<*>).getStringExtra("courseTime")
        loadData()
        // Observers are attached after the request; LiveData gives an observer its latest value
        // when it becomes active, so an earlier result still arrives.
        subscribeService()
    }

    override fun onReserverCourse(course: Course, position: Int) {
        // The result arrives through the appointmentHint observer, which reads curCourse.
        requestCheckAppointment(course.courseId)
        curCourse = course
    }

    override fun onSelectDay(currDate: String, position: Int) {
        // Qualified because the parameter hides the field of the same name.
        this@TutorialPresenter.currDate = currDate
        requestTutorial()
        initTrackTutorialFilter("fdate")
    }

    override fun onSelectFilterCourseTime(position: Int, timeDate: String) {
        // The request uses only currPeriodId; currSelectedTime is set afterwards, before the
        // tracking call reads it.
        currPeriodId = position
        requestTutorial()
        currSelectedTime = timeDate
        initTrackTutorialFilter("ftime")
    }

    override fun onSelectFilterCourseType(position: Int) {
        if (position == -1) currCateLogId = null else currCateLogId = position
        requestTutorial()
        initTrackTutorialFilter("ftype")
    }

    override fun onSelectFilterStudio(position: Int) {
        currStudioId = position
        requestTutorial()
        initTrackTutorialFilter("studio")
    }

    override fun onWaitSeat(position: Int, course: Course) {
        // A logged-in user goes to the course detail page instead of a waiting-seat action.
        if (ServiceFactory.get().authService!!.isLogin()) {
            ServiceFactory.get().homeService!!.routerGroupDance(course.courseId, 0)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    override fun refreshCalendarAndCourse() {
        // Reloads the week calendar and the course list with the current filters, with no loading
        // indicator.
        viewModel.requestWeekSchedule(ServiceFactory.get().authService!!.getUserId())
        viewModel.requestGroupDanceList(
            ServiceFactory.get().authService!!.getUserId(),
            LocationStatic.cityId,
            LocationStatic.latitude ?: "",
            LocationStatic.longitude ?: "",
            currStudioId,
            currDate,
            currCateLogId,
            currPeriodId,
            null,
            2
        )
    }

    override fun requestCheckAppointment(courseId: Int) {
        mView.showLoadingSpecial("")
        viewModel.requestAppointmentHint(courseId)
    }

    override fun routingBanner(baseBanner: BannerNAlertBean.ResultBean.BannersBean?) {
        //跳转
        if (baseBanner != null) {
            // A null or empty link type is ignored; "2", "3" and "4" are handled, and other values
            // do nothing.
            if (baseBanner.linkType != null && !baseBanner.linkType.equals("")) {
                val path = baseBanner.path
                when (baseBanner.linkType) {
                    // 跳转到H5
                    "2" -> {
                        if (!path.isNullOrEmpty()) toIndexConfigH5Page("", path)
                    }
                    // 跳转到小程序
                    "3" -> {
                        // A mini program needs an app id; a missing path is sent as an empty
                        // string.
                        if (baseBanner.linkAppId.isNullOrEmpty()) return
                        ServiceFactory.get().thirdPartyService!!
                            .openWxMini(baseBanner.linkAppId!!, path ?: "")
                    }
                    // 跳转到原生页面
                    "4" -> {
                        if (path == null || path.equals("")) return
                        // Of the native pages, only the "tutorialIntro" path is handled; other
                        // paths do nothing.
                        if (path == "tutorialIntro") {
                            (mView as BaseActivity<*>).startActivity(
                                Intent(
                                    (mView as BaseActivity<*>),
                                    TutorialIntroActivity::class.java
                                )
                            )
                        }
                    }
                }

            }
        }
    }

    override fun toCourseDetail(view: View, course: Course, position: Int) {
        ServiceFactory.get().homeService!!.apply {
            routerGroupDance(course.courseId, 0)
        }
    }

    override fun toIndexConfigH5Page(title: String, link: String) {
        // An empty link is ignored before the activities service is called.
        if (link.length == 0) return
        ServiceFactory.get().activitiesService!!.toCommonActivity(title, link)
    }

    override fun toRouteMap(lat: Double, lon: Double, name: String) {
        mView.showMapChooseDialog(lat, lon, name)
    }

    companion object {
        private fun obtainViewModel(presenter: TutorialPresenter): TutorialViewModel {
            // A Fragment view gets a fragment-scoped view model; any other view is cast to
            // FragmentActivity, which throws ClassCastException if it isn't one.
            return if (presenter.mView is Fragment) ViewModelProviders.of(presenter.mView as Fragment).get(
                TutorialViewModel::class.java
            ) else ViewModelProviders.of(presenter.mView as FragmentActivity).get(
                TutorialViewModel::class.java
            )
        }

        // One calendar cell; the day is marked busy when its schedule type is 2
        private fun getWeekItem(
            list: List<UserWeekSchedule.DateDayBean>?,
            i: Int,
            date: Date
        ): WeekDayItem {
            val day = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
            // Day of the month from the deprecated Date.getDate, for example "7" for the 7th.
            val dayNumber = date.date.toString()
            val chineseWeek = TimeUtils.getChineseWeek(date)
            // Drops the first character of the week name returned by getChineseWeek.
            val cnweek = chineseWeek.substring(1)
            var busy = false
            if (list != null) {
                // Reads the schedule entry at the same position as the cell.
                val d = list[i]
                if (d != null && d.type == 2) {
                    busy = true
                }
            }
            // The first flag is true for every cell built here.
            return WeekDayItem.init(
                    true, busy, dayNumber,
                    cnweek, day
                )
        }
    }
}

/*
 * Drives a group class list screen. It keeps the current filters (date, studio, course type, time
 * period and guidance mode) and asks a ViewModel for data whenever one of them changes. LiveData
 * observers then push each result back to the view. onCreat must run first so the observers exist,
 * and initData must succeed before any filter or refresh call, because only it sets cityId.
 * Booking first requests an appointment hint; the reply either shows that hint or continues to
 * toReserveCourse for the course remembered in curCourse.
 */
package com.calderio.home.ui.dancelist

import android.app.Activity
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
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.Course
import com.calderio.home.models.UserWeekSchedule
import com.calderio.home.tracker.HomeTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter

class GroupDanceListPresenter(private val mView: GroupDanceListContract.View) : BasePresenter(), GroupDanceListContract.Presenter {

    /**
     * Lazy, so the ViewModel is created on first use, which is the observer setup in onCreat.
     */
    private val viewModel by lazy { obtainViewModel() }
    /**
     * Starts at -1 and is sent unchanged in every list request until a studio is picked;
     * currPeriodId works the same way.
     */
    private var currStudioId = -1
    /**
     * Null is sent when no course type is chosen; onSelectFilterCourseType turns -1 into null.
     */
    private var currCateLogId: Int? = null
    private var currDate: String? = null
    private var currPeriodId = -1
    /**
     * Only the label of the chosen time period, used for tracking and never sent in a list
     * request.
     */
    private var currSelectedTime: String = ""
    /**
     * Course whose appointment hint is awaited; the hint observer reads it to continue booking.
     */
    private var curCourse: Course? = null
    /**
     * Set only by a successful initData; any list request made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cityId: String
    private var isGuidance: Boolean = false

    /*初始化ViewModel*/
    private fun obtainViewModel(): GroupDanceListViewModel {
        // A Fragment view scopes the ViewModel to that fragment, otherwise the view must be a
        // FragmentActivity.
        return if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment)[GroupDanceListViewModel::class.java]
        } else {
            ViewModelProviders.of(mView as FragmentActivity)[GroupDanceListViewModel::class.java]
        }
    }

    override fun onCreat() {
        super.onCreat()
        initViewModelObserver()
    }

    /*点击筛选tab时埋点*/
    private fun initTrackGroupTabClick(filterType: String) {
        HomeTracker.initTrackGroupTabClick(filterType, currDate, currStudioId, currCateLogId, currSelectedTime, mView as Activity)
    }

    /**
     * Each observer is bound to the view cast as BaseActivity, so updates stop with that
     * activity's lifecycle.
     */
    private fun initViewModelObserver() {
        //初始化数据
        viewModel.initData.observe(mView as BaseActivity<*>, Observer { initData ->
            if (ServiceFactory.get().authService!!.getUserId() == null) {
                (initData as HashMap<String, Any?>)["schedule"] = initWeekCalendar(null)
            } else {
                (initData as HashMap<String, Any?>)["schedule"] = initWeekCalendar(initData["schedule"] as? List<UserWeekSchedule.DateDayBean>)
            }
            // The raw schedule entry is replaced by seven WeekDayItem objects; with no user id the
            // server schedule is ignored and the week starts today with no days marked.
            mView.initDataSuccess(initData as Map<String, Any>)
        })
        //初始化数据失败
        viewModel.initDataError.observe(mView as BaseActivity<*>, Observer { initData ->
            initData.toString()
            mView.initDataFail()
        })
        /*周日历数据*/
        viewModel.weekSchedule.observe(mView as BaseActivity<*>, Observer { schedule ->
            mView.showWeekCalendar(initWeekCalendar(schedule.dateDay))
        })
        /*群舞课程数据*/
        viewModel.groupDanceListData.observe(mView as BaseActivity<*>, Observer { t ->
            mView.showCurrDayCourse(t)
            /*并且解析出即将发布课程的信息展示在页面上*/
            mView.showPublishCourseTip(t.notice)
        })

        // The map must hold a String under "msg", or the cast throws.
        viewModel.exceptionMsg.observe(mView as BaseActivity<*>, Observer { msgMap ->
            (mView as BaseActivity<*>).showToast(msgMap["msg"] as String)
        })
        /* 群舞约课提示信息*/
        viewModel.getAppointmentHint().observe(mView as BaseActivity<*>, Observer {
            (mView as BaseActivity<*>).hideLoading()
            // A good reply with an empty showReservedTip goes straight on to booking; a non-empty
            // tip is shown instead; a failed reply shows its message as a toast.
            if (it.isOK && it.data != null) {
                if (it.data!!.showReservedTip.isNullOrEmpty()) {
                    // Does nothing if no course was stored by onReserverCourse.
                    curCourse?.apply { toReserveCourse(curCourse!!) }
                } else {
                    mView.showAppointmentHint((it.data as AppointmentHint).showReservedTip)
                }
            } else {
                (mView as BaseActivity<*>).showToast(it.msg)
            }
        })
    }

    //请求页面初始化数据
    override fun initData(cityId: String?, intent: Map<String, Any?>?) {
        // Both arguments are required; if either is null, nothing is requested and an error toast
        // is shown.
        if (cityId != null && intent != null) {
            this.cityId = cityId
            //空中引导
            isGuidance = intent["isGuidance"] as? Boolean == true

            currDate = intent["courseTime"] as? String
            // Text containing "null" is treated as no date, the same as empty text.
            if (currDate.isNullOrEmpty() || currDate?.contains("null") == true) {
                currDate = null
            }
            // courseType must be a String of digits; other text throws NumberFormatException and a
            // non-String value throws ClassCastException.
            currCateLogId = intent["courseType"]?.let {
                (it as String).toInt()
            }
            val userId = ServiceFactory.get().authService!!.getUserId()
            val latitude = LocationStatic.latitude ?: ""
            val longitude = LocationStatic.longitude ?: ""
            // Guidance mode is sent as 1, otherwise 0.
            viewModel.requestInitData(userId, cityId, latitude, longitude, currStudioId, currDate, currCateLogId, currPeriodId, null, if (isGuidance) 1 else 0)
            return
        }
        mView.showToast("非法的入参，请退出当前页重试")
    }

    /*处理无权限的情况下预约不到的课程*/
    private fun toReserveCourse(curCourse: Course) {
        // Flag 1 opens the course page and flag 0 runs the login checks; any other flag does
        // nothing.
        if (curCourse.userOrderFlag == 1) {
            ServiceFactory.get().homeService!!.routerGroupDance(curCourse.courseId, 1)
            return
        } else if (curCourse.userOrderFlag == 0) {
            if (ServiceFactory.get().authService!!.isLogin()) {
                if (ServiceFactory.get().authService!!.isCorrectMobile()) {
                    ServiceFactory.get().homeService?.toReserveCourse(curCourse.courseId, false)
                    return
                }
            }
            // Order of outcomes: logged in with a correct mobile number books directly, not logged
            // in opens login, and logged in without a correct number opens mobile binding.
            if (!ServiceFactory.get().authService!!.isLogin()) {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
                return
            }
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
        }
    }

    /**
     * Builds seven consecutive days starting from the first entry's day, or from today when there
     * is no list or the first day can't be parsed. For example, if the first entry is a Monday,
     * the items run Monday to Sunday. A non-null list must have at least seven entries, because
     * get(i) is called for i from 0 to 6.
     */
    private fun initWeekCalendar(dateDay: List<UserWeekSchedule.DateDayBean?>?): List<WeekDayItem> {
        val weekDayItems = ArrayList<WeekDayItem>()
        val firstDay = TimeUtils.string2Date(dateDay?.get(0)?.day, SimpleDateFormat("yyyy-MM-dd")) ?: Date()
        val instance = GregorianCalendar()
        instance.time = firstDay
        weekDayItems.add(getWeekItem(dateDay, 0, firstDay!!))
        for (i in 1 until 7) {
            instance.add(Calendar.DAY_OF_MONTH, 1)
            val dayDate = instance.time
            weekDayItems.add(getWeekItem(dateDay, i, dayDate))
        }
        instance.add(Calendar.DAY_OF_MONTH, -6)
        return weekDayItems
    }

    private fun getWeekItem(dateDay: List<UserWeekSchedule.DateDayBean?>?, i: Int, dayDate: Date): WeekDayItem {
        val day = TimeUtils.date2String(dayDate, SimpleDateFormat("yyyy-MM-dd"))
        // Date.date is the day of the month, so the label is just a number such as "5".
        val date = dayDate.date.toString()
        // Drops the first character of the weekday name returned by TimeUtils.
        val week = TimeUtils.getChineseWeek(dayDate).substring(1)
        // A day is marked when its schedule entry has type 2.
        return WeekDayItem.init(true, dateDay?.get(i)?.type == 2, date, week, day)
    }

    //选择日期
    override fun onSelectDay(day: String, weekIndex: Int) {
        currDate = day
        requestGroupDance()
        initTrackGroupTabClick("fdate")
    }

    //筛选当前日期的门店
    override fun onSelectFilterStudio(studioId: Int) {
        currStudioId = studioId
        requestGroupDance()
        initTrackGroupTabClick("studio")
    }

    //筛选当前日期的课程类型
    override fun onSelectFilterCourseType(mCourseTypeId: Int) {
        // -1 means all types, so the course type filter is cleared.
        currCateLogId = if (mCourseTypeId == -1) {
            null
        } else {
            mCourseTypeId
        }
        requestGroupDance()
        initTrackGroupTabClick("ftype")
    }

    //筛选当前日期的课程时段
    override fun onSelectFilterCourseTime(mTimeQuantumId: Int, mTimeQuantum: String) {
        // The request reads only currPeriodId; the label is stored afterwards and used only by the
        // tracking call below.
        currPeriodId = mTimeQuantumId
        requestGroupDance()
        currSelectedTime = mTimeQuantum
        initTrackGroupTabClick("ftime")
    }

    //刷新周日历和当前日期的课程
    override fun refreshCalendarAndCourse(UserInfo: Map<String, Any?>) {
        viewModel.requestWeekSchedule(ServiceFactory.get().authService!!.getUserId())
        // A hard cast, so a missing or non-Boolean "isGuidance" throws.
        isGuidance = UserInfo["isGuidance"] as Boolean
        val userId = ServiceFactory.get().authService!!.getUserId()
        val latitude = LocationStatic.latitude ?: ""
        val longitude = LocationStatic.longitude ?: ""
        // Unlike requestGroupDance, this refresh shows no loading indicator, and it also reloads
        // the week calendar.
        viewModel.requestGroupDanceList(userId, cityId, latitude, longitude, currStudioId, currDate, currCateLogId, currPeriodId, null, if (isGuidance) 1 else 0)
    }

    //查看课程详情
    override fun toCourseDetail(view: View, course: Course, itemPosition: Int) {
        HomeTracker.initTrackGroupClick(TrackerService.TrackEName.GROUP_LIST_ITEM, 1, course.courseId, itemPosition, course.studioId, mView as Activity)
        ServiceFactory.get().homeService!!.routerGroupDance(course.courseId, 1)
    }

    override fun onReserverCourse(curCourse: Course, itemPosition: Int) {
        HomeTracker.initTrackGroupItemChildClick(curCourse.courseId, TrackerService.TrackEName.GROUP_LIST_ITEM_BOOK, mView as BaseActivity<*>)
        HomeTracker.initTrackGroupClick(TrackerService.TrackEName.GROUP_LIST_ITEM, 1, curCourse.courseId, itemPosition, curCourse.studioId, mView as BaseActivity<*>)
        // The loading indicator shown here is hidden by the appointment-hint observer. curCourse
        // is assigned right after this call, before the reply is delivered on the main thread.
        requestCheckAppointment(curCourse.courseId)
        this.curCourse = curCourse
    }

    override fun onWaitSeat(clickType: Int, course: Course) {
        // Tracking happens only for state 3 with waitSeatFlag 0; the navigation below runs in
        // every case.
        if (course.courseState == 3 && course.waitSeatFlag == 0) {
            HomeTracker.initTrackGroupItemChildClick(course.courseId, TrackerService.TrackEName.GROUP_LIST_ITEM_WAIT, mView as BaseActivity<*>)
            HomeTracker.initTrackGroupClick(TrackerService.TrackEName.GROUP_LIST_ITEM, 1, course.courseId, clickType, course.studioId, mView as BaseActivity<*>)
        }
        if (ServiceFactory.get().authService!!.isLogin()) {
            ServiceFactory.get().homeService!!.routerGroupDance(course.courseId, 1)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    override fun toLogin() {
        ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
    }

    override fun toIndexConfigH5Page(type: String, url: String) {
        // An empty url opens nothing.
        if (url.isEmpty()) {
            return
        }
        ServiceFactory.get().activitiesService!!.toCommonActivity(type, url)
    }

    override fun toRouteMap(lat: Double, lng: Double, address: String) {
        mView.showMapChooseDialog(lat, lng, address)
    }

    override fun requestCheckAppointment(courseId: Int) {
        mView.showLoadingSpecial("")
        viewModel.requestAppointmentHint(courseId)
    }

    /**
     * Shared by all filter handlers: it shows the loading indicator and resends every current
     * filter.
     */
    private fun requestGroupDance() {
        mView.showInitLoading()
        val userId = ServiceFactory.get().authService!!.getUserId()
        val latitude = LocationStatic.latitude ?: ""
        val longitude = LocationStatic.longitude ?: ""
        viewModel.requestGroupDanceList(userId, cityId, latitude, longitude, currStudioId, currDate, currCateLogId, currPeriodId, null, if (isGuidance) 1 else 0)
    }
}

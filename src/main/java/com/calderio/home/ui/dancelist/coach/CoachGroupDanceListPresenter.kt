/*
 * Connects the list screen to its ViewModel and turns the loaded data into calendar and list
 * updates. onCreat subscribes to the ViewModel result, and initData stores the ids and requests
 * page 1. A successful result is kept in courseMapData and turned into a seven-day calendar. The
 * view then calls onSelectDay, which sets the empty-view text and pushes that day's rows.
 * onSelectDay reads courseMapData, so it must not run before the first successful result.
 */
package com.calderio.home.ui.dancelist.coach

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.Course
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.statics.NoticeStatics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CoachGroupDanceListPresenter(val mView: CoachGroupDanceListContract.View) :
        BasePresenter(), CoachGroupDanceListContract.Presenter {

    /**
     * Assigned only for a successful result, so reading it earlier throws.
     */
    private lateinit var courseMapData: Map<String, List<CourseWeekListBean>>
    private var isEmptyDay: Boolean = false

    private var cityId: String? = null

    private var coachId: Int? = null

    /**
     * The JVM getter of this property would also be named getViewModel and clash with the private
     * function of that name, hence the renamed getter.
     */
    @get:JvmName("lazyViewModel")
    private val viewModel: CoachGroupDanceListContract.ViewModel by lazy {
        // The ViewModel is scoped to the Fragment when the view is one; otherwise the view must be
        // a FragmentActivity, or the cast fails.
        if (mView is Fragment) {
            ViewModelProviders.of(mView).get(CoachGroupDanceListViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(CoachGroupDanceListViewModel::class.java)
        }
    }


    override fun initData(cityId: String, coachId: Int) {
        this.cityId = cityId
        this.coachId = coachId
        // Always asks for the first page.
        getViewModel().requestGroupDanceList(cityId, coachId, 1)
    }


    private fun getViewModel(): CoachGroupDanceListContract.ViewModel {
        return viewModel
    }

    /**
     * 选中当前日期
     */
    override fun onSelectDay(day: String, index: Int) {
        // This runs before the list update so the empty message is already right when an empty
        // list is shown.
        isEmptyDay = getTodayIsShowEmpty(index)
        // A date missing from the map gets an empty list, which brings up the empty view.
        mView.showCurrDayCourse(courseMapData.get(day) ?: ArrayList())
    }

    /**
     * 获取当天是否需要展示空视图，并且设置空视图提示文案
     */
    private fun getTodayIsShowEmpty(index: Int): Boolean {
        val noticeBean = NoticeStatics.groupCourseListPageNotice
        // Index 6 is the last of the seven days built by initWeekCalendar, where index 0 is today.
        // For it the notice must be non-null, and its notice text replaces the usual empty
        // message.
        if (index == 6) {
            var isShowFootNotice = false
            for (date in noticeBean!!.publishDate) {
                val mills = TimeUtils.getTimeSpanByNow(
                        date + " " + noticeBean.publishTime, 60000)
                // One publish date with a positive time span is enough to choose publishNotice
                // over defaultNotice.
                if (mills > 0) isShowFootNotice = true
            }
            if (isShowFootNotice) {
                mView.setListEmptyView(noticeBean.publishNotice, true)
            } else
                mView.setListEmptyView(noticeBean.defaultNotice, true)
            return true
        } else {
            // Other days get a fixed message and keep their rows, because clearData is false.
            mView.setListEmptyView("今日暂无团操", false)
            return false
        }
    }

    override fun onCreat() {
        super.onCreat()
        // Forces the lazy ViewModel to be created before the observer is attached.
        getViewModel()
        subGroupDanceListResult()
    }

    private fun subGroupDanceListResult() {
        // The view must be a BaseActivity to act as lifecycle owner, so results reach it only
        // while it is active.
        getViewModel().getGroupDanceList().observe((mView as BaseActivity<*>)) { result ->
            handleGroupDanceResult(result)
        }
    }

    private fun handleGroupDanceResult(result: HttpResult<Map<String, List<CourseWeekListBean>>>) {
        // A failed result builds no calendar; it ends the loading rows and shows its message in
        // the empty view.
        if (result.isOK) {
            // The ViewModel sets data whenever the status is OK, which makes this !! hold.
            val data = result.data!!
            // Must be stored before showWeekCalendar, because the view immediately calls
            // onSelectDay, which reads this map.
            courseMapData = data
            mView.showWeekCalendar(initWeekCalendar(data))
        } else {
            mView.setListEmptyView(result.msg ?: "", true)
        }
    }

    /**
     * init week Calendar
     * @return List<WeekDayItem>
     */
    private fun initWeekCalendar(data: Map<String, List<CourseWeekListBean>>): List<WeekDayItem> {
        // Builds today plus the next six days. If today is day 28 of a 30-day month, the items
        // read 28, 29, 30, 1, 2, 3 and 4, because the calendar add carries over into the next
        // month.
        val list = ArrayList<WeekDayItem>()
        val now = TimeUtils.getNowDate()
        val cal = GregorianCalendar()
        cal.time = now!!
        list.add(getWeekItem(now, data.keys))
        for (i in 1 until 7) {
            cal.add(Calendar.DAY_OF_MONTH, +1)
            val date = cal.time
            list.add(getWeekItem(date, data.keys))
        }
        cal.add(Calendar.DAY_OF_MONTH, -6)
        return list
    }

    private fun getWeekItem(date: Date, courseDates: Set<String>): WeekDayItem {
        // The key uses the same yyyy-MM-dd form as the lookups, so the flag in the item's first
        // argument shows whether that date has classes.
        val selecteString = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        val dayNumber = date.date.toString()
        val chineseWeek = TimeUtils.getChineseWeek(date)
        // Keeps everything after the first character of the week name.
        val week = chineseWeek!!.substring(1)
        return WeekDayItem.init(courseDates.contains(selecteString), false, dayNumber, week, selecteString)
    }

    override fun onReserverCourse(course: Course) {
        // Reservation and course detail use the same route call with the course id and 1.
        ServiceFactory.get().homeService!!.routerGroupDance(course.courseId, 1)
    }


    override fun toCourseDetail(courseId: Int) {
        ServiceFactory.get().homeService!!.routerGroupDance(courseId,1)
    }

    override fun toRouteMap(latitude: Double, longitude: Double, studioName: String) {
        mView.showMapChooseDialog(latitude, longitude, studioName)
    }

}

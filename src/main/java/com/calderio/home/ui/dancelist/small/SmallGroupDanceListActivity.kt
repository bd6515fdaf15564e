/*
 * Shows one day's small-group classes for a city, filtered by the coach or studio passed in the
 * intent, with a week calendar above the list for picking the day. The activity reads its extras
 * in onCreate and asks the presenter to load in every onStart, so coming back to the screen
 * reloads the list. Picking a calendar day goes to the presenter's onSelectDay. The presenter
 * answers through the View callbacks: calendar days, loading state, the day's rows and a notice
 * line. Taps are routed back to the presenter by row type, where 1 is a course and 0 is a studio.
 */
package com.calderio.home.ui.dancelist.small

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivitySmallGroupDanceListBinding
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.dancelist.GroupDanceListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 小团操
 */
class SmallGroupDanceListActivity : BaseActivity<HomeActivitySmallGroupDanceListBinding>(),SmallGroupDanceListContract.View{
    companion object {
        const val TITLE = "title"
        const val CITY_ID = "cityId"
        const val COACH_ID = "coachId"
        const val STUDIO_ID = "studioId"
    }

    private var cityId = ""
    /**
     * -1 marks an absent extra; onStart turns it into null so no filter is sent for that field.
     */
    private var coachId = -1
    private var studioId = -1

    private lateinit var mAdapter: GroupDanceListAdapter
    /**
     * The presenter casts this view to FragmentActivity and BaseActivity to get its ViewModel and
     * to observe results, so the view must be this activity.
     */
    private val mPresenter: SmallGroupDanceListContract.Presenter = bindPresenter(SmallGroupDanceListPresenter(this))

    private lateinit var listEmptyView: View
    private lateinit var tvEmptyMsg: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cityId = getStringExtra(CITY_ID)
        coachId = getIntExtra(COACH_ID, -1)
        studioId = getIntExtra(STUDIO_ID, -1)
        if (cityId.isEmpty() || coachId == -1 && studioId == -1) {
            RuntimeException("city id is null!")
        }
        initView()
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so the list is refetched on return. For
        // example, coachId 12 and studioId -1 become initData(cityId, 12, null).
        mPresenter.initData(cityId, if (coachId == -1) null else coachId, if (studioId == -1) null else studioId)
        // Start and end tracking are paired across onStart and onStop with the same studioId,
        // which is -1 when absent.
        HomeTracker.initTrackStartOrEndOfSmallGroupDanceListActivity(true, studioId, this)
    }

    override fun onStop() {
        super.onStop()
        HomeTracker.initTrackStartOrEndOfSmallGroupDanceListActivity(false, studioId, this)
    }

    private fun initView() {
        binding.homeToolbarWhite.btNavBack.setOnClickListener { finish() }
        binding.homeToolbarWhite.btShareCourse.visibility = View.GONE
        binding.homeToolbarWhite.tvTitle.text = getStringExtra(TITLE)
        initRecycler()
        initWeekCalender()
    }

    private fun initRecycler() {
        // The same initLoadData call backs showLoading, which the presenter calls before each day
        // request.
        mAdapter = GroupDanceListAdapter(arrayListOf()).apply { initLoadData() }
        mAdapter.setOnItemClickListener(adapterOnItemClickListener)
        mAdapter.setOnItemChildClickListener(adapterOnChildItemClickListener)

        binding.rvGroupDance.adapter = mAdapter
        binding.rvGroupDance.layoutManager = LinearLayoutManager(this)


        // Inflated against the RecyclerView for layout params but not attached; the adapter shows
        // it whenever its data is empty, including after a failed request.
        listEmptyView = LayoutInflater.from(this).inflate(R.layout.home_item_empty, binding.rvGroupDance, false)
        listEmptyView.setBackgroundColor(Color.TRANSPARENT)
        tvEmptyMsg = listEmptyView.findViewById(R.id.tv_item_empty_msg)
        tvEmptyMsg.text = "今日暂无团操"
        mAdapter.setEmptyView(listEmptyView)
    }

    /**
     * Only the reservation button is handled; it sits on course rows, whose course field is set,
     * which item.course!! relies on.
     */
    private val adapterOnChildItemClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        if (view.id == R.id.bt_course_reservation) {
            val item = adapter.data[position] as CourseWeekListBean
            //点击预约/取消预约
            mPresenter.onReserverCourse(item.course!!)
        }
    }

    private fun initWeekCalender() {
        // The presenter stores the picked date for later reloads and refetches at once.
        binding.weekCalender.setOnSelectDayListener { currDate, position -> mPresenter.onSelectDay(currDate, position) }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 事件
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val adapterOnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val item = adapter.data[position] as CourseWeekListBean
        // The view model sets type to 1 for every course row and to 0 for studio header rows; any
        // other value does nothing.
        when (item.type) {
            // 课程
            1 -> {
                // item.index counts course rows only. For example, the rows [studio, course,
                // course] give the courses indices 0 and 1.
                HomeTracker.initTrackStudioCourseItemClick(item.course!!.courseId, item.index, studioId, this)
                //跳转至课程详情
                mPresenter.toCourseDetail(item.course!!.courseId)
            }
            // 门店
            0 -> {
                // The presenter hands these coordinates straight back to the view's map chooser.
                mPresenter.toRouteMap(item.studio!!.latitude, item.studio!!.longitude, item.studio!!.studioName)
            }
        }
    }


    override fun showWeekCalendar(list: List<WeekDayItem>) {
        binding.weekCalender.setData(list)
    }

    override val trackPageName: String = TrackerService.TrackPName.STUDIO_GROUP

    override val hasExtraTrackData: Boolean = false


    override fun showLoading() {
        mAdapter.initLoadData()
    }

    /**
     * Replaces the whole list; an empty list brings up the empty view.
     */
    override fun showCurrDayCourse(list: MutableList<CourseWeekListBean>) {
        mAdapter.notifyData(list)
    }

    /**
     * The bar hides when the tip is empty; flag is not used here.
     */
    override fun showPublishCourseTip(tip: String, flag: Boolean) {
        binding.tvPublishCourseTip.text = tip
        binding.tvPublishCourseTip.visibility = if (tip.isEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * Shows a seven-day calendar and the course list for the chosen day, using a city, coach and
 * studio read from the launching intent. Views are built in onCreate, then every onStart asks the
 * presenter to load data, turning -1 ids into null; the presenter pushes results back through the
 * View methods below. Tapping a row opens a studio route map or a course detail, and the reserve
 * button starts booking, each also sending a tracker event.
 */
package com.calderio.home.ui.tutorial.samll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivitySmallGroupDanceListBinding
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.tutorial.TutorialAdapter

class SmallTutorialActivity : BaseActivity<HomeActivitySmallGroupDanceListBinding>(), SmallTutorialContract.View {
    override val hasExtraTrackData: Boolean
        get() = true

    override val trackPageName: String
        get() = TrackerService.TrackPName.SMALL_TUTORIAL

    private var cityId: String = ""
    /**
     * -1 means the extra was absent, for both coachId and studioId; onStart maps it to null before
     * calling the presenter.
     */
    private var coachId: Int = -1
    private var studioId: Int = -1
    /**
     * Created when the activity is constructed, before onCreate; the result of bindPresenter is
     * cast to the contract, so the activity only uses Presenter methods.
     */
    private val mPresenter = bindPresenter(SmallTutorialPresenter(this)) as SmallTutorialContract.Presenter

    private lateinit var listEmptyView: View
    private lateinit var tvEmptyMsg: TextView
    private lateinit var mAdapter: TutorialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen reloads the list; the presenter reuses
        // the last selected day rather than resetting it.
        val logicStudioId: Int? = if (studioId == -1) null else studioId
        val logicCoachId: Int? = if (coachId == -1) null else coachId
        mPresenter.initData(cityId, logicCoachId, logicStudioId)
        // The raw studioId is passed, so -1 reaches the tracker when no studio was given; onStop
        // sends the matching end event with the same value.
        HomeTracker.initTrackStartOrEndOfSmallTutorialActivity(start = true, cateId = studioId, mContext = this)
    }

    override fun onStop() {
        super.onStop()
        HomeTracker.initTrackStartOrEndOfSmallTutorialActivity(start = false, cateId = studioId, mContext = this)

    }

    private fun initArgs() {
        cityId = getStringExtra(CITY_ID)
        coachId = getIntExtra(COACH_ID, -1)
        studioId = getIntExtra(STUDIO_ID, -1)
        if (cityId.isEmpty() || coachId == -1 && studioId == -1) {
            RuntimeException("city id is null!")
        }


    }

    private fun initView() {
        binding.homeToolbarWhite.btNavBack.setOnClickListener { handleNavBackClick(it) }
        binding.homeToolbarWhite.btShareCourse.visibility = View.GONE
        // The toolbar title comes from the TITLE extra.
        binding.homeToolbarWhite.tvTitle.text = getStringExtra(TITLE)
        initStatusBar()
        initWeekCalender()
        initRecycler()
    }

    private fun initRecycler() {
        // Starts with an empty list; rows arrive later through showCurrDayCourse, and the empty
        // view built below says there are no courses yet.
        mAdapter = TutorialAdapter(arrayListOf())
        mAdapter.initLoadData()
        binding.rvGroupDance.adapter = mAdapter
        binding.rvGroupDance.layoutManager = LinearLayoutManager(this)
        // Inflated with the RecyclerView as parent but not attached, so it gets matching layout
        // params while the adapter decides when to show it.
        listEmptyView = LayoutInflater.from(this).inflate(R.layout.view_tutorial_none, binding.rvGroupDance, false)
        tvEmptyMsg = listEmptyView.findViewById(R.id.tv_empty_set_course_msg)
        tvEmptyMsg.text = "暂无课程"
        mAdapter.emptyView = listEmptyView
        mAdapter.setOnItemClickListener(adapterOnItemClickListener)
        mAdapter.setOnItemChildClickListener(adapterOnChildItemClickListener)
    }

    private fun initStatusBar() {
        window.run {
            // The light-status-bar flag switches the status bar icons to dark, to suit the colour
            // set on the next line.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = ContextCompat.getColor(this@SmallTutorialActivity, R.color.white_colorPrimaryDark_v23)
        }

    }

    private fun initWeekCalender() {
        // Each day tap goes to the presenter, which stores the date and requests that day's list.
        binding.weekCalender.setOnSelectDayListener { day, position -> handleSelectDay(day, position) }
    }

    private fun handleNavBackClick(v: View) {
        finish()
    }

    private fun handleSelectDay(day: String, position: Int) {
        mPresenter.onSelectDay(day, position)

    }

    override fun showWeekCalendar(data: List<WeekDayItem>) {
        binding.weekCalender.setData(data)
    }

    override fun showCurrDayCourse(data: List<CourseWeekListBean>) {
        mAdapter.notifyData(data)
    }

    private val adapterOnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position -> handleItemClick(adapter = adapter, position = position) }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        // Rows of type 0 are studio headers, which the ViewModel adds only when listing by coach
        // without a studio; type 1 rows are courses. A row that is not a CourseWeekListBean, or
        // has any other type, is ignored.
        val weekListBean = adapter!!.data[position] as? CourseWeekListBean
        weekListBean?.run {
            when (type) {
                0 -> {
                    mPresenter.toRouteMap(studio!!.latitude, studio!!.longitude, studio!!.studioName)
                }
                1 -> {
                    mPresenter.toCourseDetail(course!!.courseId)
                    HomeTracker.initTrackSmallTutorialItem(TrackerService.TrackEName.STD_GRP_LTL_LIST_ITEM, studioId = studioId, courseId = course!!.courseId, mContext = this@SmallTutorialActivity)

                }
            }
        }
    }

    private val adapterOnChildItemClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        handleItemChildClick(adapter = adapter, view = view, position = position)
    }

    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the reserve button is handled; its row is cast without a check and must carry a
        // course.
        when (view!!.id) {
            R.id.tv_tutorial_reserve -> {
                val weekListBean = adapter!!.data[position] as CourseWeekListBean
                mPresenter.onReserverCourse(weekListBean.course!!)

                HomeTracker.initTrackSmallTutorialItem(TrackerService.TrackEName.STD_GRP_LTL_LIST_BOOK, studioId = studioId, courseId = weekListBean.course!!.courseId, mContext = this@SmallTutorialActivity)

            }
        }
    }

    override fun showPublishCourseTip(string: String?, isReserved: Boolean) {
        binding.tvPublishCourseTip.text = string
        // The notice is shown only when it is non-null and non-empty; otherwise the banner is
        // removed from layout.
        binding.tvPublishCourseTip.visibility = if (string != null && string.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Called by the presenter before each day request; it reuses the adapter call made when the
     * list is first built.
     */
    override fun showLoading() {
        mAdapter.initLoadData()
    }

    /**
     * Intent extra keys read by initArgs and initView.
     */
    companion object {
        const val CITY_ID = "cityId"
        const val COACH_ID = "coachId"
        const val STUDIO_ID = "studioId"
        const val TITLE = "title"
    }
}

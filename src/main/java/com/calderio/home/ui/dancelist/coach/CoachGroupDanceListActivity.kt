/*
 * Shows one coach's group classes for the coming week: a seven-day calendar on top and the
 * selected day's studio and course rows below. onCreate reads the city and coach ids, builds the
 * views, then has the presenter load data. The presenter answers through the View methods:
 * showWeekCalendar fills the calendar and at once asks for the current day, and showCurrDayCourse
 * and setListEmptyView then fill the list. Row clicks read each row's type to choose between the
 * studio map and the course page, and the reservation button reserves the course.
 */
package com.calderio.home.ui.dancelist.coach

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityCoachGroupDanceListBinding
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.ui.dancelist.GroupDanceListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class CoachGroupDanceListActivity : BaseActivity<HomeActivityCoachGroupDanceListBinding>(),
        CoachGroupDanceListContract.View {
    override val hasExtraTrackData: Boolean
        get() = false

    companion object {
        const val CITY_ID = "cityId"
        const val COACH_ID = "coachId"
        const val TITLE = "title"
    }

    /**
     * Created during construction with this activity as its view, so the presenter can later use
     * the activity as its FragmentActivity and lifecycle owner.
     */
    private val mPresenter: CoachGroupDanceListContract.Presenter =
            bindPresenter(CoachGroupDanceListPresenter(this))

    /**
     * Set only in initRecycler; any View callback that runs before initView would fail on these
     * uninitialized properties.
     */
    private lateinit var mAdapter: GroupDanceListAdapter
    private lateinit var listEmptyView: View
    private lateinit var tvEmptyMsg: TextView

    override val trackPageName: String
        get() = "coach_group_dance_list_activity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cityId = getStringExtra("cityId")
        val coachId = getIntExtra("coachId", -1)
        if (cityId.isEmpty() || coachId == -1) {
            RuntimeException("city id is null!")
        }
        // The views must exist before initData, because every presenter answer writes into
        // mAdapter or tvEmptyMsg.
        initView()
        mPresenter.initData(cityId, coachId)
    }

    private fun initView() {
        binding.homeToolbarWhite.btNavBack.setOnClickListener(this::handleBackClick)
        binding.homeToolbarWhite.btShareCourse.visibility = View.GONE
        binding.homeToolbarWhite.tvTitle.text = getStringExtra(TITLE)
        initRecycler()
        initWeekCalender()
    }

    private fun initRecycler() {
        // The adapter starts with no rows and goes into the same loading state that showLoading
        // uses.
        mAdapter = GroupDanceListAdapter(ArrayList())
        mAdapter.initLoadData()
        binding.rvGroupDance.adapter = mAdapter
        binding.rvGroupDance.layoutManager = LinearLayoutManager(this)
        // Inflated with the RecyclerView as parent only for layout params and not attached,
        // because the adapter shows it itself when the list is empty.
        listEmptyView = LayoutInflater.from(this).inflate(
                R.layout.home_item_empty,
                binding.rvGroupDance,
                false
        )
        listEmptyView.setBackgroundColor(Color.TRANSPARENT)
        // Kept so setListEmptyView can change the message without searching the view again.
        tvEmptyMsg = listEmptyView.findViewById(R.id.tv_item_empty_msg)
        mAdapter.setEmptyView(listEmptyView)
        mAdapter.onItemClickListener = adapterOnItemClickListener
        mAdapter.setOnItemChildClickListener(adapterOnChildItemClickListener)
    }

    /**
     * Property initializers run during construction, before onCreate, so this listener and the
     * child one already exist when initRecycler assigns them.
     */
    private val adapterOnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        handleItemClick(adapter, view, position)
    }

    private fun initWeekCalender() {
        binding.weekCalender.setOnSelectDayListener(this::handleWeekDaySelected)
    }

    private fun handleWeekDaySelected(date: String, index: Int) {
        mPresenter.onSelectDay(date, index)
    }

    private fun handleBackClick(v: View) {
        finish()
    }

    /**
     * Row types come from the ViewModel's mapping: 0 is a studio header with studio set, and 1 is
     * a course row with course set. The !! operators rely on that pairing, and any other type is
     * ignored.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as CourseWeekListBean
        when (bean.type) {
            0 -> mPresenter.toRouteMap(bean.studio!!.latitude_qq, bean.studio!!.longitude_qq, bean.studio!!.studioName)

            1 -> mPresenter.toCourseDetail(bean.course!!.courseId)
        }
    }

    private val adapterOnChildItemClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        handleChildItemClick(adapter, view, position)
    }

    private fun handleChildItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the reservation button reacts. It is expected only on course rows, so course is not
        // null there.
        if (view.id == R.id.bt_course_reservation) {
            val bean = adapter.data[position] as CourseWeekListBean
            mPresenter.onReserverCourse(bean.course!!)
        }
    }


    override fun setListEmptyView(msg: String, clearData: Boolean) {
        // With clearData the rows are removed so the empty view appears; without it only the
        // message changes and any rows stay.
        if (clearData) {
            mAdapter.notifyData(ArrayList())
        }
        tvEmptyMsg.text = msg
    }

    override fun showLoading() {
        mAdapter.initLoadData()
    }

    override fun showCurrDayCourse(list: List<CourseWeekListBean>) {
        mAdapter.notifyData(list)
    }

    override fun showWeekCalendar(list: List<WeekDayItem>) {
        binding.weekCalender.setData(list)
        // Selecting the calendar's current date right after setting the data is what first puts a
        // day's courses on screen.
        mPresenter.onSelectDay(binding.weekCalender.currDateString, binding.weekCalender.currDateIndex)
    }
}

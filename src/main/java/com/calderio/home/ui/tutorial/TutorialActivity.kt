/*
 * Shows a weekly course schedule screen with a header banner, three filter dropdowns (studio, time
 * period, course type), a week calendar strip and a course list, acting as the View side of
 * TutorialContract. User actions such as filter picks, day picks, list clicks and reserve taps are
 * forwarded to the presenter, which answers through the overridden View methods. When the
 * presenter calls initDataSuccess, it fills the banner, the filters, the calendar and the list in
 * one pass, then clears isFirstInit and enables the filter buttons, which stay disabled until
 * then. The isFirstInit flag also decides whether onStart refreshes the data and whether the
 * calendar is built with setData or updated with notifyData.
 */
package com.calderio.home.ui.tutorial

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.drawableButton.DrawableButton
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerPublicMethod
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityTutorialBinding
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.models.Filters
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.widgets.fitler.FilterCourseTimePopup
import com.calderio.home.widgets.fitler.FilterCourseTypePopup
import com.calderio.home.widgets.fitler.FilterPopup
import com.calderio.home.widgets.fitler.FilterStudioPopup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

/**
 * Registered with ARouter under this path; callers may pass a "courseTime" string extra that
 * preselects a calendar day on the first display, and an "isShowTracker" boolean extra that turns
 * on the one-time jump-out tracking.
 */
@Route(path = "/home/tutorial")
class TutorialActivity : BaseActivity<HomeActivityTutorialBinding>(), TutorialContract.View {
    private lateinit var mAdapter: TutorialAdapter
    private lateinit var listEmptyView: View
    /**
     * The presenter is built with this activity during construction, before onCreate, so it
     * already exists when the listeners set up in initView call it.
     */
    private val mPresenter: TutorialContract.Presenter = bindPresenter(TutorialPresenter(this))
    private lateinit var filterStudioPopup: FilterStudioPopup
    private lateinit var filterCourseTimePopup: FilterCourseTimePopup
    private lateinit var filterCourseTypePopup: FilterCourseTypePopup
    /**
     * Stays true until initDataSuccess finishes. While it is true, onStart skips the refresh and
     * showWeekCalendar uses setData with the courseTime preselection; after that, calendar updates
     * go through notifyData.
     */
    private var isFirstInit = true
    /**
     * Holds the last flag passed to filterClosedCourse, so toggleClosedCourse can flip it;
     * showCurrDayCourse sets it back to true for every new day's list.
     */
    private var isShowClosedCourse: Boolean = true
    /**
     * Read after initView, but it is only used inside showWeekCalendar on the first load, so it
     * just has to be set before the presenter's first success callback.
     */
    var courseTime: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
        courseTime = getStringExtra("courseTime")
        binding.rootView.setRootViewTouchListener {
            // report the jump-out tracking only once per page
            if (!isCheckTracker && isShowTracker) {
                isCheckTracker = true
                TrackerPublicMethod.pageListJumpOutTracker(2, this@TutorialActivity)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs once before the first data arrives, and the flag stops that call from
        // starting a refresh alongside the initial load; on later returns to the screen, the
        // calendar and the course list are reloaded.
        if (!isFirstInit) {
            mPresenter.refreshCalendarAndCourse()
        }
    }

    private fun initView() {
        initStatusBar()
        initNavHeader()
        initRootView()
        initRecycler()
        initFilter()
        initWeekCalender()
        initButton()
        // The filter buttons stay disabled until initDataSuccess calls clickable(), so no popup
        // can open before its data has been set in showFilter.
        unClickable()
    }

    private fun initButton() {
        binding.btShortCut.setOnClickListener({ this.toggleClosedCourse(it) })
    }

    private fun initStatusBar() {
        // Plain assignment replaces any other system UI flags on the decor view, leaving only the
        // light status bar flag.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
    }

    private fun initNavHeader() {
        binding.navHeader.title = resources.getString(R.string.home_rehabilitation)
        binding.navHeader.setOnBackClickListener({ this.onBackClick() })
    }

    private fun initRootView() {
        binding.rootView.setRefreshClickListener({ this.reloadData() })
    }

    private fun initRecycler() {
        mAdapter = TutorialAdapter(ArrayList())
        // showInitLoading repeats this call, so the list returns to the same starting state on
        // each reload.
        mAdapter.initLoadData()
        binding.rvTutorial.adapter = mAdapter
        binding.rvTutorial.layoutManager = LinearLayoutManager(this)
        //空界面
        listEmptyView = LayoutInflater.from(this).inflate(R.layout.view_tutorial_none, binding.rvTutorial, false)
        listEmptyView.findViewById<TextView>(R.id.tv_empty_set_course_msg).text = "暂无课程"
        mAdapter.emptyView = listEmptyView
        mAdapter.setOnItemClickListener({ adapter, view, position -> this.onListItemClick(adapter, view, position) })
        mAdapter.setOnItemChildClickListener({ adapter, view, position -> this.onItemChildClick(adapter, view, position) })
    }

    private fun initFilter() {
        // Each listener first writes the picked title onto its button, then forwards the picked
        // index to the presenter; only the course-time listener also passes the title.
        val studioSelectListener = object : FilterPopup.OnSelectFilterListener {
            override fun selectFilter(position: Int, title: String) {
                binding.btFilterStudio.setText(title)
                mPresenter.onSelectFilterStudio(position)
            }
        }
        val courseTimeSelector = object : FilterPopup.OnSelectFilterListener {
            override fun selectFilter(position: Int, title: String) {
                binding.btFilterCourseTime.setText(title)
                mPresenter.onSelectFilterCourseTime(position, title)
            }
        }
        val courseTypeSelector = object : FilterPopup.OnSelectFilterListener {
            override fun selectFilter(position: Int, title: String) {
                binding.btFilterCourseType.setText(title)
                mPresenter.onSelectFilterCourseType(position)
            }
        }
        //filter tutorial
        binding.btFilterStudio.isClickable = false
        // Every popup's dismiss listener puts the down arrow back, undoing the up arrow set when
        // it opened; the highlighted text colour stays until another popup is opened.
        filterStudioPopup = FilterStudioPopup(this)
        filterStudioPopup.setSelectListener(studioSelectListener)
        filterStudioPopup.setOnDismissListener({ this.resetStudioIcon() })
        binding.btFilterStudio.setOnClickListener { view -> showStudioPopup(view) }

        binding.btFilterCourseType.isClickable = false
        filterCourseTypePopup = FilterCourseTypePopup(this)
        filterCourseTypePopup.setSelectListener(courseTypeSelector)
        filterCourseTypePopup.setOnDismissListener { resetCourseTypeIcon() }
        binding.btFilterCourseType.setOnClickListener { view -> showCourseTypePopup(view) }

        binding.btFilterCourseTime.isClickable = false
        filterCourseTimePopup = FilterCourseTimePopup(this)
        filterCourseTimePopup.setSelectListener(courseTimeSelector)
        filterCourseTimePopup.setOnDismissListener { resetCourseTimeIcon() }
        binding.btFilterCourseTime.setOnClickListener { view -> showCourseTimePopup(view) }
    }

    private fun initWeekCalender() {
        binding.weekCalender.setOnSelectDayListener { text, position -> this.onDaySelected(text, position) }
    }

    /**
     * Single and left banners both route element 0, and the cast assumes the list holds banner
     * beans, as showHeaderBanner guarantees.
     */
    private fun routeSingleBanner(list: List<*>, view: View) {
        mPresenter.routingBanner(list[0] as BannerNAlertBean.ResultBean.BannersBean)
    }

    private fun routeLeftBanner(list: List<*>, view: View) {
        mPresenter.routingBanner(list[0] as BannerNAlertBean.ResultBean.BannersBean)
    }

    /**
     * Index 1 is only reached from the right image, which showHeaderBanner wires up only when the
     * list has more than one banner.
     */
    private fun routeRightBanner(list: List<*>, view: View) {
        mPresenter.routingBanner(list[1] as BannerNAlertBean.ResultBean.BannersBean)
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Only CourseWeekListBean rows react. Type 0 with a studio opens a map route to the studio's
     * coordinates, type 1 with a course opens its detail and logs a tracking event, and any other
     * type or a null payload is ignored. bean.index is passed on, not the adapter position.
     */
    private fun onListItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter.data[position] is CourseWeekListBean) {
            val bean = adapter.data[position] as CourseWeekListBean
            when (bean.type) {
                0 -> if (bean.studio != null) {
                    mPresenter.toRouteMap(bean.studio!!.latitude_qq, bean.studio!!.longitude_qq, bean.studio!!.studioName)
                }
                1 -> if (bean.course != null) {
                    mPresenter.toCourseDetail(view, bean.course!!, bean.index)
                    HomeTracker.initTrackTutorialItem(bean.course!!.courseId, TrackerService.TrackEName.GRP_LTL_LIST_ITEM, this@TutorialActivity)
                }
            }
        }
    }

    /**
     * Reserving needs a login, and a logged-out user is sent to the login route instead. A course
     * in state 3 or 8 goes to onWaitSeat and every other state goes to onReserverCourse; both
     * paths log the same book event.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_tutorial_reserve -> {
                val authService = ServiceFactory.get().authService
                if (authService.isLogin()) {
                    if (adapter.data[position] is CourseWeekListBean) {
                        val courseWeekListBean = adapter.data[position] as CourseWeekListBean
                        if (courseWeekListBean.course!!.courseState == 3 || courseWeekListBean.course!!.courseState == 8) {
                            mPresenter.onWaitSeat(course = courseWeekListBean.course!!, position = courseWeekListBean.index)
                        } else mPresenter.onReserverCourse(course = courseWeekListBean.course!!, position = courseWeekListBean.index)
                        HomeTracker.initTrackTutorialItem(courseWeekListBean.course!!.courseId, TrackerService.TrackEName.GRP_LTL_LIST_BOOK, this@TutorialActivity)
                    }
                } else ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            }
        }
    }

    private fun onDaySelected(text: String, position: Int) {
        mPresenter.onSelectDay(text, position)
        // The shortcut button is hidden with INVISIBLE, which keeps its space, until
        // showCurrDayCourse decides its visibility for the new day.
        setCourseEndFilterVis(false)
    }

    /**
     * Each button's first label comes from entry 0 of its list, so studios, periods and catelogs
     * must each hold at least one entry, or get(0) throws IndexOutOfBoundsException.
     */
    private fun showFilter(resultBean: Filters) {
        binding.btFilterStudio.text = resultBean.studios.get(0).studioName
        setDrawableBtDownIcon(binding.btFilterStudio)
        binding.btFilterStudio.isClickable = true

        filterStudioPopup.setStudioData(resultBean.studios)

        binding.btFilterCourseTime.text = resultBean.periods.get(0).periodName
        setDrawableBtDownIcon(binding.btFilterCourseTime)
        binding.btFilterCourseTime.isClickable = true
        filterCourseTimePopup.setCourseTimeData(resultBean.periods)

        binding.btFilterCourseType.text = resultBean.catelogs.get(0).catelogName
        setDrawableBtDownIcon(binding.btFilterCourseType)
        binding.btFilterCourseType.isClickable = true
        filterCourseTypePopup.setCourseTypeData(resultBean.catelogs)
    }

    /**
     * Keys are "banners", "filters", "schedule" and "course". Banners use a safe cast, so a
     * missing or mistyped entry just shows no banner, while the other keys use hard casts and
     * throw if absent. The calendar is filled before showCurrDayCourse because that method reads
     * weekCalender.currDateIndex, and isFirstInit is cleared only after showWeekCalendar so the
     * first call takes the setData path.
     */
    override fun initDataSuccess(data: Map<String, Any>) {
        showHeaderBanner(data["banners"] as? List<BannerNAlertBean.ResultBean.BannersBean>)
        showFilter(data["filters"] as Filters)
        showWeekCalendar(data["schedule"] as List<WeekDayItem>)
        showCurrDayCourse(data["course"] as DayCourseGroup)
        showPublishCourseTip((data["course"] as DayCourseGroup).notice)
        isFirstInit = false
        clickable()
    }

    private fun showCourseTimePopup(v: View) {
        setDrawableBtUpIcon(binding.btFilterCourseTime)
        // All three popups drop down under the shared viewFilter strip, not under the tapped
        // button.
        filterCourseTimePopup.showAsDropDown(binding.viewFilter)
    }

    private fun showCourseTypePopup(v: View) {
        setDrawableBtUpIcon(binding.btFilterCourseType)
        filterCourseTypePopup.showAsDropDown(binding.viewFilter)
    }

    private fun showStudioPopup(v: View) {
        setDrawableBtUpIcon(binding.btFilterStudio)
        filterStudioPopup.showAsDropDown(binding.viewFilter)
    }

    private fun resetStudioIcon() {
        setDrawableBtDownIcon(binding.btFilterStudio)
    }

    private fun resetCourseTimeIcon() {
        setDrawableBtDownIcon(binding.btFilterCourseTime)
    }

    private fun resetCourseTypeIcon() {
        setDrawableBtDownIcon(binding.btFilterCourseType)
    }

    private fun setDrawableBtDownIcon(button: DrawableButton) {
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_ic_list_mamu_triangle_d, 0)
    }

    private fun setDrawableBtUpIcon(button: DrawableButton) {
        // All three buttons are reset to the plain colour first, so only the button whose popup is
        // opening ends up highlighted.
        binding.btFilterStudio.setTextColor(Color.parseColor("#FF737373"))
        binding.btFilterCourseType.setTextColor(Color.parseColor("#FF737373"))
        binding.btFilterCourseTime.setTextColor(Color.parseColor("#FF737373"))
        button.setTextColor(Color.parseColor("#FF00C4AA"))
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_ic_list_mamu_triangle_u, 0)
    }

    override fun initDataErr() {
        // The error state's refresh click is wired in initRootView to reloadData, which asks the
        // presenter to load again.
        binding.rootView.setRootViewState(RootView.State.Error)
    }

    override fun showInitLoading() {
        mAdapter.initLoadData()
        binding.tvPublishCourseTip.visibility = View.GONE
    }

    /**
     * The loading placeholder is hidden in every case. A null or empty list leaves both banner
     * layouts as they were. Two or more banners fill the side-by-side pair with elements 0 and 1,
     * so with 3 banners the third is not shown. Exactly one banner fills the single guidance
     * image.
     */
    private fun showHeaderBanner(banners: List<BannerNAlertBean.ResultBean.BannersBean>?) {
        binding.rivLoadingView.visibility = View.GONE
        if (banners == null || banners.isEmpty()) {
        } else if (banners.size > 1) {
            binding.linearLyAds.visibility = View.VISIBLE
            binding.ivGuidanceImg.visibility = View.GONE
            Glide.with(this).load(banners[0].imageUrl).placeholder(R.drawable.bg_placeholder).into(binding.ivActImgLeft)
            binding.ivActImgLeft.setOnClickListener { view -> routeLeftBanner(banners, view) }
            Glide.with(this).load(banners[1].imageUrl).placeholder(R.drawable.bg_placeholder).into(binding.ivActImgRight)
            binding.ivActImgRight.setOnClickListener { view -> routeRightBanner(banners, view) }
        } else {
            binding.ivGuidanceImg.visibility = View.VISIBLE
            binding.linearLyAds.visibility = View.GONE
            Glide.with(this).load(banners[0].imageUrl).placeholder(R.drawable.bg_placeholder).into(binding.ivGuidanceImg)
            binding.ivGuidanceImg.setOnClickListener { view -> routeSingleBanner(banners, view) }
        }
    }

    override val trackPageName: String
        get() = TrackerService.TrackPName.TUTORIAL

    override fun showWeekCalendar(list: List<WeekDayItem>) {
        // On the first load the preselected time is applied before setData so the initial data
        // comes up with that day chosen; later loads only call notifyData.
        if (isFirstInit) {
            if (courseTime != null) {
                binding.weekCalender.setSelectTime(courseTime)
            }
            binding.weekCalender.setData(list)
        } else {
            binding.weekCalender.notifyData(list)
        }
    }

    override fun showPublishCourseTip(tip: String) {
        binding.tvPublishCourseTip.text = tip
        // An empty tip hides the view.
        binding.tvPublishCourseTip.visibility = if (tip.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showCurrDayCourse(group: DayCourseGroup) {
        // The shortcut button shows only when the group includes unreserved courses and the
        // calendar's current index is 0; for example, a flag of true at index 2 gives INVISIBLE.
        // After the list is replaced, the filter is reset to true, so each new list starts with
        // the "仅看可约" label.
        setCourseEndFilterVis(group.isIncludeUnreserved && binding.weekCalender.currDateIndex == 0)
        mAdapter.notifyData(group.courseList)
        filterClosedCourse(true)
    }

    override fun filterClosedCourse(isShowClosed: Boolean) {
        // true gives the label "仅看可约" in the teal colour, false gives "查看全部" in dark grey; the
        // adapter gets the same flag for its rows.
        isShowClosedCourse = isShowClosed
        val textColor: Int
        val text: String
        if (isShowClosed) {
            textColor = Color.parseColor("#FF00C3AA")
            text = "仅看可约"
        } else {
            textColor = Color.parseColor("#FF4A4A4A")
            text = "查看全部"
        }
        binding.btShortCut.text = text
        binding.btShortCut.setTextColor(textColor)
        mAdapter.setIsShowClosedCourse(isShowClosed)
    }

    fun clickable() {
        binding.btFilterStudio.isClickable = true
        binding.btFilterCourseType.isClickable = true
        binding.btFilterCourseTime.isClickable = true
    }

    fun unClickable() {
        binding.btFilterStudio.isClickable = false
        binding.btFilterCourseType.isClickable = false
        binding.btFilterCourseTime.isClickable = false
    }

    // 只看可约的显示隐藏
    private fun setCourseEndFilterVis(isShow: Boolean) {
        binding.btShortCut.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    private fun reloadData() {
        // Called from the root view's refresh button after initDataErr.
        mPresenter.loadData()
    }

    private fun toggleClosedCourse(view: View) {
        // Flips the stored flag and logs the tracking event in both directions.
        filterClosedCourse(!isShowClosedCourse)
        HomeTracker.initTrackTutorialOnlyAvail(this@TutorialActivity)

    }

    override fun showAppointmentHint(msg: String?) {
        // A null or empty message shows nothing. The cancel button only dismisses the dialog,
        // while the confirm button opens the appointment record through the reserver service, if
        // one is available, and then dismisses.
        if (!msg.isNullOrEmpty()) {
            AlertDialog.Builder(this)
                    .setContent(msg)
                    .setCancelButton("我知道了") { dialog -> dialog.dismiss() }
                    .setConfirmButton("查看预约") { dialog ->
                        val reserverService = ServiceFactory.get().reserverService
                        reserverService?.toAppointmentRecord()
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    /**
     * Declared after onCreate but initialised during construction, so it is already false when the
     * touch listener first reads it; it is never reset, so the report fires at most once per
     * activity instance.
     */
    private var isCheckTracker = false

    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * Reads the intent extra on every access and falls back to false when the caller did not pass
     * it.
     */
    val isShowTracker: Boolean
        get() = getBooleanExtra("isShowTracker", false)
}

/*
 * A screen listing group dance courses day by day, with a week calendar, studio, course type and
 * time filters, header banners and reservation actions. onCreate builds the views, reads
 * courseType and courseTime from args, and asks the presenter for the first load. Results come
 * back through the contract's View methods: initDataSuccess fills the banner, filters, calendar
 * and list in one pass, and later calls refresh only the calendar or the list. Filter choices, day
 * selection and course clicks are forwarded to the presenter. isFirstInit stays true until the
 * first successful load; while it is true, onStart does not refresh and the calendar is built with
 * setData instead of notifyData.
 */
package com.calderio.home.ui.dancelist

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.drawableButton.DrawableButton
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerPublicMethod
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityGroupDanceListBinding
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.models.Filters
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.widgets.fitler.FilterCourseTimePopup
import com.calderio.home.widgets.fitler.FilterCourseTypePopup
import com.calderio.home.widgets.fitler.FilterPopup
import com.calderio.home.widgets.fitler.FilterStudioPopup
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide
import unnamed.IntentExtras
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher

/**
 * The activity is reached through this ARouter path, and initARouter injects ARouter fields into
 * it.
 */
@Route(path = "/home/GroupDanceList")
class GroupDanceListActivity : BaseActivity<HomeActivityGroupDanceListBinding>(),
    GroupDanceListContract.View {
    /**
     * The presenter is built at construction time, so it already exists when onCreate calls
     * initData.
     */
    private val mPresenter: GroupDanceListContract.Presenter =
        bindPresenter(GroupDanceListPresenter(this))
    private lateinit var mAdapter: GroupDanceListAdapter
    private lateinit var listEmptyView: View
    private lateinit var tvEmptyMsg: TextView

    /**
     * The three popups are created in initFilter. Their buttons stay unclickable until showFilter
     * has given each popup its data.
     */
    private lateinit var filterStudioPopup: FilterStudioPopup
    private lateinit var filterCourseTypePopup: FilterCourseTypePopup
    private lateinit var filterCourseTimePopup: FilterCourseTimePopup
    /**
     * -1 means args held no course type. showFilter then labels the type button with the first
     * catelog and preselects index 0.
     */
    var courseType: Int = -1
    /**
     * Used only on the first calendar build, where it is handed to weekCalender.setSelectTime
     * before setData.
     */
    var courseTime: String? = null
    /**
     * Cleared at the end of initDataSuccess. If the first load fails it stays true, so onStart
     * keeps skipping the refresh until the load succeeds through the retry button.
     */
    private var isFirstInit = true
    /**
     * Mirrors the flag last passed to the adapter. btShortCut flips it, and every new course list
     * resets it to true.
     */
    private var isShowClosedCourse = true
    /**
     * Makes the jump-out tracker fire at most once per activity instance.
     */
    private var isCheckTracker = false

    /**
     * initView runs before args are read and before initData, so the adapter, popups and calendar
     * exist before any presenter result is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initARouter()
        initView()
        val args = args
        // The value must be a String of digits. For example, "12" gives 12. A JSON number arrives
        // as an Integer and fails the String cast, and non-numeric text throws
        // NumberFormatException.
        courseType = if (args != null && args["courseType"] != null) {
            Integer.parseInt(args["courseType"] as String)
        } else {
            -1
        }
        if (args != null) {
            courseTime = args["courseTime"] as? String
        }

        // Each read of args rebuilds the map from the intent, so this map is separate from the
        // local args used above.
        mPresenter.initData(cityId, this.args)
        // Any touch on the root view reports the jump-out event; trackPageJumpOut limits it to
        // once.
        binding.rootView.setRootViewTouchListener {
            //埋点
            trackPageJumpOut()
        }

    }


    /**
     * After the first successful load, every return to the foreground refreshes the calendar and
     * courses. args!! throws if the launch params hold an "args" entry that is not a Map.
     */
    override fun onStart() {
        super.onStart()
        if (isFirstInit) {
            return
        }
        mPresenter.refreshCalendarAndCourse(args!!)
    }

    private fun initARouter() {
        ARouter.getInstance().inject(this)
    }

    private fun initView() {
        initNavHeader()
        initHeaderBanner()
        initButton()
        initRootView()
        initRecycler()
        initFilter()
        initWeekCalender()
    }

    private fun initButton() {
        binding.apply {
            btShortCut.setOnClickListener { toggleClosedCourse(it) }
        }
    }

    /**
     * Each popup's select listener writes the chosen text onto its button and passes the position
     * to the presenter; the time filter also passes the text. Dismissing a popup restores the down
     * arrow. In guidance mode the course type button is hidden.
     */
    private fun initFilter() {
        filterStudioPopup = FilterStudioPopup(this)
        filterStudioPopup.apply {
            setSelectListener(object : FilterPopup.OnSelectFilterListener {
                override fun selectFilter(position: Int, filterText: String) {
                    binding.btFilterStudio.text = filterText
                    mPresenter.onSelectFilterStudio(position)
                }

            })
        }
        filterStudioPopup.setOnDismissListener {
            resetStudioIcon()
        }
        binding.btFilterStudio.setOnClickListener { showStudioFilterPopup(it) }
        binding.btFilterStudio.isClickable = false


        filterCourseTypePopup = FilterCourseTypePopup(this)
        filterCourseTypePopup.apply {
            setSelectListener(object : FilterPopup.OnSelectFilterListener {
                override fun selectFilter(position: Int, filterText: String) {
                    binding.btFilterCourseType.text = filterText
                    mPresenter.onSelectFilterCourseType(position)
                }

            })
        }
        filterCourseTypePopup.setOnDismissListener { resetCourseTypeIcon() }
        binding.btFilterCourseType.setOnClickListener { showCourseTypePopup(it) }
        binding.btFilterCourseType.isClickable = false


        filterCourseTimePopup = FilterCourseTimePopup(this)
        filterCourseTimePopup.apply {
            setSelectListener(object : FilterPopup.OnSelectFilterListener {
                override fun selectFilter(position: Int, filterText: String) {
                    binding.btFilterCourseTime.text = filterText
                    mPresenter.onSelectFilterCourseTime(position, filterText)
                }

            })
        }
        filterCourseTimePopup.setOnDismissListener { resetCourseTimeIcon() }
        binding.btFilterCourseTime.setOnClickListener { showCourseTimePopup(it) }
        binding.btFilterCourseTime.isClickable = false
        if (isGuidance) {
            binding.btFilterCourseType.visibility = View.GONE
        }
    }

    /**
     * The ads row is hidden in both branches. Only showHeaderBanner reveals it, and only when two
     * or more banners arrive.
     */
    private fun initHeaderBanner() {
        if (isGuidance) {
            binding.linearLyGuidance.visibility = View.VISIBLE
            binding.linearLyAds.visibility = View.GONE
        } else {
            binding.linearLyAds.visibility = View.GONE
            binding.linearLyGuidance.visibility = View.GONE
        }
    }

    private fun initNavHeader() {
        if (isGuidance) {
            binding.navHeader.setTitle("")
        } else {
            binding.navHeader.setTitle(resources.getString(R.string.home_groupDance))
        }

    }

    /**
     * initLoadData puts the adapter into its loading state until notifyData supplies the first
     * course list. showInitLoading calls it again for later loads.
     */
    private fun initRecycler() {
        mAdapter = GroupDanceListAdapter(ArrayList())
        mAdapter.initLoadData()
        binding.rvGroupDance.adapter = mAdapter
        binding.rvGroupDance.layoutManager = LinearLayoutManager(this)

        // The empty view is attached to the adapter, so it shows whenever a day's list is empty.
        listEmptyView = LayoutInflater.from(this).inflate(R.layout.view_tutorial_none,
            binding.rvGroupDance, false)
        tvEmptyMsg = listEmptyView.findViewById<TextView>(R.id.tv_empty_set_course_msg)
        tvEmptyMsg.text = "今日暂无团操"
        mAdapter.emptyView = listEmptyView

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onCourseItemClick(adapter, view, position)
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onCourseChildClick(adapter, view, position)
        }

    }

    private fun initRootView() {
        binding.rootView.setRefreshClickListener {
            requestInitData()
        }
    }


    private fun initWeekCalender() {
        binding.weekCalender.setOnSelectDayListener { day, position ->
            onDaySelected(day, position)
        }
    }
    /**
     * True only when args exist and hold a non-null "isGuidance". The value is cast to Boolean, so
     * a String such as "true" throws.
     */
    private val isGuidance: Boolean
        get() {
            val args = args
            return args != null && args["isGuidance"] != null && args["isGuidance"] as Boolean
        }

    /**
     * INVISIBLE keeps the button's space in the layout, so the row does not shift when the button
     * toggles.
     */
    private fun setCourseEndFilterVis(isHasClosedCourse: Boolean) {
        binding.apply {
            if (isHasClosedCourse) {
                btShortCut.setVisibility(View.VISIBLE)
            } else {
                btShortCut.setVisibility(View.INVISIBLE)
            }
        }
    }

    private fun setDrawableBtDownIcon(button: DrawableButton) {
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            R.drawable.home_ic_list_mamu_triangle_d, 0)
    }

    /**
     * Opening any popup first greys all three filter buttons, then highlights the opened one and
     * shows the up arrow. The down-arrow reset on dismiss changes only the icon, so the highlight
     * remains until another popup opens.
     */
    private fun setDrawableBtUpIcon(button: DrawableButton) {
        binding.btFilterStudio.setTextColor(Color.parseColor("#FF737373"))
        binding.btFilterCourseType.setTextColor(Color.parseColor("#FF737373"))
        binding.btFilterCourseTime.setTextColor(Color.parseColor("#FF737373"))
        button.setTextColor(Color.parseColor("#FF00C4AA"))
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            R.drawable.home_ic_list_mamu_triangle_u, 0)
    }

    /**
     * studios and periods must be non-empty, and catelogs too outside guidance mode, because
     * element 0 is read. Example: courseType 5 with catelog ids [0, 5, 7] labels the button with
     * the second catelog and passes index 1 to the popup. With no match, the label is left
     * unchanged and index stays 0. With several matches, the last one wins.
     */
    private fun showFilter(filters: Filters) {
        binding.btFilterStudio.text = filters.studios[0].studioName
        setDrawableBtDownIcon(binding.btFilterStudio)
        binding.btFilterStudio.isClickable = true
        filterStudioPopup.setStudioData(filters.studios)

        binding.btFilterCourseTime.text = filters.periods[0].periodName
        setDrawableBtDownIcon(binding.btFilterCourseTime)
        binding.btFilterCourseTime.isClickable = true
        filterCourseTimePopup.setCourseTimeData(filters.periods)

        var index = 0
        if (!isGuidance) {
            if (courseType != -1) {
                for ((i, catelog) in filters.catelogs.withIndex()) {
                    if (catelog.catelogId == courseType) {
                        binding.btFilterCourseType.text = catelog.catelogName
                        index = i
                    }
                }
            } else {
                binding.btFilterCourseType.text = filters.catelogs[0].catelogName
            }
            setDrawableBtDownIcon(binding.btFilterCourseType)
            binding.btFilterCourseType.isClickable = true
            filterCourseTypePopup.setCourseTypeData(filters.catelogs,
                index)
        }
    }

    /**
     * The top loading view is hidden even when there are no banners. With two or more banners only
     * the first two are shown, left and right. With exactly one, the single guidance image is used
     * instead.
     */
    private fun showHeaderBanner(banners: List<BannerNAlertBean.ResultBean.BannersBean>?, label: String?) {
        binding.rivLoadingViewTop.visibility = View.GONE
        if (isGuidance) {
            binding.tvGuidanceCourseType.visibility = View.VISIBLE
            binding.tvGuidanceCourseType.text = label
        }
        if (banners == null || banners.isEmpty()) {
            return
        }
        if (banners.size > 1) {
            binding.linearLyAds.visibility = View.VISIBLE
            binding.ivGuidanceImg.visibility = View.GONE
            Glide.with(this)
                .load(banners[0].imageUrl)
                .placeholder(R.drawable.bg_placeholder)
                .into(binding.ivActImgLeft)
            binding.ivActImgLeft.setOnClickListener { onLeftBannerClick(banners, it) }
            Glide.with(this)
                .load(banners[1].imageUrl)
                .placeholder(R.drawable.bg_placeholder)
                .into(binding.ivActImgRight)
            binding.ivActImgRight.setOnClickListener { onRightBannerClick(banners, it) }
        } else {
            binding.ivGuidanceImg.visibility = View.VISIBLE
            binding.linearLyAds.visibility = View.GONE
            Glide.with(this)
                .load(banners[0].imageUrl)
                .placeholder(R.drawable.bg_placeholder)
                .into(binding.ivGuidanceImg)
            binding.ivGuidanceImg.setOnClickListener { onGuidanceBannerClick(banners, it) }
        }
    }

    /**
     * Stores the flag, sets the shortcut button's text and colour for that state, and hands the
     * flag to the adapter, which decides which rows to show.
     */
    override fun filterClosedCourse(isShowClosedCourse: Boolean) {
        this.isShowClosedCourse = isShowClosedCourse
        var color = Color.parseColor("#FF4A4A4A")
        val text: String
        if (isShowClosedCourse) {
            text = "仅看可约"
            color = Color.parseColor("#FF00C3AA")
        } else {
            text = "查看全部"
        }
        binding.btShortCut.text = text
        binding.btShortCut.setTextColor(color)
        mAdapter.setIsShowClosedCourse(isShowClosedCourse)
    }

    /**
     * The shortcut button is hidden at once and becomes visible again only if showCurrDayCourse
     * finds unreserved courses on the first calendar day.
     */
    private fun onDaySelected(day: String, position: Int) {
        mPresenter.onSelectDay(day, position)
        setCourseEndFilterVis(false)
    }

    /**
     * The tracker receives the banner id and its slot, 0 for left and 1 for right. Logged-out
     * users are sent to the login route and the banner path is not opened.
     */
    private fun onLeftBannerClick(banners: List<BannerNAlertBean.ResultBean.BannersBean>, view: View) {
        HomeTracker.initTrackGroupListAds(this, banners[0].id, 0)
        val authService = ServiceFactory.get().authService!!
        if (!authService.isLogin()) {
            ARouter.getInstance().build(authService.toLoginUrl()).navigation()
            return
        }
        val bannersBean = banners[0]
        val bannerUrl = bannersBean.path
        mPresenter.toIndexConfigH5Page("", bannerUrl)
    }

    private fun onRightBannerClick(banners: List<BannerNAlertBean.ResultBean.BannersBean>, view: View) {
        HomeTracker.initTrackGroupListAds(this, banners[1].id, 1)
        val authService = ServiceFactory.get().authService!!
        if (!authService.isLogin()) {
            ARouter.getInstance().build(authService.toLoginUrl()).navigation()
            return
        }
        val bannersBean = banners[1]
        val bannerUrl = bannersBean.path
        mPresenter.toIndexConfigH5Page("", bannerUrl)
    }

    private fun onGuidanceBannerClick(banners: List<BannerNAlertBean.ResultBean.BannersBean>, view: View) {
        HomeTracker.initTrackGroupListAds(this, banners[0].id, 0)
        val authService = ServiceFactory.get().authService!!
        if (!authService.isLogin()) {
            ARouter.getInstance().build(authService.toLoginUrl()).navigation()
            return
        }
        val bannersBean = banners[0]
        val bannerUrl = bannersBean.path
        mPresenter.toIndexConfigH5Page("", bannerUrl)
    }


    /**
     * Rows that are not CourseWeekListBean are ignored. Type 0 opens a route map to the studio,
     * type 1 opens course detail with the row's own index, and type 3 opens the tutorial. A
     * missing studio, course or jumpContent does nothing.
     */
    private fun onCourseItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as? CourseWeekListBean ?: return

        when (bean.type) {
            0 -> if (bean.studio != null) {
                val studio = bean.studio!!
                mPresenter.toRouteMap(studio.latitude_qq, studio.longitude_qq, studio.studioName)
            }
            1 -> if (bean.course != null) {
                val course = bean.course!!
                mPresenter.toCourseDetail(view, course, bean.index)
            }
            3 -> if (bean.jumpContent != null) {
                ServiceFactory.get().homeService!!.routerTutorial()
                HomeTracker.initTrackGroupListToTutorial(this)
            }
            else -> {}
        }


    }

    /**
     * Only the reservation button is handled, and login is checked before the row is read. Course
     * states 3 and 8 go to the wait-seat flow; any other state goes to reservation. bean.course!!
     * throws for a row without a course.
     */
    private fun onCourseChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val viewId = view.id
        if (viewId == R.id.bt_course_reservation) {
            val authService = ServiceFactory.get().authService!!
            if (!authService.isLogin()) {
                ARouter.getInstance().build(authService.toLoginUrl()).navigation()
                return
            }
            val bean = adapter.data[position] as? CourseWeekListBean ?: return
            val course = bean.course!!
            if (course.courseState == 3 || course.courseState == 8) {
                mPresenter.onWaitSeat(bean.index, course)
            } else {
                // 预定
                mPresenter.onReserverCourse(course, bean.index)
            }

        }

    }

    private fun dismissDialog(dialog: AlertDialog) {
        dialog.dismiss()
    }

    /**
     * The error state offers the refresh button wired in initRootView, which repeats initData.
     */
    override fun initDataFail() {
        binding.rootView.setRootViewState(RootView.State.Error)
    }

    /**
     * "filters", "schedule" and "course" must be present with these types, or the casts throw;
     * "banners" and "label" may be absent. isFirstInit is cleared last, so showWeekCalendar in
     * this call still takes the first-build path with courseTime.
     */
    override fun initDataSuccess(map: Map<String, Any>) {
        val ads: List<BannerNAlertBean.ResultBean.BannersBean>? = map["banners"] as? List<BannerNAlertBean.ResultBean.BannersBean>
        showHeaderBanner(ads, map["label"] as? String)
        showFilter(map["filters"] as Filters)
        showWeekCalendar(map["schedule"] as List<WeekDayItem>)
        showCurrDayCourse(map["course"] as DayCourseGroup)
        showPublishCourseTip((map["course"] as DayCourseGroup).notice)
        isFirstInit = false
        LogUtils.d("jdoe", "isFirstInit--->$isFirstInit")
    }

    private fun openReservedCourses(dialog: AlertDialog) {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/reserver/reserverCourseAll")
        dialog.dismiss()
    }

    private fun requestInitData() {
        mPresenter.initData(cityId, args)
    }

    private fun resetCourseTimeIcon() {
        setDrawableBtDownIcon(binding.btFilterCourseTime)
    }

    private fun resetCourseTypeIcon() {
        setDrawableBtDownIcon(binding.btFilterCourseType)
    }

    private fun resetStudioIcon() {
        setDrawableBtDownIcon(binding.btFilterStudio)
    }

    /**
     * A null or empty message shows no dialog. The confirm button opens the all-reserved-courses
     * page natively.
     */
    override fun showAppointmentHint(msg: String?) {
        if (msg != null && msg.isNotEmpty()) {
            AlertDialog.Builder(this)
                .setContent(msg)
                .setCancelButton("我知道了") { dialog -> dismissDialog(dialog) }
                .setConfirmButton("查看预约") { dialog -> openReservedCourses(dialog) }.show()
        }
    }

    private fun showCourseTimePopup(view: View) {
        setDrawableBtUpIcon(binding.btFilterCourseTime)
        filterCourseTimePopup.showAsDropDown(binding.viewFilter)
    }

    private fun showCourseTypePopup(view: View) {
        setDrawableBtUpIcon(binding.btFilterCourseType)
        filterCourseTypePopup.showAsDropDown(binding.viewFilter)
    }

    /**
     * The shortcut button shows only when the group includes unreserved courses and the calendar's
     * current date index is 0. Every new list restarts with the flag set to true.
     */
    override fun showCurrDayCourse(courseGroup: DayCourseGroup) {
        setCourseEndFilterVis(courseGroup.isIncludeUnreserved && binding.weekCalender.currDateIndex == 0)
        mAdapter.notifyData(courseGroup.courseList)
        filterClosedCourse(true)
    }

    override fun showInitLoading() {
        mAdapter.initLoadData()
    }

    override fun showPublishCourseTip(tip: String) {
        binding.tvPublishCourseTip.text = tip
        binding.tvPublishCourseTip.visibility = if (tip.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showStudioFilterPopup(view: View) {
        setDrawableBtUpIcon(binding.btFilterStudio)
        filterStudioPopup.showAsDropDown(binding.viewFilter)
    }

    /**
     * position indexes the adapter's data directly. Setting waitSeatFlag to 2 and redrawing that
     * one row updates only this course in place.
     */
    override fun showWaitSeatSuccess(position: Int) {
        val bean = mAdapter.data[position] as CourseWeekListBean
        bean.course!!.waitSeatFlag = 2
        mAdapter.notifyItemChanged(position)
    }

    /**
     * The first build applies courseTime before setData so the chosen day is preselected. Later
     * calls keep the selection and only refresh the items.
     */
    override fun showWeekCalendar(list: List<WeekDayItem>) {
        if (isFirstInit) {
            if (courseTime != null) {
                binding.weekCalender.setSelectTime(courseTime)
            }
            binding.weekCalender.setData(list)
        } else {
            binding.weekCalender.notifyData(list)
        }
    }

    override val trackPageName: String
        get() = TrackerService.TrackPName.GROUP_LIST

    private fun toggleClosedCourse(view: View) {
        filterClosedCourse(!isShowClosedCourse)
    }


    val cityId: String?
        get() = getStringExtra("cityId")

    fun isShowTracker(): Boolean {
        return getBooleanExtra("isShowTracker", false)
    }

    /**
     * Fires only when the intent's "isShowTracker" extra is true, and only the first time.
     */
    private fun trackPageJumpOut() {
        if (!isCheckTracker && isShowTracker()) {
            isCheckTracker = true
            TrackerPublicMethod.pageListJumpOutTracker(3, this)
        }
    }

    // 优先取路由参数中的 args，否则解析 intent 中的 JSON 字符串
    val args: Map<String, Any>?
        get() {
            // If the params hold "args" but it is not a Map, the result is null rather than the
            // JSON fallback.
            val launchMeta = IntentExtras.launchMetaOf(intent)
      if (launchMeta?.params?.containsKey("args") == true) {
        val args = IntentExtras.launchMetaOf(intent)?.params?.get("args")
        if (args is Map<*, *>) {
          @Suppress("UNCHECKED_CAST")
          return args as Map<String, Any>
        }
        return null
      }
      // Without the extra, "{}" gives an empty map, never null. org.json keeps value types, so
      // {"courseType":"3"} yields the String "3", while {"courseType":3} yields an Integer that
      // onCreate cannot cast.
      val argsJson = intent.getStringExtra("args") ?: "{}"
      val obj = JSONObject(argsJson)
      val map =  HashMap<String, Any>()
      val keysItr: Iterator<String> = obj.keys()
      while (keysItr.hasNext()) {
        val key = keysItr.next()
        val value = obj[key]
        map[key] = value
      }
      return map
    }


    /**
     * Reports to the base tracking that this page adds no extra track data.
     */
    override val hasExtraTrackData: Boolean
        get() = false


}

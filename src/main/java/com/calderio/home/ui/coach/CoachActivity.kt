/*
 * Fills the coach page from presenter callbacks. onCreate wires the views, hands the coachId extra
 * to the presenter and starts the load. The presenter then calls showCoachDetail, showSevenDate,
 * showCurrDayGroupCourse and showEvaluates to fill the header, week calendar, class lists and
 * comments. tabType is shared state: selectTab and showCoachDetail set it, and it decides which
 * type the presenter is asked for and which list receives a day's classes. The detail field keeps
 * the latest coach detail for the studio popup and the share card.
 */
package com.calderio.home.ui.coach

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityCoachBinding
import com.calderio.home.models.AvaCourse
import com.calderio.home.models.CoachDetail
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.SevenDataFlagBean
import com.calderio.home.ui.course_detail.addCourseLabels
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The native coach page ("/home/coachDetail", HomeServiceImpl.toLocalCoachDetail): the coach's
 * header, the courses on offer, the classes of the chosen day and the comments; follow, share and
 * book from the bars. Extras: coachId, courseTypeId (-1 when absent), course (a SmallCourse to
 * book directly, may be absent).
 */
@Route(path = "/home/coachDetail")
class CoachActivity : BaseActivity<HomeActivityCoachBinding>(), CoachContract.View {

    private val mPresenter = bindPresenter(CoachPresenter(this)) as CoachContract.Presenter
    private val mCommentAdapter = CommentListAdapter(R.layout.home_item_comment, ArrayList())
    private val mPrivateCourseAdapter = PrivateCourseListAdapter(R.layout.home_item_private_course, ArrayList())
    private val mGroupCourseAdapter = GroupCourseListAdapter(ArrayList())
    private val mTutorialAdapter = TutorialListAdapter(ArrayList())
    /**
     * Stays -1 until onCreate reads the extra, and also when the coachId extra is absent. The
     * follow tap sends this value.
     */
    private var coachId = -1
    /**
     * Null until showCoachDetail runs. Until then showStudios does nothing and the share card has
     * no name to fall back to.
     */
    private var detail: CoachDetail? = null

    /** 0 group classes, 2 small (private) classes: the presenter's tab types. */
    private var tabType = 2

    override val trackPageName: String
        get() = TrackerService.TrackPName.PT_DETAIL
    override val hasExtraTrackData: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Read after initView. That is fine because the listeners read coachId only when tapped,
        // and by then it holds the extra's value.
        coachId = getIntExtra("coachId", -1)
        // The id is handed over before initData, so the first load already knows which coach to
        // fetch.
        mPresenter.bindCoachId(coachId)
        mPresenter.initData()
    }

    private fun initView() {
        val header = binding.includeActivityCoachHeader
        val courses = binding.includeActivityCoachCourse
        binding.btNavBack.setOnClickListener { finish() }
        binding.imgBtFav.setOnClickListener { mPresenter.toCollectCoach(coachId) }
        binding.ibShare.setOnClickListener { mPresenter.getCoachShareContent() }
        binding.btShare.setOnClickListener { mPresenter.getCoachShareContent() }
        // A course handed in by the caller is booked as it is; otherwise the coach's packages.
        binding.tvCoachReserve.setOnClickListener {
            // Read at tap time. A missing extra gives null, and the tap falls through to the
            // coach's packages.
            val course = getParcelableExtra<SmallCourse>("course")
            if (course != null) mPresenter.toReservationPrivateCourse(course) else mPresenter.toReserverSetCourse()
        }
        header.rivCoachAvatar.setOnClickListener { mPresenter.toShowAvatar() }
        header.tvCoachCase.setOnClickListener { mPresenter.toCoachCase() }
        header.ivCoachGuarantee.setOnClickListener { mPresenter.showGuarantee() }
        header.tvCoachStudio.setOnClickListener { showStudios() }

        courses.rvCoachPrivateCourse.layoutManager = LinearLayoutManager(this)
        courses.rvCoachPrivateCourse.adapter = mPrivateCourseAdapter
        // A group course row opens the group list whichever child was tapped. For other rows, the
        // booking button books the course and any other clickable child opens the course detail.
        mPrivateCourseAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as AvaCourse
            when {
                item.isGroupCourse -> mPresenter.toGroupDanceList()
                view.id == R.id.bt_course_reservation -> mPresenter.toReservationPrivateCourse(item)
                else -> mPresenter.toPrivateCourseDetail(item.id)
            }
        }
        courses.rvCoachGroupDance.layoutManager = LinearLayoutManager(this)
        courses.rvCoachGroupDance.adapter = mGroupCourseAdapter
        mGroupCourseAdapter.setOnItemChildClickListener { adapter, _, position ->
            (adapter.data[position] as CourseWeekListBean).course?.let { mPresenter.toReserverGroupCourse(it) }
        }
        courses.rvCoachTutorial.layoutManager = LinearLayoutManager(this)
        courses.rvCoachTutorial.adapter = mTutorialAdapter
        mTutorialAdapter.setOnItemChildClickListener { adapter, _, position ->
            (adapter.data[position] as CourseWeekListBean).course?.let { mPresenter.toReserverGroupCourse(it) }
        }
        courses.rbGroupDance.setOnClickListener { selectTab(0) }
        courses.rbTutorial.setOnClickListener { selectTab(2) }
        // Each picked day is requested with the current tab, so switching tabs changes which kind
        // of classes later days load.
        courses.weekCalender.setOnSelectDayListener { day, _ -> mPresenter.onSelectDay(day, tabType) }

        binding.includeActivityCoachComment.rvEvaluate.layoutManager = LinearLayoutManager(this)
        binding.includeActivityCoachComment.rvEvaluate.adapter = mCommentAdapter
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setOnLoadMoreListener { mPresenter.loadEvaluates(true) }
    }

    /** Group classes (0) use the group sub type 1, small classes (2) the sub type 5. */
    private fun selectTab(type: Int) {
        tabType = type
        // Exactly one list is visible: type 0 shows the group list, and any other type shows the
        // small-class list.
        binding.includeActivityCoachCourse.rvCoachGroupDance.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.includeActivityCoachCourse.rvCoachTutorial.visibility = if (type == 0) View.GONE else View.VISIBLE
        mPresenter.refreshTabOfTorG(type, if (type == 0) 1 else 5)
    }

    private fun showStudios() {
        // Does nothing until the coach detail has arrived.
        val studios = detail?.todayWorkStudio ?: return
        val popup = CoachStudioPopup(this)
        popup.setOnSelectStudioListener(object : CoachStudioPopup.OnSelectStudioListener {
            override fun selectStudio(stuid: Int, stuName: String, latitude: Double, longitude: Double) {
                popup.dismiss()
                mPresenter.toStuidoDetail(stuid, stuName)
            }

            override fun toMapNavigation(latitude: Double, longitude: Double, studioName: String) {
                mPresenter.toMapNavigation(latitude, longitude, studioName)
            }
        })
        // The popup is shown first and then filled. The studios are copied into a mutable list for
        // it.
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        popup.setData(studios.toMutableList())
    }

    override fun setTitle(isShowTitle: Boolean) {
        binding.tvTitle.text = getText(if (isShowTitle) R.string.home_coach_title_limit_time else R.string.home_coach_title)
    }

    override fun showCoachDetail(coachDetailBean: CoachDetail, isFollow: Boolean) {
        detail = coachDetailBean
        val upper = coachDetailBean.upper
        val header = binding.includeActivityCoachHeader
        Glide.with(this).load(upper.definedPhoto).placeholder(R.drawable.home_bg_empty).into(header.rivCoachAvatar)
        header.tvCoachName.text = upper.realityName
        header.tvCoachGoodAt.text = upper.beGoodAt
        // Studio names are joined with single spaces, so studios A and B show as A B.
        header.tvCoachStudio.text = coachDetailBean.todayWorkStudio.joinToString(" ") { it.studioName }
        header.ivCoachGuarantee.visibility = if (upper.guaranteeImageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        showCollect(upper.collectStatus)
        // The booking bar appears only when the coach has private courses.
        binding.rlCoachReserve.visibility = if (upper.havePrivateCourse) View.VISIBLE else View.GONE
        mPrivateCourseAdapter.setNewData(coachDetailBean.avaCourses.avaCourses)
        // The count sits in full-width brackets, so 36 comments show as （36条）.
        binding.includeActivityCoachComment.tvCommentCount.text = "（${upper.evaluaNumber}条）"
        // Cleared first because addCourseLabels only appends. Without this, a second detail would
        // double the chips.
        binding.includeActivityCoachComment.flexLLabel.removeAllViews()
        binding.includeActivityCoachComment.flexLLabel.addCourseLabels(coachDetailBean.evaluate.coachLabelList)
        // The same tab rule as the presenter: small classes first, else group classes.
        val ava = coachDetailBean.avaCourses
        // The course block is hidden when the coach has neither kind of class. In that case no
        // calendar is set from the detail.
        binding.includeActivityCoachCourse.llCoachCourses.visibility = if (ava.hasGroupCourse || ava.hasSmallCourse) View.VISIBLE else View.GONE
        if (ava.hasGroupCourse || ava.hasSmallCourse) {
            tabType = if (ava.hasSmallCourse) 2 else 0
            // The week's flags came with the detail.
            coachDetailBean.sevenDataFlagBean?.let { showSevenDate(it, true) }
        }
    }

    /** Seven days from today, each marked when the coach has classes or the user has booked. */
    override fun showSevenDate(sevenDataFlagByCidNew: SevenDataFlagBean, isShowFullTimeOfWk: Boolean) {
        val f = sevenDataFlagByCidNew
        // Index i holds the flags for today plus i days. A flag counts only when it equals 1.
        val hasCourse = intArrayOf(f.dayOne, f.dayTwo, f.daythree, f.dayFour, f.dayFive, f.daySix, f.daySeven)
        val booked = intArrayOf(f.dayOneIsOrder, f.dayTwoIsOrder, f.dayThreeIsOrder, f.dayFourIsOrder,
                f.dayFiveIsOrder, f.daySixIsOrder, f.daySevenIsOrder)
        val cal = Calendar.getInstance()
        // Starts at TimeUtils.getNowDate and adds one calendar day per step, so month ends roll
        // over: a start on the 30th of a 30-day month gives 30, 1, 2 and so on.
        cal.time = TimeUtils.getNowDate()
        val days = ArrayList<WeekDayItem>()
        for (i in 0 until 7) {
            val date = cal.time
            days.add(WeekDayItem.init(hasCourse[i] == 1, booked[i] == 1, cal.get(Calendar.DAY_OF_MONTH).toString(),
                    TimeUtils.getChineseWeek(date).substring(1), TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))))
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        val calendar = binding.includeActivityCoachCourse.weekCalender
        // A full refresh replaces the days with setData; otherwise notifyData updates the days
        // already shown.
        if (isShowFullTimeOfWk) calendar.setData(days) else calendar.notifyData(days)
        // Then loads the classes of whichever day the calendar has selected, for the current tab.
        mPresenter.onSelectDay(calendar.currDateString, tabType)
    }

    override fun showLoadingGroupDance() {
        binding.includeActivityCoachCourse.viewCoachGroupDanceLoading.visibility = View.VISIBLE
    }

    override fun showCurrDayGroupCourse(groupCourseList: List<CourseWeekListBean>) {
        binding.includeActivityCoachCourse.viewCoachGroupDanceLoading.visibility = View.GONE
        // The list is chosen by the tab that is current when the result arrives. tabType 0 fills
        // the group list, and any other value fills the small-class list.
        if (tabType == 0) mGroupCourseAdapter.setNewData(groupCourseList) else mTutorialAdapter.setNewData(groupCourseList)
    }

    /** ok: the page came; loadMore: appended to what is shown; hasMore: further pages remain. */
    override fun showEvaluates(ok: Boolean, evaluates: List<EvaluateX>, loadMore: Boolean, hasMore: Boolean) {
        // A load-more call always ends the footer's loading state, even when the page failed and
        // nothing is appended. A failed first load leaves the comments already shown as they are.
        if (loadMore) {
            if (ok) mCommentAdapter.addData(evaluates)
            binding.smartRefreshLayout.finishLoadMore()
        } else if (ok) {
            mCommentAdapter.setNewData(evaluates)
        }
        // hasMore turns load-more on or off in every case, failed pages included.
        binding.smartRefreshLayout.setEnableLoadMore(hasMore)
    }

    override fun showCoachShareContent(coachShareBean: CourseCardCode) {
        // The card shows what is shared; the presenter then fetches the avatar and shares it.
        val card = binding.homeLayoutShareCocahCard
        // The title falls back to the coach's name, which is null when no detail has arrived.
        card.tvShareCoachName.text = coachShareBean.title ?: detail?.upper?.realityName
        card.tvShareCoachIntro.text = coachShareBean.content ?: ""
        mPresenter.toShareCoach()
    }

    override fun showCollect(state: Int) {
        // Only state 1 shows the follow button as selected; any other value shows it unselected.
        binding.imgBtFav.isSelected = state == 1
    }
}

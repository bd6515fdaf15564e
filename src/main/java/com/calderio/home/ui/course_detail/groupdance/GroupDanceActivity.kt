/*
 * Fills the class detail page from presenter callbacks. onCreate wires the views, the first
 * onStart asks the presenter for the detail, and showCourseDetail, showCourseEvaluate,
 * showCourseLabels and the dialog callbacks fill the page in. The detail field keeps the latest
 * course so the taps on rules, members and share, and the waiting-list result, can read it. A
 * VolumeChangeObserver registered in initView keeps curVolume current so the header video can
 * start muted. onDestroy unregisters that observer and releases the player.
 */
package com.calderio.home.ui.course_detail.groupdance

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityGroupDanceBinding
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.Label
import com.calderio.home.ui.course_detail.addCourseLabels
import com.calderio.home.models.Member
import com.calderio.home.models.PushAuthorityBean
import com.calderio.home.ui.coach.CommentListAdapter
import com.calderio.home.ui.course_detail.groupdance.broadcastreceiver.VolumeChangeObserver

/**
 * The native group/small class detail ("/home/old/groupdance", HomeServiceImpl.routerGroupDance
 * with isGroup != 1): course header with video, coaches, studio, rules, members and comments;
 * the bottom button books, or joins the waiting list when the class is full. Extras: courseId,
 * isGroup (1 group class, 0 small class).
 */
@Route(path = "/home/old/groupdance")
class GroupDanceActivity : BaseActivity<HomeActivityGroupDanceBinding>(), GroupDanceContract.View {

    private val mPresenter = bindPresenter(GroupDancePresenter(this)) as GroupDanceContract.Presenter
    private val mCommentAdapter = CommentListAdapter(R.layout.home_item_comment, ArrayList())
    private var detail: GroupDanceDetail? = null
    private var volumeChangeObserver: VolumeChangeObserver? = null
    /**
     * Keeps the detail from being requested again when the page comes back to the foreground.
     */
    private var detailRequested = false

    /** The music volume last reported by [VolumeObserver]. */
    var curVolume: Int = -1

    /**
     * A missing isGroup extra counts as 1 (group class). Any other value uses the small-class page
     * name.
     */
    override val trackPageName: String
        get() = if (getIntExtra("isGroup", 1) == 1) TrackerService.TrackPName.GROUP_DETAIL else TrackerService.TrackPName.GRP_LTL_CRS_DTL
    override val hasExtraTrackData: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The presenter reads the course id when the page is created (after onCreate), so the
        // detail is asked for once, from the first start.
        if (!detailRequested) {
            detailRequested = true
            mPresenter.initData()
        }
    }

    private fun initView() {
        val header = binding.includeActivityGroupdanceHeaderNew
        binding.homeToolbarWhite.btNavBack.setOnClickListener { finish() }
        binding.homeToolbarWhite.tvTitle.text = getText(R.string.home_course_detail)
        binding.homeToolbarWhite.ivCollection.visibility = View.GONE
        binding.homeToolbarWhite.btnRedPacket.visibility = View.GONE
        binding.homeToolbarWhite.btShareCourse.setOnClickListener { mPresenter.getCourseShareContent() }
        // Stays disabled until the detail has come, so nothing is booked without it.
        binding.btCourseReservation.isEnabled = false
        binding.btCourseReservation.setOnClickListener { mPresenter.toReserverGroupDance(it) }
        // Before the detail arrives, the rules tap does nothing, while the disclaimer and guide
        // taps pass null to the presenter.
        header.tvToReservationRules.setOnClickListener { detail?.let { mPresenter.toGroupDanceRules(it.bookRuleHtml, it.courseType) } }
        header.tvToDisclaimer.setOnClickListener { mPresenter.toDisclaimerRules(detail?.disclaimerHtml) }
        header.clOpenService.setOnClickListener { mPresenter.toOpenService() }
        header.tvCourseStudioLocation.setOnClickListener { mPresenter.toRouteMap() }
        header.tvShowGuide.setOnClickListener { mPresenter.toShowGuide(detail?.guideUrl) }
        header.rivCoachAv.setOnClickListener { mPresenter.toCoachDetail(0) }
        header.clAvatarGallery.setOnClickListener {
            // The members are copied into a new ArrayList before they are handed to the presenter.
            detail?.let { mPresenter.toReservedMember(ArrayList<Member>(it.courseOrder.members)) }
        }

        binding.includeActivityCoachComment.rvEvaluate.adapter = mCommentAdapter
        binding.includeActivityCoachComment.rvEvaluate.layoutManager = LinearLayoutManager(this)
        // Inflated with the list as parent for its layout params but not attached. It becomes the
        // adapter's empty view for when there are no comments.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.view_evaluate_none, binding.includeActivityCoachComment.rvEvaluate, false)
        emptyView.findViewById<TextView>(R.id.tv_empty_msg).text = "暂无评论"
        mCommentAdapter.setEmptyView(emptyView)
        binding.includeActivityCoachComment.rvEvaluate.addItemDecoration(LinearItemDivider(this, LinearLayout.VERTICAL, SizeUtils.dp2px(1f), Color.parseColor("#FFF5F6F7")))
        // Pull-to-refresh is off; only loading more comments from the footer is allowed.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setRefreshFooter(LazFooter(this))
        binding.smartRefreshLayout.setOnLoadMoreListener { mPresenter.loadCourseEvalutates(true) }

        // The header video's mute button follows the music volume while the page is open.
        volumeChangeObserver = VolumeChangeObserver(this).apply {
            initial()
            // Read before the listener is set, so curVolume holds a real value even if no change
            // is ever reported.
            curVolume = getSystemCurVolume()
            setVolumeChangeListener(VolumeObserver(header.videoPlayer, this@GroupDanceActivity))
            // Registered here and unregistered in onDestroy, so the receiver lives exactly as long
            // as the activity.
            registerReceiver()
        }
    }

    override fun onDestroy() {
        volumeChangeObserver?.unregisterReceiver()
        // Unregistering the receiver and releasing the video player both happen before
        // super.onDestroy.
        binding.includeActivityGroupdanceHeaderNew.videoPlayer.release()
        super.onDestroy()
    }

    override fun showCourseDetail(groupDanceDetail: GroupDanceDetail) {
        detail = groupDanceDetail
        val header = binding.includeActivityGroupdanceHeaderNew
        Glide.with(this).load(groupDanceDetail.bgInfo.imageUrl).placeholder(R.drawable.home_bg_empty).into(header.ivCourseImg)
        val videoUrl = groupDanceDetail.bgInfo.videoUrl
        // With a null or empty URL, the player is hidden and never set up. Otherwise it starts
        // muted when the last known volume is 0.
        header.videoPlayer.visibility = if (videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!videoUrl.isNullOrEmpty()) {
            header.videoPlayer.setUp(videoUrl, true, "")
            header.videoPlayer.setMuteButton(curVolume == 0)
        }
        header.tvCourseName.text = groupDanceDetail.title
        val start = groupDanceDetail.courseStartTime
        // Week name, the month and day from the presenter, and the start and end hours, separated
        // by two spaces.
        header.tvCourseTime.text = "${TimeUtils.getChineseWeek(start)}  ${mPresenter.millis2MonthDay(start)}  " +
                "${TimeUtils.millis2HourMin(start)}-${TimeUtils.millis2HourMin(groupDanceDetail.courseEndTime)}"
        header.tvCourseStudioLocation.text = groupDanceDetail.studioName
        header.tvCourseStudioAddress.text = groupDanceDetail.studioAddress
        // Flag 0 is FROM_HTML_MODE_LEGACY.
        header.tvCourseDesc.text = HtmlCompat.fromHtml(groupDanceDetail.description, 0)
        header.tvCourseCoach.text = groupDanceDetail.stageName
        header.tvCoachDesc.text = groupDanceDetail.personalProfile
        Glide.with(this).load(groupDanceDetail.coachAvatar).into(header.rivCoachAv)
        // displayPrice is used when present; otherwise the text is ¥ followed by showPrice.
        header.tvCoursePrice.text = groupDanceDetail.displayPrice ?: "¥${groupDanceDetail.showPrice}"
        header.tvCoursePriceDiscount.text = groupDanceDetail.afterCouponPrice ?: ""
        header.tvCoursePriceDiscount.visibility = if (groupDanceDetail.afterCouponPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        header.tvCourseReservationRules.text = groupDanceDetail.bookRuleFirstLine ?: ""
        header.tvCourseDisclaimer.text = groupDanceDetail.disclaimerFirstLine ?: ""
        header.clDisclaimer.visibility = if (groupDanceDetail.disclaimerHtml.isNullOrEmpty()) View.GONE else View.VISIBLE
        header.tvShowGuide.visibility = if (groupDanceDetail.guideUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        header.tvReserveCountHint.text = groupDanceDetail.reservedNumber ?: ""
        // A member without a photo gets an empty URL, so the gallery keeps one entry per member.
        header.avatarGallery.setAvatarUrls(groupDanceDetail.courseOrder.members.map { it.definedPhoto ?: "" })
        // Copies the header's price text, so the bottom bar always shows the same price.
        binding.tvCourseDetailBottomPrice.text = header.tvCoursePrice.text
        binding.tvCourseDetailBottomDiscount.text = groupDanceDetail.limitPayTypeCodeName ?: ""
        // Runs after the rest of the page is filled. It is the only place here that enables the
        // booking button, which onCreate left disabled.
        showReserveButton(groupDanceDetail)
        groupDanceDetail.guideInfo?.let { guide ->
            if (guide.guideInfo != null) {
                GuideTipPopup(this).apply { setData(guide) }.showAtLocation(binding.rootView, Gravity.CENTER, 0, 0)
            }
        }
    }

    /** 1 bookable, 2 ended, 3 full (waiting list), 4 booked and waiting for the class. */
    private fun showReserveButton(groupDanceDetail: GroupDanceDetail) {
        val button = binding.btCourseReservation
        when (groupDanceDetail.status) {
            1 -> { button.text = groupDanceDetail.buttonText ?: "立即预约"; button.isEnabled = true }
            2 -> { button.text = "已结束"; button.isEnabled = false }
            // For example, waitSeatNum 3 shows 候补（3人）.
            3 -> { button.text = "候补（${groupDanceDetail.waitSeatNum}人）"; button.isEnabled = true }
            4 -> { button.text = "待上课"; button.isEnabled = false }
            else -> { button.text = groupDanceDetail.buttonText ?: ""; button.isEnabled = false }
        }
    }

    override fun showCourseEvaluate(allEvaluateX: List<EvaluateX>, init: Boolean, sucessFlag: Boolean) {
        // init: a later page, appended; sucessFlag: more pages remain.
        if (init) {
            mCommentAdapter.addData(allEvaluateX)
            // Only an appended page ends the footer's loading state; a first page replaces the
            // list.
            binding.smartRefreshLayout.finishLoadMore()
        } else {
            mCommentAdapter.setNewData(allEvaluateX)
        }
        binding.smartRefreshLayout.setEnableLoadMore(sucessFlag)
        // The total from the detail is preferred. Before the detail arrives, or without
        // listEvaluate, the count is just the comments delivered now, for example 10 for a first
        // page of ten.
        binding.includeActivityCoachComment.tvCommentCount.text = "（${detail?.listEvaluate?.total ?: allEvaluateX.size}条）"
    }

    override fun showCourseLabels(baseDataX: List<Label>) {
        val flex = binding.includeActivityCoachComment.flexLLabel
        flex.removeAllViews()
        // The divider above the labels is hidden when there are no labels. The chips are cleared
        // first because addCourseLabels only appends.
        binding.includeActivityCoachComment.decoration.visibility = if (baseDataX.isEmpty()) View.GONE else View.VISIBLE
        flex.addCourseLabels(baseDataX)
    }

    override fun showCourseShareContent(courseCardCodeX: CourseCardCode) {
        // The card shows what is shared; the presenter then fetches the cover and shares it.
        binding.homeIncludeCourseCard.tvCourseCardName.text = courseCardCodeX.title ?: detail?.title
        binding.homeIncludeCourseCard.tvCourseCardDesc.text = courseCardCodeX.content ?: ""
        mPresenter.toShareCourse()
    }

    override fun showRequestAlertDialog(baseDataX: PushAuthorityBean?) {
        // Only alertFlag 1 opens the dialog; null or any other value does nothing.
        if (baseDataX == null || baseDataX.alertFlag != 1) return
        AlertDialog.Builder(this)
            .setContent(baseDataX.alertContent ?: "")
            .setCancelButton("暂不开启") { dialog -> dialog.dismiss() }
            .setConfirmButton("去开启") { dialog ->
                dialog.dismiss()
                // The presenter is told first, and then the system notification settings open.
                mPresenter.updatePushAuthority()
                AppUtils.toSetNotification(this)
            }.show()
    }

    override fun showWaitHint() {
        AlertDialog.Builder(this)
            .setContent("本节课已约满，有人取消时按候补顺序为您预约，是否候补？")
            .setCancelButton("取消") { dialog -> dialog.dismiss() }
            .setConfirmButton("确认候补") { dialog ->
                dialog.dismiss()
                mPresenter.commitWaitSeat()
            }.show()
    }

    override fun showWaitSeatSuccess() {
        showToast("候补成功")
        // Redraws the button from the stored detail, and does nothing before the detail has
        // arrived.
        detail?.let { showReserveButton(it) }
    }

    override fun showAppointmentHint(data: String) {
        AlertDialog.Builder(this)
            .setContent(data)
            .setConfirmButton("我知道了") { dialog -> dialog.dismiss() }
            .show()
    }

    override fun setSendCoinStatus(sendCoinResultStatus: Int?) {
        // Null counts as 0. The row shows only for a positive count: 5 shows 5, while 0 or a
        // negative number hides the row.
        val coins = sendCoinResultStatus ?: 0
        binding.llSendCoinNum.visibility = if (coins > 0) View.VISIBLE else View.GONE
        binding.tvSendCoinNum.text = "$coins"
    }
}

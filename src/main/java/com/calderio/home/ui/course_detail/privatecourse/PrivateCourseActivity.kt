/*
 * Shows a private course detail page: a header with image, description, price and labels, a
 * reservation button, and a comment list that pages in with load-more. User actions and data
 * loading go to the presenter, which calls back showCourseDetail and showCourseEvaluate. A
 * customer service listener is registered under a fixed key in initView and removed under the same
 * key in onDestroy, and it toggles a red dot. Page tracking starts in onResume and ends in
 * onPause, using the ids read from the intent.
 */
package com.calderio.home.ui.course_detail.privatecourse

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.qiyukf.QiyukfListener
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityPrivateCourseBinding
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.Label
import com.calderio.home.ui.course_detail.addCourseLabels
import com.calderio.home.models.PrivateCourseDetail
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.coach.CommentListAdapter
import androidx.core.text.HtmlCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

@Route(path = "/home/privatecourse")
class PrivateCourseActivity : BaseActivity<HomeActivityPrivateCourseBinding>(),
        PrivateCourseContract.View {
    /**
     * The presenter is created with this view and bound through bindPresenter while the activity
     * is being constructed.
     */
    private val mPresenter = bindPresenter(PrivateCoursePresenter(this)) as PrivateCourseContract.Presenter
    private val mCommentAdapter = CommentListAdapter(R.layout.home_item_comment, ArrayList())
    /**
     * Ids stay -1 when the intent has no extra; they are passed only to the tracker.
     */
    private var coachId = -1
    private var courseTypeId = -1
    /**
     * Starts at 1 and is replaced by courseTypeNum once the detail arrives; it is passed to the
     * reservation action.
     */
    private var type = 1
    override val trackPageName: String
        get() = TrackerService.TrackPName.PT_CRS_DTL
    override val hasExtraTrackData: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // These values are read after initView and before onResume, so the tracker in onResume
        // already sees the intent values.
        coachId = getIntExtra(COACH_ID, -1)
        courseTypeId = getIntExtra(COURSETYPE_ID, -1)
    }

    private fun initView() {
        binding.homeToolbarWhite.btNavBack.setOnClickListener {
            finish()
        }
        binding.homeToolbarWhite.tvTitle.text = getText(R.string.home_course_detail)
        binding.homeToolbarWhite.ivCollection.visibility = View.GONE
        binding.homeToolbarWhite.btnRedPacket.visibility = View.GONE
        binding.includeActivityPrivatecourseHeader.tvToReservationRules.setOnClickListener {
            mPresenter.toPrivateCourseRules()
        }
        // The button stays disabled until showCourseDetail enables it, so a reservation is never
        // sent with the default type.
        binding.btCourseReservation.isEnabled = false
        binding.btCourseReservation.setOnClickListener {
            mPresenter.toReserverPrivateCourse(binding.btCourseReservation, type)
        }
        binding.homeToolbarWhite.btShareCourse.setOnClickListener {
            // Sharing requires login; a logged-out user is sent to the login route from the auth
            // service instead.
            if (ServiceFactory.get().authService!!.isLogin()) {
                mPresenter.toShareCourse()
            } else {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            }

        }
        initRecycler()
        binding.includeActivityPrivatecourseHeader.clOpenService.setOnClickListener {
            mPresenter.toOpenService()
        }
        // The key must match the one passed to remove in onDestroy, or the listener stays
        // registered after the activity is destroyed.
        ServiceFactory.get().qiyukfService!!.add("privateCourseDetail",qiyukfListener)
    }

    /**
     * A count above zero shows the red dot; zero or less hides it with INVISIBLE, which keeps its
     * layout space.
     */
    private val qiyukfListener:QiyukfListener = QiyukfListener{
        if (it>0){
            binding.includeActivityPrivatecourseHeader.btRedPointReport.visibility = View.VISIBLE
        }else{
            binding.includeActivityPrivatecourseHeader.btRedPointReport.visibility = View.INVISIBLE
        }
    }

    private fun initRecycler() {
        binding.includeActivityCoachComment.rvEvaluate.adapter = mCommentAdapter
        binding.includeActivityCoachComment.rvEvaluate.layoutManager = LinearLayoutManager(this)
        // Inflated with the list as parent but not attached, so layout params apply and the
        // adapter stays in charge of showing it.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.view_evaluate_none, binding.includeActivityCoachComment.rvEvaluate, false)
        val tvEmptyMsg = emptyView.findViewById<TextView>(R.id.tv_empty_msg)
        tvEmptyMsg.text = ("暂无评论")
        mCommentAdapter.setEmptyView(emptyView)
        binding.includeActivityCoachComment.rvEvaluate.addItemDecoration(LinearItemDivider(this, LinearLayout.VERTICAL, SizeUtils.dp2px(1.toFloat()), Color.parseColor("#FFF5F6F7")))
        //初始化控制可以上下拉
        binding.smartRefreshLayout.setEnableRefresh(false)
        // Pull-to-refresh is off and only load-more is used; reaching the end calls the presenter
        // with isLoadMore true.
        binding.smartRefreshLayout.setRefreshFooter(LazFooter(this))
        binding.smartRefreshLayout.setEnableAutoLoadMore(true)
        binding.smartRefreshLayout.setOnLoadMoreListener { mPresenter.loadCourseEvalutates(true) }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceFactory.get().qiyukfService!!.remove("privateCourseDetail",qiyukfListener)
    }

    override fun onResume() {
        super.onResume()
        // true marks the start of tracking for this coach and course type.
        HomeTracker.initTrackStartOrEndOfPrivateCourseActivity(true, coachId, courseTypeId, this)
    }

    override fun onPause() {
        super.onPause()
        // false marks the end of the tracking span started in onResume.
        HomeTracker.initTrackStartOrEndOfPrivateCourseActivity(false, coachId, courseTypeId, this)
    }

    @SuppressLint("SetTextI18n")
    override fun showCourseDetail(courseDetail: PrivateCourseDetail) {
        type = courseDetail.courseTypeNum
        mCommentAdapter.setCoachName(courseDetail.coachAndViceNames, 1)
        Glide.with(this)
                .load(courseDetail.bgImage)
                .placeholder(R.drawable.home_bg_empty)
                .into(binding.includeActivityPrivatecourseHeader.ivCourseImg)
        // Flag 0 parses the introduction as HTML in legacy mode.
        binding.includeActivityPrivatecourseHeader.tvCourseDesc.text = HtmlCompat.fromHtml(courseDetail.courseIntroduction, 0)
        binding.includeActivityPrivatecourseHeader.tvCourseSuitableCrowd.text = courseDetail.forTheCrowd
        binding.includeActivityPrivatecourseHeader.tvFitCycle.text = courseDetail.trainingPeriod
        binding.includeActivityPrivatecourseHeader.tvCourseCoach.text = courseDetail.coachAndViceNames
        binding.includeActivityPrivatecourseHeader.tvCourseReservationRules.text = ("修改预约：1.开课前3小时内不能修改…")
        // A count of 12 is shown as "（12条）".
        binding.includeActivityCoachComment.tvCommentCount.text = ("（" + courseDetail.courseCommentNum + "条）")
        binding.btCourseReservation.text = ("立即预约")
        binding.btCourseReservation.isEnabled = true

        showCourseLabels(courseDetail.labels)
        judgeNewUser(courseDetail.discountPriceDesc, courseDetail.coursePriceDesc, courseDetail.priceLabel)
    }

    /**
     * Shows the price label tag only when it is non-empty. With a discount, for example "199" and
     * "299", the main price shows "199" and a struck-through "299" is shown next to it. Without a
     * discount, the main price shows the course price and the struck-through view is hidden. The
     * two cases use different text colors.
     */
    private fun judgeNewUser(discountPriceDesc: String?, coursePriceDesc: String, priceLabel: String?) {
        binding.includeActivityPrivatecourseHeader.tvPcNewUserTag.visibility = if (priceLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.includeActivityPrivatecourseHeader.tvPcNewUserTag.text = if (priceLabel.isNullOrEmpty()) "" else priceLabel
        val tvPcDiscountPrice = binding.includeActivityPrivatecourseHeader.tvPcDiscountPrice
        tvPcDiscountPrice.text = coursePriceDesc
        tvPcDiscountPrice.paintFlags = tvPcDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvPcDiscountPrice.visibility = if (discountPriceDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        val tvCoursePrice = binding.includeActivityPrivatecourseHeader.tvCoursePrice
        if (discountPriceDesc.isNullOrEmpty()) {
            tvCoursePrice.text = coursePriceDesc
            tvCoursePrice.setTextColor(Color.parseColor("#FF757575"))
        } else {
            tvCoursePrice.text = discountPriceDesc
            tvCoursePrice.setTextColor(Color.parseColor("#00C3AA"))
        }
    }

    /**
     * In load-more mode, isRefresh is both the success flag given to finishLoadMore and the gate
     * for appending data. Otherwise, isRefresh gates replacing the list, and the footer is marked
     * as having no more data only when there is no next page and the list is non-empty.
     */
    override fun showCourseEvaluate(isRefresh: Boolean, evaluateList: List<EvaluateX>, isLoadMore: Boolean, hasNextPage: Boolean) {
        if (isLoadMore) {
            binding.smartRefreshLayout.finishLoadMore(isRefresh)
            if (isRefresh) {
                mCommentAdapter.addData(evaluateList)
            }
            if (!hasNextPage) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (isRefresh) {
                mCommentAdapter.setNewData(evaluateList)
            }
            if (!hasNextPage && evaluateList.isNotEmpty()) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

    }

    /**
     * An empty label list hides the decoration and leaves the flex layout untouched. Otherwise,
     * old label views are removed first so that repeated calls do not pile up labels.
     */
    private fun showCourseLabels(labels: List<Label>) {
        if (labels.isEmpty()) {
            binding.includeActivityCoachComment.decoration.visibility = View.GONE
            return
        }
        binding.includeActivityCoachComment.flexLLabel.removeAllViews()
        binding.includeActivityCoachComment.flexLLabel.addCourseLabels(labels)
    }

    companion object {
        /**
         * Intent extra keys read in onCreate; a caller must use these names for the ids to arrive.
         */
        const val COACH_ID = "coachId"
        const val COURSETYPE_ID = "courseTypeId"
    }
}

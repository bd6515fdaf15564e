/*
 * Home-page feedback card with two tabs, user reviews and common questions, each a ViewPager2 with
 * a slider indicator. init inflates the layout before setting up the tabs and both pagers, so the
 * synthetic view references exist when listeners are attached. setData fills the review summary,
 * groups the questions two per page and hands both lists to their adapters. It then rebinds each
 * indicator to match the new page counts. Button clicks and page changes go through small private
 * methods that carry @AsmTrack annotations; these then call the host's callbacks or update the
 * page-index fields.
 */
package com.calderio.home.ui.home.feedback

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.calderio.basicres.utils.SizeUtils
import com.calderio.componentservice.tracker.AsmClass
import com.calderio.componentservice.tracker.AsmTrack
import com.calderio.home.R
import com.calderio.home.models.HomeEvaluation
import com.calderio.home.models.HomeQuestion
import kotlinx.android.synthetic.main.component_home_feedback.view.*

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * Description: 用户反馈
 */
@AsmClass
class Feedback @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Title-only tab entry; both icon ids are 0.
     */
    class TabEntity(private val mTitle: String) : CustomTabEntity {
        override fun getTabTitle() = mTitle
        override fun getTabSelectedIcon() = 0
        override fun getTabUnselectedIcon() = 0
    }

    /**
     * Order matches switchTab: index 0 shows reviews and index 1 shows questions.
     */
    private val tabs = arrayOf("用户评价", "常见问题")
    private var mContext: Context = context
    private var question: List<HomeQuestion>? = null
    private var evaluation: HomeEvaluation? = null

    private val evaluateAdapter = EvaluateAdapter(null)
    private val questionAdapter = QuestionAdapter(null)

    private var onClickMoreEvaluation: (() -> Unit)? = null
    private var onClickQuestionCall: (() -> Unit)? = null
    private var onClickQuestionOnline: (() -> Unit)? = null

    private var evaIndex = 0
    private var qusIndex = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.component_home_feedback, this, true)
        initTab()
        initEvaluation()
        initQuestion()
    }

    fun setOnClickMoreEvaluation(onClickMoreEvaluation: (() -> Unit)?) {
        this.onClickMoreEvaluation = onClickMoreEvaluation
    }

    fun setOnClickQuestionCall(onClickQuestionCall: (() -> Unit)?) {
        this.onClickQuestionCall = onClickQuestionCall
    }

    fun setOnClickQuestionOnline(onClickQuestionOnline: (() -> Unit)?) {
        this.onClickQuestionOnline = onClickQuestionOnline
    }

    private fun initEvaluation() {
        // The rating bar only displays the average, so clicks are turned off.
        ratingBar_feedback_evaluate_totalStar.setClickable(false)

        vp2_feedback_evaluate.apply {
            adapter = evaluateAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Rebinding the newly selected page reruns EvaluateAdapter.convert, which
                    // collapses the text to two lines and rechecks whether the expand button is
                    // needed.
                    evaluateAdapter.notifyItemChanged(position)
                    setEvaIndex(position)
                }
            })
        }
        indicatorView_feedback_evaluate.apply {
            // Same colors and sizes as the question indicator in initQuestion, with 6 dp and 12 dp
            // widths converted by SizeUtils.dp2px.
            setSliderColor(Color.parseColor("#FFD8D8D8"), Color.parseColor("#FF00C3AA"))
            setSliderWidth(SizeUtils.dp2px(6f), SizeUtils.dp2px(12f))
            setSliderHeight(SizeUtils.dp2px(6f))
            setSlideMode(4)
            setIndicatorStyle(4)
        }

        /** 累计评价 */
        tv_feedback_evaluate_totalCount.setOnClickListener {
            // Goes through the annotated private method rather than invoking the callback field
            // directly.
            onClickMoreEvaluation()
        }
    }

    private fun initQuestion() {
        vp2_feedback_question.apply {
            adapter = questionAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Rebinds the selected page and records its index, as the review pager does.
                    questionAdapter.notifyItemChanged(position)
                    setQusIndex(position)
                }
            })
        }
        indicatorView_feedback_question.apply {
            setSliderColor(Color.parseColor("#FFD8D8D8"), Color.parseColor("#FF00C3AA"))
            setSliderWidth(SizeUtils.dp2px(6f), SizeUtils.dp2px(12f))
            setSliderHeight(SizeUtils.dp2px(6f))
            setSlideMode(4)
            setIndicatorStyle(4)
        }

        //拨打电话
        bt_feedback_question_call.setOnClickListener {
            onClickQuestionCall()
        }
        /** 点击联系在线客服 */
        bt_feedback_question_online.setOnClickListener {
            onClickQuestionOnline()
        }
    }

    private fun initTab() {
        val list = ArrayList<CustomTabEntity>()
        // One TabEntity per title, in the same order as tabs.
        list.addAll(tabs.map { TabEntity(it) })
        commonTab_feedback_tab.setTabData(list)
        commonTab_feedback_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchTab(position = position)
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselect(position: Int) {
            }

        })
    }

    /**全部评论查看更多*/
    @AsmTrack(
        filedList = ["home_comment_btn_action", "home"],
        methodClass = "com.calderio.home.tracker.HomeTracker",
        methodName = "homeFeedbackClick"
    )
    /**
     * Inside this method the same-named property is reached through invoke; the call does nothing
     * while no callback is set.
     */
    private fun onClickMoreEvaluation() {
        onClickMoreEvaluation?.invoke()
    }

    /**点击拨打电话*/
    @AsmTrack(
        filedList = ["home_phone_service_action", "home"],
        methodClass = "com.calderio.home.tracker.HomeTracker",
        methodName = "homeFeedbackClick"
    )
    private fun onClickQuestionCall() {
        onClickQuestionCall?.invoke()
    }

    /**点击在线客服咨询*/
    @AsmTrack(
        filedList = ["home_online_service_action", "home"],
        methodClass = "com.calderio.home.tracker.HomeTracker",
        methodName = "homeFeedbackClick"
    )
    private fun onClickQuestionOnline() {
        onClickQuestionOnline?.invoke()
    }

    /**点击用户评论滑动*/
    @AsmTrack(
        filedList = ["home_comment_page_action", "home", "evaIndex", "position"],
        methodClass = "com.calderio.home.tracker.HomeTracker",
        methodName = "homeFeedbackScroll"
    )
    /**
     * Only records the index; the annotation lists evaIndex and position among its fields.
     */
    private fun setEvaIndex(position: Int) {
        evaIndex = position
    }

    /**点击常见问题滑动*/
    @AsmTrack(
        filedList = ["home_question_page_action", "home", "qusIndex", "position"],
        methodClass = "com.calderio.home.tracker.HomeTracker",
        methodName = "homeFeedbackScroll"
    )
    private fun setQusIndex(position: Int) {
        qusIndex = position
    }


    private fun switchTab(position: Int) {
        // Positions other than 0 and 1 leave both sections as they are.
        when (position) {
            0 -> {
                linearLy_feedback_evaluate.visibility = View.VISIBLE
                linearLy_feedback_question.visibility = View.GONE
            }
            1 -> {
                linearLy_feedback_evaluate.visibility = View.GONE
                linearLy_feedback_question.visibility = View.VISIBLE
            }
        }
    }

    fun setData(evaluation: HomeEvaluation?, question: List<HomeQuestion>?) {
        // Nothing changes when both are null. If only evaluation is null, the summary falls back
        // to zero values while the questions are still filled.
        if (evaluation == null && question == null) return

        this.evaluation = evaluation
        this.question = question

        //常见问题（两个为一组）
        val questionPairs = mutableListOf<List<HomeQuestion>>()
        var pair: ArrayList<HomeQuestion>? = null
        if (question != null) {
            // Even indices open a new page and odd indices join it, so five questions q0 to q4
            // become pages [q0, q1], [q2, q3] and [q4].
            for (i in question.indices) {
                if (i % 2 == 0) {
                    pair = ArrayList()
                    pair.add(question[i])
                    questionPairs.add(pair)
                } else {
                    // pair is never null here, because index 0 is even and always creates it first.
                    pair?.add(question[i])
                }
            }
        }

        // A null evaluation or null average shows "0评分", and the rating bar below gets 0 stars.
        tv_feedback_evaluate_totalScore.text = "${evaluation?.avgStarRating ?: 0}评分"

        tv_feedback_evaluate_totalCount.text = "累积${evaluation?.evaluationCount ?: 0}个评价${mContext.getString(R.string.icon_next)}"

        ratingBar_feedback_evaluate_totalStar.rating = evaluation?.avgStarRating?.toFloat() ?: 0f

        // Indicators are bound again after the new data so that their page counts follow the
        // adapters.
        questionAdapter.setNewData(questionPairs)
        //问题数据
        indicatorView_feedback_question.setupWithViewPager(vp2_feedback_question)
        //评论数据
        evaluateAdapter.setNewData(evaluation?.evaluations)
        indicatorView_feedback_evaluate.setupWithViewPager(vp2_feedback_evaluate)
    }
}

/*
 * Shows a city's evaluation list, with a tab row that filters by class type, a header with the
 * average rating and count, pull-to-refresh and paged load-more. User actions go to the presenter,
 * which answers through the View overrides: initDataSuccess or initDataFail ends the loading
 * state, showRefreshData replaces the list and showLoadMoreData appends to it. Load-more starts
 * disabled and is enabled only once a result shows that more items exist than are loaded.
 */
package com.calderio.home.ui.good_feedback

import com.calderio.home.databinding.HomeActivityGoodFeedbackBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.basicres.widget.ratingbar.BaseRatingBar
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.refresh.LazHeader
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.AsmClass
import com.calderio.componentservice.tracker.AsmTrack
import com.calderio.home.R
import com.calderio.home.models.HomeEvaluationPage
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@AsmClass
class GoodFeedbackActivity : BaseActivity<HomeActivityGoodFeedbackBinding>(), GoodFeedbackContract.View {
    /**
     * CITY_ID is the intent extra key under which start passes the city id.
     */
    companion object {
        const val CITY_ID = "city_id"

        fun start(context: AppCompatActivity, cityId: String) {
            val intent = Intent(context, GoodFeedbackActivity::class.java)
            intent.putExtra(CITY_ID, cityId)
            context.startActivity(intent)
        }
    }

    /**
     * Tab labels in display order; the selected label itself, not its index, is handed to the
     * presenter as the class type.
     */
    private val tabs = arrayOf("全部", "易健定制", "团操", "医健")
    /**
     * Index of the last tapped tab, 0 until a tab is tapped; it is the field named in the tracking
     * annotation on toBuyCourseClick.
     */
    private var tabSelectIndex = 0
    private var tvTotalScore: TextView? = null
    private var tvTotalCount: TextView? = null
    private var ratingBarTotalScore: BaseRatingBar? = null
    /**
     * Built with this activity as its View, so presenter results come back through the overrides
     * below.
     */
    private val mPresenter: GoodFeedbackContract.Presenter = bindPresenter(GoodFeedbackPresenter(this))

    private val listAdapter = FeedbackListAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Wires the adapter, header, empty view and refresh layout; a callback that arrived before
     * this would find the header views null and skip them.
     */
    private fun initList() {
        findViewById<RecyclerView>(R.id.rv_goodFeedback).adapter = listAdapter
        // Inflated with the list as parent but not attached, so it takes layout params from the
        // list and is attached only by addHeaderView.
        val headerView = LayoutInflater.from(this).inflate(
            R.layout.home_widget_header_good_feedback_list,
            findViewById<RecyclerView>(R.id.rv_goodFeedback),
            false
        )
        tvTotalScore = headerView.findViewById(R.id.tv_goodFeedback_totalScore)
        tvTotalCount = headerView.findViewById(R.id.tv_goodFeedback_totalCount)
        ratingBarTotalScore = headerView.findViewById(R.id.ratingBar_feedback_evaluate_totalStar)
        // The header rating bar only displays the average and ignores taps.
        ratingBarTotalScore!!.isClickable = false
        listAdapter.addHeaderView(
            headerView
        )
        // The adapter shows this when it has no data rows; its message is replaced with a fixed
        // no-comments text.
        val emptyView = LayoutInflater.from(this).inflate(
            R.layout.view_evaluate_none,
            findViewById<RecyclerView>(R.id.rv_evaluate),
            false
        )
        emptyView.findViewById<TextView>(R.id.tv_empty_msg).text = "暂无评论"
        listAdapter.setEmptyView(emptyView)
        //是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true);
        //是否在列表不满一页时候开启上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMoreWhenContentNotFull(
            false
        );
        //是否启用上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false);

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setRefreshHeader(
            LazHeader(
                this
            )
        );
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setRefreshFooter(
            LazFooter(
                this
            )
        );

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableAutoLoadMore(true);
        // Refresh and load-more only notify the presenter; the indicator stays active until
        // showRefreshData, showLoadMoreData or showLoadFail finishes it.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            mPresenter.onRefresh()
        }
        //上拉加载**
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            mPresenter.onLoadMore()
        }
    }

    private fun initTabView() {
        val tabAdapter = TabAdapter(this, tabs);
        tabAdapter.setOnItemClick {
            setTabItemSelect(it)
        }
        findViewById<RecyclerView>(R.id.rv_goodFeedback_tab).adapter = tabAdapter
    }

    @AsmTrack(
        methodClass = "com.calderio.home.tracker.HomeTracker",
        methodName = "goodFeedbackClick", filedList = ["all_comment_type_action", "allcomment", "position"]
    )
    /**
     * Notifies the presenter first, then records the index; for position 2 the presenter gets the
     * third label and tabSelectIndex becomes 2.
     */
    private fun setTabItemSelect(position: Int) {
        mPresenter.onSelectClassType(tabs[position])
        tabSelectIndex = position
    }

    @AsmTrack(
        methodClass = "com.calderio.home.tracker.HomeTracker",
        methodName = "goodFeedbackClick", filedList = ["all_comment_reserve_btn_action", "allcomment", "tabSelectIndex"]
    )
    private fun toBuyCourseClick() {
        mPresenter.toReservation()
    }

    /**
     * Sets up the toolbar and puts the root view into its loading state; the retry action shows
     * loading again and calls initData, so a failed first load can be retried.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "全部评论";
        findViewById<ConstraintLayout>(R.id.bt_share_course).visibility = View.GONE;
        findViewById<IconButton>(R.id.bt_navBack).setOnClickListener {
            finish();
        }
        findViewById<RootView>(R.id.rootView).setRootViewState(RootView.State.Loading)
        findViewById<RootView>(R.id.rootView).setRefreshClickListener {
            findViewById<RootView>(R.id.rootView).setRootViewState(RootView.State.Loading)
            mPresenter.initData()
        }
        initTabView()
        initList()
        findViewById<Button>(R.id.bt_goodFeedback_toBuyCourse).setOnClickListener {
            toBuyCourseClick()
        }
    }

    /**
     * Handles the first load: switches to content, fills the header, replaces the list, then
     * decides load-more. For example, 10 evaluations with a total of 35 enables load-more, while
     * 35 with a total of 35 marks no more data.
     */
    override fun initDataSuccess(evaluationPage: HomeEvaluationPage) {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMoreWhenContentNotFull(true)
        findViewById<RootView>(R.id.rootView).setRootViewState(RootView.State.Content);
        tvTotalScore?.text = evaluationPage.avgStarRating + " 评分"
        // A null count leaves the text empty; a count of 12 is shown in parentheses after the
        // score.
        tvTotalCount?.text = if (evaluationPage.evaluationCount == null) "" else "(累积${evaluationPage.evaluationCount}个)"
        ratingBarTotalScore?.setRating(evaluationPage.avgStarRating.toFloat())
        listAdapter.setNewData(evaluationPage.evaluations)
        if (evaluationPage.evaluations.size < evaluationPage.total)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true);
        else
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData();
    }

    /**
     * Shows the message as a toast and switches the root view to its error state, whose retry
     * calls initData.
     */
    override fun initDataFail(message: String?) {
        showToast(message)
        findViewById<RootView>(R.id.rootView).setRootViewState(RootView.State.Error)
    }

    /**
     * A refresh replaces the whole list. The no-more state is set when notMore is true, and
     * otherwise it is cleared and load-more is enabled.
     */
    override fun showRefreshData(notMore: Boolean, evaluationPage: HomeEvaluationPage) {
        // Ends the refresh indicator, then updates the header and list with the same steps as
        // initDataSuccess.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh();

        tvTotalScore?.text = evaluationPage.avgStarRating + " 评分"
        tvTotalCount?.text =
            if (evaluationPage.evaluationCount == null) "" else "(累积${evaluationPage.evaluationCount}个)"
        ratingBarTotalScore?.setRating(evaluationPage.avgStarRating.toFloat())
        listAdapter.setNewData(evaluationPage.evaluations)
        if (notMore)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
        else
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(false).setEnableLoadMore(true)
    }

    /**
     * Ends the load-more indicator, marks no more data when notMore is true, and appends the new
     * page after the rows already shown.
     */
    override fun showLoadMoreData(notMore: Boolean, evaluationPage: HomeEvaluationPage) {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        if (notMore)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData();
        listAdapter.addData(evaluationPage.evaluations)
    }

    /**
     * Ends whichever indicator is pending as failed; the rows already shown stay as they are.
     */
    override fun showLoadFail(isLoadMore: Boolean) {
        if (isLoadMore)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore(false)
        else
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh(false)
    }

    override val trackPageName: String
        get() = "good_feed_back"

    override val hasExtraTrackData: Boolean
        get() = false

    fun getLayoutRes(): Int {
        return R.layout.home_activity_good_feedback
    }
}

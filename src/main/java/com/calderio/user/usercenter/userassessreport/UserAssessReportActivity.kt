/*
 * Shows the user's assessment reports in a list inside a smart refresh layout, with buttons to
 * find a coach and to get a report. The activity only forwards events to the presenter, such as
 * loading, refreshing, retrying, item and button clicks. The presenter answers through
 * showReportList, showLoadMoreEnd, showLoading and showNetworkError. The list starts with six null
 * placeholder rows, which the adapter draws as skeletons. An empty view appears only when the data
 * list is empty.
 */
package com.calderio.user.usercenter.userassessreport

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.refresh.LazHeader
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityAssessReportBinding
import com.calderio.user.models.AssessListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Route(path = "/user/userAssessReport")
class UserAssessReportActivity:BaseActivity<UserActivityAssessReportBinding>(), UserAssessReportContract.View{

    private val mPresenter: UserAssessReportPresenter = bindPresenter(UserAssessReportPresenter(this))
    private val mAdapter = UserAssessReportAdapter(R.layout.user_item_assess_report)

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override val trackPageName: String get() {
        return "user_assess_report"
    }

    /**
     * Pull-to-refresh is turned off in initView, so refreshing mainly comes from the root view's
     * retry click below.
     */
    private val onListRefreshListener = OnRefreshListener { refreshLayout ->
        mPresenter.onRefresh()
    }

    private val onListLoadMoreListener = OnLoadMoreListener { refreshLayout ->
    }

    /**
     * Null items are placeholders, so a tap on them does nothing. A real item must have a non-null
     * recordeUrl, or the !! throws.
     */
    private val adapterItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val bean = mAdapter.data[position]
        if (bean != null) {
            mPresenter.onAssessDetailClick(bean.type, bean.recordeUrl!!)
        }
    }

    private val onRootViewClickListener = RootView.onRefreshClickListener{
        mPresenter.onRefresh()
    }

    /**
     * initView runs on every onStart. Each return to the screen resets the listeners, restores the
     * placeholders and calls loadData again.
     */
    override fun onStart() {
        super.onStart()
        initView()
    }

    private fun initView() {
        //申请沉浸式状态栏，设置状态栏为白色
        val window = window
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.ibNavBackAssessReport.setOnClickListener {
            finish()
        }
        // In the error state, the root view's retry click triggers a fresh load through onRefresh.
        binding.rootView.setRefreshClickListener(onRootViewClickListener)
        binding.btFindCoach.setOnClickListener {
            mPresenter.onFindCoachClick()
        }
        binding.btGetReport.setOnClickListener {
            mPresenter.onGetRepeortClick()
        }

        mAdapter.initLoadData()
        binding.rvUserReport.adapter = mAdapter
        binding.rvUserReport.layoutManager = LinearLayoutManager(this)
        // The empty view is hidden while placeholders or reports fill the list, and appears only
        // when a replacement list is empty.
        mAdapter.setEmptyView(R.layout.user_layout_report_empty_view, binding.rvUserReport)
        mAdapter.setOnItemClickListener(adapterItemClickListener)

        // Load-more is on and fires automatically near the end of the list, while pull-to-refresh
        // is off.
        binding.srlUserReport.setEnableLoadMore(true)
        binding.srlUserReport.setEnableRefresh(false)
        binding.srlUserReport.setRefreshFooter(LazFooter(this))
        binding.srlUserReport.setRefreshHeader(LazHeader(this))
        binding.srlUserReport.setEnableAutoLoadMore(true)
        binding.srlUserReport.setOnLoadMoreListener(onListLoadMoreListener)
        binding.srlUserReport.setOnRefreshListener(onListRefreshListener)

        mPresenter.loadData()
    }

    override fun showLoadMoreEnd() {
        // This puts the footer into its no-more-data state, so further load-more attempts stop.
        binding.srlUserReport.finishLoadMoreWithNoMoreData()
    }

    override fun showReportList(list: List<AssessListBean>) {
        // replaceData swaps out the placeholders or old rows. finishRefresh then ends any running
        // header animation.
        mAdapter.replaceData(list)
        binding.srlUserReport.finishRefresh()
    }

    override fun showLoading() {
        // Putting the six placeholders back shows the skeleton rows again while a load runs.
        mAdapter.initLoadData()
    }

    override fun showNetworkError() {
        super.showNetworkError()
        // Besides the base handling, the root view switches to its error state, whose retry click
        // calls onRefresh.
        binding.rootView.setRootViewState(RootView.State.Error)
    }
}

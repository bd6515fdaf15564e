/*
 * Shows a paged list of training reports and lets the user open one. onCreate builds the views and
 * asks the presenter for the first page. Pull-to-refresh, pull-to-load-more and the error view's
 * retry all go through the presenter. The presenter answers through the View methods here: it
 * closes indicators, replaces the list, or shows the end or error state. Tapping a row picks a
 * report opener based on which fields the bean has, and first marks an unread report as read so
 * hideRedPoint can clear its dot.
 */
package com.calderio.user.usercenter.usertrainingreport

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.refresh.LazHeader
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityTrainingReportBinding
import com.calderio.user.models.UserTrainingReportBean
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/user/trainingReport")
class UserTrainingReportActivity : BaseActivity<UserActivityTrainingReportBinding>(), UserTrainingReportContract.View{

    /**
     * Created with this activity as its View; the presenter later casts that View to BaseActivity
     * and FragmentActivity, so this class must stay both.
     */
    private val mPresenter: UserTrainingReportContract.Presenter = bindPresenter(UserTrainingReportPresenter(this))

    /**
     * Starts empty; initView fills it with six null placeholders before the first page arrives.
     */
    private val mAdapter = UserTrainingReportAdapter(R.layout.user_item_training_report)

    override val trackPageName: String get() {
        return "user_training_report"
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
        // Requests page 1 while the presenter's load state is still 0, so the result hides the
        // loading view instead of closing a pull indicator.
        mPresenter.refreshData()
    }

    private fun initView(){
        // 设置状态栏模式
        val window = window
        val decorView = window.decorView
        // The light status bar flag asks for dark status icons, which stay visible on the white
        // bar colour set next.
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.ibNavBackTrainingReport.setOnClickListener(this::onBackClick)
        binding.rootView.setRefreshClickListener(onRootViewClickListener)

        // Placeholders go in before the adapter is attached, so the first layout already shows
        // loading rows.
        mAdapter.initLoadData()
        binding.rvTrainingReport.layoutManager = LinearLayoutManager(this)
        binding.rvTrainingReport.adapter = mAdapter
        // Null placeholders count as items, so the empty view shows only once real data replaces
        // them with an empty list.
        mAdapter.setEmptyView(R.layout.user_layout_training_report_empty_view, binding.rvTrainingReport)
        // convert registers the click target only on loaded rows, so clicks arrive for real beans.
        mAdapter.setOnItemChildClickListener(itemChildListener)

        binding.srlReportContent.setRefreshHeader(LazHeader(this))
        binding.srlReportContent.setRefreshFooter(LazFooter(this))
        binding.srlReportContent.setOnLoadMoreListener(this::onPullLoadMore)
        binding.srlReportContent.setOnRefreshListener(this::onPullRefresh)
    }

    private val itemChildListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        onItemChildClick(adapter, view, position)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Cast to nullable because placeholder rows hold null.
        val bean = mAdapter.data[position] as UserTrainingReportBean.ReportBean?
        if (bean != null) {
            // Order matters: appId wins over reportUrl, and tips show only when neither is set.
            // Each opener first sends a read request with its own type string when readStatus is
            // 0.
            if (!bean.appId.isNullOrEmpty()){
                if (bean.readStatus == 0){
                    mPresenter.changeReportStatus(bean.scheduleId, position, "yjdz")
                }
                // Removing this prefix leaves the report id. For example, a path ending in
                // reportId=42 yields 42, which openDzTrainingReport puts into its JSON param.
                val openPath = "subpackages/others/trainingReportPage/trainingReportPage?reportId="
                mPresenter.openDzTrainingReport(bean.path!!.replace(openPath, ""))
            }else if (!bean.reportUrl.isNullOrEmpty()){
                if (bean.readStatus == 0){
                    mPresenter.changeReportStatus(bean.scheduleId, position, "lryj")
                }
                mPresenter.openTrainingReport(bean.reportUrl!!)
            }else if (!bean.tips.isNullOrEmpty()){
                showToast(bean.tips)
            }
        }
    }

    private val onRootViewClickListener = RootView.onRefreshClickListener {
        onRootViewRefresh()
    }

    /**
     * Retry from the error view reuses refreshData, so it asks for the current page without
     * changing the load state.
     */
    private fun onRootViewRefresh() {
        mPresenter.refreshData()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Puts the six placeholder rows back over whatever is shown.
     */
    override fun showLoading() {
        mAdapter.initLoadData()
    }

    override fun showNetworkError() {
        super.showNetworkError()
        // Switches the root view to its error state, whose refresh button leads to
        // onRootViewRefresh.
        binding.rootView.setRootViewState(RootView.State.Error)
    }

    override fun showReportList(list: ArrayList<UserTrainingReportBean.ReportBean>) {
        // Receives the presenter's full accumulated list, not just the new page, so replacing
        // suits both refresh and load-more.
        mAdapter.replaceData(list)
    }

    override fun finishRefresh() {
        binding.srlReportContent.finishRefresh()
    }

    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        mPresenter.onRefresh()
    }

    override fun finishLoadMore() {
        binding.srlReportContent.finishLoadMore()
    }

    private fun onPullLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.onLoadMore()
    }

    override fun showLoadMoreEnd() {
        // Marks the footer as having no more data.
        binding.srlReportContent.finishLoadMoreWithNoMoreData()
    }

    override fun hideRedPoint(position: Int) {
        // Rebinds the row so convert reads the readStatus the presenter has just set to 1 and
        // hides the red dot.
        mAdapter.notifyItemChanged(position)
    }
}

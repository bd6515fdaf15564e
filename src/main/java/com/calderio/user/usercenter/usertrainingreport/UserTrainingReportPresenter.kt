/*
 * Keeps paging state for the report list and turns view model results into view calls. Each
 * request goes out through refreshData, which asks for currPage and then advances it. The answer
 * arrives on the LiveData observed in onCreat: mLoadStatus picks which indicator to close, and the
 * page is appended to mAllReport before the whole list is shown. Read-status requests work the
 * same way, with changeStatusPos remembering which row to update.
 */
package com.calderio.user.usercenter.usertrainingreport

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.models.UserTrainingReportBean
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject

class UserTrainingReportPresenter constructor(private val mView: UserTrainingReportContract.View)
    : BasePresenter(), UserTrainingReportContract.Presenter {

    /**
     * Created on first use and scoped to the fragment or activity behind mView.
     */
    private val viewModel: UserTrainingReportContract.ViewModel by lazy {
        createViewModel()
    }

    private var pageSize = 10
    private var currPage = 1
    /**
     * Cleared once the list size equals the server's total; onRefresh turns it back on.
     */
    private var isCanLoad = true
    /**
     * Only one position is kept, so a read result updates the row of the latest call.
     */
    private var changeStatusPos = 0
    /**
     * Every page received since the last refresh, in order; showReportList sends this list to the
     * adapter.
     */
    private val mAllReport = ArrayList<UserTrainingReportBean.ReportBean>()

    // 0是初始加载 1是刷新 2是加载更多
    private var mLoadStatus = 0

    override fun onCreat() {
        super.onCreat()
        // Both observers use the activity as lifecycle owner, so mView must be a BaseActivity.
        viewModel.trainingReport
            .observe((mView as BaseActivity<*>), this::onTrainingReportResult)
        viewModel.readTrainingReport()
            .observe((mView as BaseActivity<*>), this::onChangeReportStatusResult)
    }

    override fun changeReportStatus(scheduleId: Int, position: Int, type: String) {
        changeStatusPos = position
        viewModel.requestReadTrainingReport(scheduleId, type)
    }

    private fun onChangeReportStatusResult(result: HttpResult<Any>){
        if (result.isOK){
            // Updates the bean so later binds of this row show it as read.
            mAllReport[changeStatusPos].readStatus = 1
            mView.hideRedPoint(changeStatusPos)
        }else{
            (mView as BaseActivity<*>).showToast(result.msg.toString())
        }
    }

    override fun onRefresh() {
        isCanLoad = true
        mLoadStatus = 1
        // Reset before refreshData so page 1 is requested and currPage becomes 2.
        currPage = 1
        mAllReport.clear()
        refreshData()
    }

    override fun onLoadMore() {
        if (isCanLoad) {
            mLoadStatus = 2
            refreshData()
        }else{
            mView.showLoadMoreEnd()
        }
    }

    override fun refreshData() {
        // Post-increment: with currPage 2 this requests page 2 and leaves 3 for the next
        // load-more.
        viewModel.reTrainingReport(pageSize, currPage++)
    }

    private fun onTrainingReportResult(result: HttpResult<UserTrainingReportBean>){
        if (result.isOK){
            when(mLoadStatus){
                0 -> {
                    (mView as BaseActivity<*>).hideLoading()
                }
                1 -> {
                    mView.finishRefresh()
                }
                2 -> {
                    mView.finishLoadMore()
                }
            }

            // Appends the page; after a refresh mAllReport was cleared, so this becomes the whole
            // list.
            mAllReport.addAll(result.data!!.reportList)
            mView.showReportList(mAllReport)

            // For example, with totalNum 23 and pageSize 10, pages 1 to 3 bring the size to 23 and
            // further load-more calls only show the end state.
            if (mAllReport.size == result.data!!.totalNum) isCanLoad = false
        }else{
            when(mLoadStatus){
                0 -> {
                    (mView as BaseActivity<*>).hideLoading()
                }
                1 -> {
                    mView.finishRefresh()
                }
                2 -> {
                    mView.finishLoadMore()
                }
            }
            // Steps back so the next request (a load-more or a retry) asks for the failed page again.
            if (currPage > 1) currPage--
            (mView as BaseActivity<*>).showToast(result.msg.toString())
            // Runs after the toast, so a network error shows both the message and the error view.
            onNetWorkError(result.status)
        }
    }

    private fun createViewModel(): UserTrainingReportViewModel{
        return if (mView is Fragment){
            ViewModelProviders.of(mView as Fragment)[UserTrainingReportViewModel::class.java!!]
        }else{
            ViewModelProviders.of(mView as FragmentActivity)[UserTrainingReportViewModel::class.java!!]
        }
    }

    private fun onNetWorkError(status: Int){
        // Only a network error switches the view to the error state; an HTTP error ends with the
        // toast.
        if (status == RetrofitException.Companion.ERROR.HTTP_ERROR){
            // 服务器异常
        }else if (status == RetrofitException.Companion.ERROR.NETWORD_ERROR){
            // 网络不畅通
            mView.showNetworkError()
        }
    }

    override fun openTrainingReport(url: String) {
        // Opens the URL in a common page titled 训练报告.
        ServiceFactory.get().activitiesService!!.toCommonActivity("训练报告", url)
    }

    override fun openDzTrainingReport(path: String) {
        // The stripped report id goes in as reportId in the JSON string passed as param, next to a
        // link built from BaseUrl.USRPLAN.
        val taParams = JsonObject()
        taParams.addProperty("reportId", path)
        ARouter.getInstance()
                .build("/rebellion/activity")
                .withString("linkUrl", BaseUrl.USRPLAN + "/index.html#/trainingReportPage")
                .withString("param", taParams.toString())
                .navigation()
    }
}

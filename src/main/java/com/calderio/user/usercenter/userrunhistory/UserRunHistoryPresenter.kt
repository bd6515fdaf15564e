/*
 * Drives paging for the workout-history list. It requests pages through the ViewModel, accumulates
 * every loaded page into one list and tells the view what to show. onCreat sends the first request
 * and observes the LiveData, whose results all flow through handleRunDataResult. mLoadStatus
 * records which gesture started the pending request, so the matching spinner is stopped and a
 * failed load-more can roll back its page counter.
 */
package com.calderio.user.usercenter.userrunhistory

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.WorkoutHistoryBean
import com.calderio.user.usercenter.userrundata.UserRunDataActivity
import com.orhanobut.hawk.Hawk
import androidx.lifecycle.Observer

/**
 * 运动记录
 */
class UserRunHistoryPresenter(val mView: UserRunHistoryContract.View) : BasePresenter(), UserRunHistoryContract.Presenter {
    val mPageSize = 20 * 1
    var mWorkoutResult: ArrayList<WorkoutHistoryBean> = arrayListOf()
    var mTotalPage = 0
    /**
     * Incremented before each request, then replaced by the server's pageNum on success.
     */
    var mCurrentPage = 0

    /**
     * The value 2 also occurs and marks a load-more. The value returns to 0 only after a
     * successful result.
     */
    var mLoadStatus = 0   //0 初始加载 1 刷新
    companion object {
        private fun handleRunDataResult(presenter: UserRunHistoryPresenter, result: HttpResult<ArrayResult<WorkoutHistoryBean>>) {
            if (result.isOK()) {
                (presenter.mView as BaseActivity<*>).hideLoading()
                presenter.hideLoadView()
                // A successful result without data empties the list and zeroes both counters, so
                // the next load-more reports that there is no more data.
                if(result.data == null) {
                    presenter.mTotalPage = 0
                    presenter.mCurrentPage = 0
                    presenter.mWorkoutResult.clear()
                    presenter.mView.showWorkoutResult(presenter.mWorkoutResult)
                }else {
                    result.data?.apply {
                        val result = this
                        presenter.mTotalPage = result.totalPages
                        presenter.mCurrentPage = result.pageNum
                        presenter.mWorkoutResult.addAll(result.resultList)
                        presenter.mResult = result
                        // Pointing the result at the accumulated list makes mResult carry every
                        // loaded row, and the detail screen receives it with a row position.
                        result.resultList = presenter.mWorkoutResult
                        presenter.mView.showWorkoutResult(presenter.mWorkoutResult)
                    }
                }
                presenter.mLoadStatus = 0
            } else {
                presenter.hideLoadView()
                // A failed load-more undoes its increment. For example, if page 2 fails,
                // mCurrentPage goes back to 1 and the next pull asks for page 2 again.
                if (presenter.mLoadStatus == 2) {
                    presenter.mCurrentPage--
                }
                presenter.mView.showError(result.msg ?: "")
            }
        }

        /**
         * Scoped to the fragment or activity that implements the view. A view that is neither
         * fails the cast.
         */
        private fun createViewModel(context: UserRunHistoryPresenter): UserRunHistoryViewModel {
            return if (context.mView is Fragment) {
                ViewModelProviders.of((context.mView as Fragment)!!).get(UserRunHistoryViewModel::class.java)
            } else {
                ViewModelProviders.of((context.mView as FragmentActivity)!!).get(UserRunHistoryViewModel::class.java)
            }

        }
    }

    /**
     * Lazy, so the provider is not reached while the owning activity is still initialising the
     * fields in which this presenter is built.
     */
    private val viewModel = lazy {
        createViewModel(this)
    }
    var mResult: ArrayResult<WorkoutHistoryBean>? = null

    override fun onCreat() {
        super.onCreat()
        fetchData()
        // The first request is already sent, but its result arrives later on the main thread and
        // LiveData keeps the latest value, so this observer still receives it.
        viewModel.value.runData.observe(mView as BaseActivity<*>, Observer { handleRunDataResult(this, it) })
    }

    private fun fetchData() {
        mView.showLoading("")
        viewModel.value.requestRunData(++mCurrentPage, mPageSize)
    }


    override fun onLoadMoreWorkoutData() {
        // With 3 total pages and page 3 loaded, 3 >= 3 shows the no-more-data message and stops
        // the spinner without making a request.
        if (mCurrentPage >= mTotalPage) {
            mView.showError("没有更多数据")
            mView.finishLoadMore()
            return
        }
        mLoadStatus = 2
        val user = Hawk.get<UserBean>("user")
        viewModel.value.requestRunData(++mCurrentPage, mPageSize)
    }

    override fun onRefreshWorkoutData() {
        mLoadStatus = 1
        mCurrentPage = 0
        // Clearing first makes page 1 replace the old rows rather than append to them.
        mWorkoutResult.clear()
        viewModel.value.requestRunData(++mCurrentPage, mPageSize)

    }

    override fun onWorkoutItemButtonClick(position: Int) {
        if (mLoadStatus == 1) { //如果在下拉刷新，返回不处理
            return
        }
        toUserRunDataActivity(position)
    }


    private fun hideLoadView() {
        when (mLoadStatus) {
            0 -> {
                mView.hideLoading()
            }
            1 -> mView.finishRefresh()
            2 -> mView.finishLoadMore()
        }
    }

    private fun toUserRunDataActivity(position: Int) {
        val intent = Intent(mView.activity, UserRunDataActivity::class.java)
        val bundle = Bundle().apply {
            this.putSerializable("result",mResult)
            this.putInt("position", position)
        }

        intent.putExtras(bundle)
        mView.activity.startActivity(intent)
    }
}

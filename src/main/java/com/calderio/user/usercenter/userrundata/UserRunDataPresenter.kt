/*
 * Pages through the user's workout records twenty at a time and drives the run data view. onCreat
 * requests the first page and observes the view model, and each page grows one accumulated list
 * that is passed to showWorkoutResult. Record button clicks show a record and fetch the next page
 * once the last loaded record is reached. The view must be a BaseActivity, and a Fragment or
 * FragmentActivity, because it is cast to these.
 */
package com.calderio.user.usercenter.userrundata

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.WorkoutHistoryBean
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Position sentinel meaning keep the adapter's current record rather than jumping.
 */
const val INDEX_NO_DATA = -1
const val INDEX_START = 0

class UserRunDataPresenter(val mView: UserRunDataContract.View) : BasePresenter(),
    UserRunDataContract.Presenter {

    private var isDataEnd = false
    var mCurrentPage = 0
    var mTotalPage = 0

    /**
     * Created on first use, from the view as a Fragment or otherwise as a FragmentActivity.
     */
    private val viewModel: UserRunDataContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView).get(UserRunDataViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(UserRunDataViewModel::class.java)
        }
    }

    val mPageSize = 20
    var mWorkoutResult = ArrayList<WorkoutHistoryBean>()

    override fun onCreat() {
        super.onCreat()
        fetchData()
        viewModel.getRunData().observe(mView as BaseActivity<*>) {
            if (it.isOK) {
                (mView as BaseActivity<*>).hideLoading()
                val pageData: ArrayResult<WorkoutHistoryBean>? = it.data
                //没有数据
                if (pageData == null) {
                    mTotalPage = 0
                    mCurrentPage = 0
                    mWorkoutResult.clear()
                    mView.showNoWorkoutResult()
                    return@observe
                }
                mTotalPage = pageData.totalPages
                // Reaching the last page, for example pageNum 3 of totalPages 3, marks the data as
                // ended. Nothing resets this flag, so no further pages are requested.
                mCurrentPage = pageData.pageNum
                //数据结束
                if (mCurrentPage == mTotalPage) {
                    //没有下一项了
                    isDataEnd = true

                }
                // Only the first page moves the view to the first record.
                val index = if (mWorkoutResult.isEmpty()) INDEX_START else INDEX_NO_DATA
                mWorkoutResult.addAll(pageData.resultList)
                // The page is given the whole accumulated list before it goes to the view, so
                // mPageData covers every loaded record.
                pageData.resultList = mWorkoutResult

                mView.showWorkoutResult(mWorkoutResult, index, pageData)
            } else {
                (mView as BaseActivity<*>).hideLoading()
                // A missing msg is shown as an empty string.
                mView.showError(it.msg.orEmpty())
                mView.showNoWorkoutResult()
            }
        }

    }

    private fun fetchData() {
        mView.showLoading()
        // Starting from 0, the first request is page 1; mCurrentPage advances only when a page arrives.
        viewModel.requestRunData(mCurrentPage + 1, mPageSize)
    }

    override fun onNextRecordButtonClick(postion: Int) {
        // Only the last loaded record triggers paging: with 20 records loaded, postion 19 fetches
        // page 2 unless the data has ended. The detail is shown in both cases.
        if (postion == (mWorkoutResult.size - 1)) {
            if (isDataEnd) {
                mView.dataEnds()
            } else {
                fetchData()

            }
        }
        mView.showWorkoutDetail(postion)
    }

    override fun setPageData(arrayResult: ArrayResult<WorkoutHistoryBean>) {
        mTotalPage = arrayResult.totalPages
        mCurrentPage = arrayResult.pageNum
        //数据结束
        if (mCurrentPage == mTotalPage) {
            //没有下一项了
            isDataEnd = true

        }
        // Replaces rather than appends, so the records match the page the view was given.
        mWorkoutResult.clear()
        mWorkoutResult.addAll(arrayResult.resultList)
    }

    override fun onPreviousRecordButtonClick(postion: Int) {
        mView.showWorkoutDetail(postion)
    }

    override fun onWorkoutHistoryButtonClick() {
        ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserRunHistory()).navigation(mView.getActivity())
    }
}

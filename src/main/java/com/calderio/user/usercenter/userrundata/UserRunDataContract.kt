/*
 * Defines the three roles of the run data screen. The activity implements View, and the presenter
 * implements Presenter and reaches the data through ViewModel, whose LiveData it observes after
 * asking for a page.
 */
package com.calderio.user.usercenter.userrundata

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.WorkoutHistoryBean

class UserRunDataContract {
    public interface View : BaseView {
        fun showLoading()
        /**
         * mPageData defaults to null for callers that have no paging information, as onNewIntent
         * does.
         */
        fun showWorkoutResult(datas: ArrayList<WorkoutHistoryBean>, position: Int, mPageData: ArrayResult<*>? = null)
        fun showNoWorkoutResult()
        fun showError(errorMessage: String)
        fun showWorkoutDetail(postion: Int)
        fun dataEnds()
        fun getActivity(): Activity
    }

    public interface Presenter {
        fun onWorkoutHistoryButtonClick()
        fun onPreviousRecordButtonClick(postion: Int)
        fun onNextRecordButtonClick(postion: Int)
        fun setPageData(arrayResult: ArrayResult<WorkoutHistoryBean>)
    }

    public interface ViewModel {
        fun getRunData(): LiveData<HttpResult<ArrayResult<WorkoutHistoryBean>>>
        /**
         * page is 1-based in the presenter's calls.
         */
        fun requestRunData(page: Int?, pageSize: Int?)

    }
}

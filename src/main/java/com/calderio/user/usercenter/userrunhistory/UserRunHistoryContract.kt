/*
 * Groups the three roles of the run-history screen: the ViewModel fetches pages into LiveData, the
 * Presenter reacts to view events and owns the paging state, and the View renders the lists,
 * errors and spinner state it is told to.
 */
package com.calderio.user.usercenter.userrunhistory

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.WorkoutHistoryBean

class UserRunHistoryContract {
    interface ViewModel {
        val runData: LiveData<HttpResult<ArrayResult<WorkoutHistoryBean>>>
        /**
         * Both arguments are nullable and are passed straight through to the web service.
         */
        fun requestRunData(page: Int?, pageSize: Int?)
    }

    interface Presenter {


        fun onRefreshWorkoutData()
        fun onLoadMoreWorkoutData()
        fun onWorkoutItemButtonClick(position: Int)
    }

    interface View : BaseView {
        val activity: Activity
        fun showError(message: String)

        fun finishLoadMore()
        fun finishRefresh()
        fun showWorkoutResult(list: ArrayList<WorkoutHistoryBean>)
    }
}

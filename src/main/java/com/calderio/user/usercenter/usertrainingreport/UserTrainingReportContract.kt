/*
 * Declares how the training report screen's activity, presenter and view model talk. The View
 * forwards user actions to Presenter, Presenter drives View with results, and ViewModel exposes
 * request methods whose outcomes arrive on its LiveData.
 */
package com.calderio.user.usercenter.usertrainingreport

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.UserTrainingReportBean

class UserTrainingReportContract {

    interface Presenter{
        fun onRefresh()
        fun onLoadMore()
        fun refreshData()
        fun openTrainingReport(url: String)
        fun openDzTrainingReport(path: String)
        /**
         * position is the row index whose red dot is cleared when the request succeeds.
         */
        fun changeReportStatus(scheduleId: Int, position: Int, type: String)
    }

    interface View: BaseView{
        fun finishRefresh()
        fun finishLoadMore()

        fun showLoading()
        fun showLoadMoreEnd()
        fun showReportList(list: ArrayList<UserTrainingReportBean.ReportBean>)

        fun hideRedPoint(position: Int)
    }

    interface ViewModel{

        fun reTrainingReport(pageSize: Int, page: Int)

        val trainingReport: LiveData<HttpResult<UserTrainingReportBean>>

        fun requestReadTrainingReport(scheduleId: Int, type: String)

        fun readTrainingReport(): LiveData<HttpResult<Any>>
    }
}

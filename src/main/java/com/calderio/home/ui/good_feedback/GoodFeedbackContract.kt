/*
 * Declares the three roles of the feedback screen. The ViewModel fetches evaluation pages by page
 * number, page size and an optional course type. The Presenter takes user actions, and the View,
 * which GoodFeedbackActivity implements, receives the initial, refreshed and appended pages or a
 * failure.
 */
package com.calderio.home.ui.good_feedback

import com.calderio.basicres.base.BaseView
import com.calderio.home.models.HomeEvaluationPage

class GoodFeedbackContract {
    interface ViewModel {
        fun fetchInitData(pageNum: Int, pageSize: Int, courseType: Int?)
        fun fetchGoodEvaluation(pageNum: Int, pageSize: Int, courseType: Int?)
    }

    interface Presenter {
        fun initData()
        fun onRefresh()
        fun onLoadMore()
        fun onSelectClassType(type: String)
        fun toReservation()
    }

    interface View : BaseView {
        fun initDataSuccess(data: HomeEvaluationPage)
        fun initDataFail(message: String?)
        fun showRefreshData(notMore: Boolean, data: HomeEvaluationPage)
        fun showLoadMoreData(notMore: Boolean, data: HomeEvaluationPage)
        /**
         * Ends the pending load-more (isLoadMore) or pull-to-refresh as failed.
         */
        fun showLoadFail(isLoadMore: Boolean)
    }

}

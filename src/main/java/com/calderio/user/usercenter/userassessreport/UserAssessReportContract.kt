/*
 * Defines the roles of the assessment report screen. The presenter covers loading, refreshing,
 * paging and the clicks. The view model exposes the whole AssessBean as LiveData of an HttpResult,
 * while the view receives only a list of AssessListBean items.
 */
package com.calderio.user.usercenter.userassessreport

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.AssessBean
import com.calderio.user.models.AssessListBean

class UserAssessReportContract {
    interface View : BaseView {
        fun showReportList(list: List<AssessListBean>)

        fun showLoadMoreEnd()

        fun showLoading()
    }

    interface Presenter {
        fun onRefresh()

        fun onLoadMore()

        /**
         * The activity passes an item's type as id, together with its recordeUrl.
         */
        fun onAssessDetailClick(id: Int,url:String)

        fun onGetRepeortClick()

        fun onFindCoachClick()

        fun loadData()
    }

    interface ViewModel {
        fun requestAssessReport()

        fun getAssessReport(): LiveData<HttpResult<AssessBean>>
    }
}

/*
 * Groups the three roles of the small coach list screen: the View the activity implements, the
 * Presenter it calls, and a ViewModel that returns filters and coach pages as LiveData wrapped in
 * HttpResult.
 */
package com.calderio.home.ui.coachlist.small

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.Coach
import com.calderio.home.models.CoachListResult
import com.calderio.home.models.Filters

class SmallCoachListContract {
    interface View: BaseView {

        fun showLoading()

        fun showFilter(filters: Filters?)

        fun showLoadMoreEnd()

        fun showCoachList(success: Boolean, coachList: List<Coach>, isLoadMore: Boolean)
    }

    /**
     * The activity calls onRefresh from pull-to-refresh and the error-state retry, and onLoadMore
     * from the list footer.
     */
    interface Presenter{
        fun onRefresh()

        fun onLoadMore()

        fun loadData()

        /**
         * The activity passes the studio id the filter popup gives.
         */
        fun onSelectFilterStudio(id:Int)

        /**
         * The activity passes the catalogue id the filter popup gives.
         */
        fun onSelectFilterCourseType(id:Int)

        fun toCoachDetail(id: Int)

        fun toShowAvatar(uri: String)

    }

    /**
     * The request calls start loading, and the two getters expose LiveData through which results
     * arrive.
     */
    interface ViewModel{
        fun getFilter(): LiveData<HttpResult<Filters>>
        fun getCoachList(): LiveData<HttpResult<CoachListResult>>
        fun requestFilters(
            cityId: Int,
            type: Int)

        /**
         * pageNumber and pageSize select one page; catelogId is nullable, so a request can be made
         * with no course-type filter.
         */
        fun requestCoachList(studioId: Int, pageNumber: Int, pageSize: Int, catelogId: Int?,
                             cityId: String, labelCode: Int, extra: Int?, couponId: Int)
        }
}

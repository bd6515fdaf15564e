/*
 * Defines the coach list screen's contracts. The activity implements View and receives ads and the
 * course list through its two callbacks. It drives loading and navigation through Presenter.
 * ViewModel exposes both requests as LiveData of HttpResult, keyed by city and label code.
 */
package com.calderio.home.ui.coachlist

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.CourseAdsBean
import com.calderio.home.models.CourseTypeListBean

class CoachListContract {
    interface ViewModel {
        val courseTypeList: LiveData<HttpResult<List<CourseTypeListBean>>>
        val courseAdsListByType: LiveData<HttpResult<List<CourseAdsBean>>>
        fun requestCourseTypeList(cityId: String, labelCode: Int)
        fun requestCourseAdsListByType(cityId: String, labelCode: Int)
    }

    interface Presenter {
        fun loadData(labelCode: Int)
        fun toSearch()
        /**
         * The activity passes an empty title, and it passes each ad's appLink and isLink as the
         * link and linkType.
         */
        fun toIndexConfigH5Page(title: String, appLink: String, linkType: Int)
    }

    interface View : BaseView {
        fun showCoachAds(adsList: List<CourseAdsBean>)
        fun showCoachList(coachList: List<CourseTypeListBean>)
    }
}

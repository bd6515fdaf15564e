/*
 * Defines the contract for the page shown after a successful reservation or payment, split into
 * three nested interfaces. View renders guide hints, recommendations, share and gift popups,
 * banner ads and hot activities. Presenter takes the page's requests and click events. ViewModel
 * pairs each request trigger with a LiveData stream that carries its result. A presenter calls a
 * request method, observes the matching getter, and turns each result into a View call.
 */
package com.calderio.reserver.reserver.reserversuccess

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.reserver.models.BannerAdsData
import com.calderio.reserver.models.CourseTypeListBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GuideHintBean
import com.calderio.reserver.models.HotActivityData
import com.calderio.reserver.models.PayBean
import com.calderio.reserver.models.RecommendClass
import com.calderio.reserver.models.RecommendCourse
import com.calderio.reserver.models.RecommendMore

class ReserverSuccessContract {
    /**
     * Display callbacks, each driven by the result of one ViewModel stream.
     */
    interface View : BaseView {
        fun showGuideHint(data: GuideHintBean)

        fun hideGuideHint()

        fun showRecommendClass(rc: RecommendClass?)

        fun showSharePopup(fissionInfo: FissionInfo?)

        /**
         * The presenter calls this only with the values 1 or 2, after filtering the gift popup
         * result.
         */
        fun showSendGiftsPopup(data: Int)

        /**
         * Called only with a non-empty list; an empty or null result leaves the banner untouched.
         */
        fun showBannerAdsList(list: List<BannerAdsData>)

        fun showHotActivity(list: List<HotActivityData>)

    }

    interface Presenter {
        fun requestQueryGuideConfig(type: Int)
        fun requestUpdateGuideStatus(type: Int)
        /**
         * Takes a nullable id; the presenter implementation drops null or empty ids without making
         * a request.
         */
        fun requestPaySuccessLink(contractId: String?)
        fun requestCourseCommend(courseId: String?)
        fun createFission(shareType: Int, contractId: String)
        fun startFission(shareType: Int)
        fun recommendItemClick(recommendCourse: RecommendCourse)
        fun recommendMoreClick(recommendMore: RecommendMore)
        fun requestSendGiftsPopup(contractId: String)
        fun requestBannerAdsList()
        fun requestHotActivity()
        fun bannerAdsListClick(bean: BannerAdsData)
        fun hotActivityItemClick(bean: HotActivityData)
    }

    /**
     * Each request method fills the stream of the matching getter. For example,
     * requestCreateFission answers through createFission() and requestCourseTypeList through
     * getCourseTypeList().
     */
    interface ViewModel {
        fun getPaySuccessLink(): LiveData<HttpResult<PayBean>>
        fun queryGuideConfig(): LiveData<HttpResult<GuideHintBean>>
        fun updateGuideStatus(): LiveData<HttpResult<Any>>
        /**
         * Uses HttpResultV2, unlike the HttpResult streams, so its success check and data come
         * from a different result type.
         */
        fun getSendGiftsPopupBean(): LiveData<HttpResultV2<Int>>
        fun getRecommendClass(): LiveData<HttpResult<RecommendClass>>
        fun createFission(): LiveData<HttpResult<FissionInfo>>
        fun startFission(): LiveData<HttpResult<Any>>
        fun getCourseTypeList(): LiveData<HttpResult<List<CourseTypeListBean>>>
        fun getBannerAdsList(): LiveData<HttpResultV2<List<BannerAdsData>>>
        fun getHotActivityData(): LiveData<HttpResult<List<HotActivityData>>>
        fun requestQueryGuideConfig(type: Int)
        fun requestUpdateGuideStatus(type: Int)
        fun requestPaySuccessLink(contractId: String)
        fun requestCourseCommend(contractId: String?)
        /**
         * The presenter always passes "1" as installFlag.
         */
        fun requestCreateFission(shareType: Int, contractId: String, installFlag: String)
        fun requestStartFission(shareType: Int)
        fun requestSendGiftsPopup(contractId: String)
        fun requestBannerAdsList()
        fun requestHotActivity()

        fun requestCourseTypeList(cityId: String, courseClass: Int)
    }
}

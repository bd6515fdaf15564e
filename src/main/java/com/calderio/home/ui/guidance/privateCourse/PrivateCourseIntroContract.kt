/*
 * Defines the contract for the private course intro screen. The Presenter turns user actions into
 * coach list requests, studio switches, navigation and tracking. The ViewModel loads coach pages
 * and studio and price data. The View receives the results: the studio list, the coach list, coach
 * load errors and the studio switch popup.
 */
package com.calderio.home.ui.guidance.privateCourse

import com.calderio.basicres.base.BaseView
import com.calderio.home.models.CoachIncludeGuide
import com.calderio.home.models.Studio

class PrivateCourseIntroContract {

    interface View : BaseView {
        fun showReservePopupSwitchStudio(studio: Studio, currentCity: Int)
        fun showReservePopupCoachList(refresh: Boolean, studio: Map<String, Any?>)
        fun showReservePopupCoachError(error: Boolean)

        /**
         * Receives the studio list together with a separate map that describes one studio.
         */
        fun getStudioAndPriceDataSuccess(studios: List<Studio>, studio: Map<String, Any>)
    }

    interface Presenter {
        /**
         * This takes maxPrice before minPrice, while ViewModel.getCoachList takes minPrice before
         * maxPrice, so keep the argument order straight when forwarding.
         */
        fun requestCoachList(refresh: Boolean, searchKey: String, maxPrice: Int?, minPrice: Int?, dataMap: Map<String, Any?>, statType: Int)
        fun selectReserveStudio(position: Int, item: Studio)
        fun initTrackChangeStudio(positionHomeGymSelected: Int, positionGymSelected: Int)
        fun toReservationPrivateCourse(params: Map<String, Any>, coachIncludeGuide: CoachIncludeGuide, studio: Studio)

        fun toReserve(params: Map<String, Any>)
        fun initTrackStartOrEnd(isStart: Boolean, descripition: String)
        fun toCoachDetail(coachPosition: Int, coachId: Int)
        fun initTrackPtItem(stdId: Int, ctId: Int, itemId: Int, pos: Int, isBook: Boolean)
        fun initTrackSearchMore()
    }


    interface ViewModel {
        /**
         * Paging is passed explicitly through pageNow, and the ids are strings here, unlike the
         * Int values used elsewhere in this contract.
         */
        fun getCoachList(searchKey: String, cityId: String, userId: String, levelKey: String, courseType: Int,
                         minPrice: Int?, maxPrice: Int?, pageNow: Int, statType: Int)

        fun getStudioAndPriceData(cityId: String, userName: String, courseTypeId: String, latitude: String, longitude: String)
    }
}

package com.calderio.home.ui.guidance.privateCourse

import com.calderio.basicres.base.BaseView
import com.calderio.home.models.CoachIncludeGuide
import com.calderio.home.models.Studio

class PrivateCourseIntroContract {

    interface View : BaseView {
        fun showReservePopupSwitchStudio(studio: Studio, currentCity: Int)
        fun showReservePopupCoachList(refresh: Boolean, studio: Map<String, Any>)
        fun showReservePopupCoachError(error: Boolean)

        fun getStudioAndPriceDataSuccess(studios: MutableList<Studio>, studio: Map<String, Any>)
    }

    interface Presenter {
        fun requestCoachList(
            refresh: Boolean,
            dateSelected: String,
            currentCity: Int?,
            lastSelectedCityId: Int?,
            studio: Map<String, Any>,
            pageCount: Int = 1
        )
        fun selectReserveStudio(position: Int, item: Studio)
        fun initTrackChangeStudio(positionHomeGymSelected: Int, positionGymSelected: Int)
        fun toReservationPrivateCourse(
            params: MutableMap<String, Any>,
            coachIncludeGuide: CoachIncludeGuide,
            studio: Studio,
        )

        fun toReserve(params: MutableMap<String, Any>)
        fun initTrackStartOrEnd(isStart: Boolean, descripition: String)
        fun toCoachDetail(coachPosition: Int, coachId: Int)
        fun initTrackPtItem(coachPosition: Int, coachId: Int, position: Int, trainingProgram: Int, coachSchedule: Boolean)
        fun initTrackSearchMore()
    }


    interface ViewModel {
        fun getCoachList(
            date: String,
            endDate: String,
            studioId: String,
            course: String,
            city: Int,
            lastSelectedCityId: Int?,
            studio: Int?,
            segmentCount: Int,
            segmentDuration: Int = 1,
        )

        fun getStudioAndPriceData(
            startDate: String,
            endDate: String,
            studio: String,
            course: String,
            city: String?,
        )
    }
}

/*
 * Defines the three roles of the booking-change screen: the View that ModifyReserverActivity
 * implements, the Presenter it calls, and a ViewModel that exposes network results as LiveData of
 * HttpResult. The activity passes user choices into the Presenter. Studio lists, release times and
 * the confirmed studio and time come back through the View.
 */
package com.calderio.reserver.reserver.modifyreserver

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.reserver.models.ReserveTimeBean
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.ReserverCourseInitData
import com.calderio.reserver.models.Studio

class ModifyReserverContract {
    interface View : BaseView {
        fun showConfirmStudioNTime(studioName: String, date: String, timeSlot: String)
        fun setSelectStudioData(studios: MutableList<Studio>)
        fun setSelectReleaseTime(releaseTimes: MutableList<ReserveTimeBean>)
        fun setLastReserverDateTime(date: String, time: String)
    }

    /**
     * The activity calls bindData once during setup, and each bind* call replaces a single choice.
     * onConfirmModifyClick is reached only from the confirm dialog.
     */
    interface Presenter {
        fun onConfirmModifyClick()
        fun bindSelectTime(date: String, time: String, timeIds: IntArray)
        fun bindStudioId(studioId: Int, studioName: String)

        fun loadCoachRelease(date: String)
        fun bindData(courseId: Int,
                     courseTitle: String?,
                     coachId: Long,
                     coachName: String?,
                     coachAvatar: String?,
                     studioId: Int,
                     studioName: String?,
                     selectedTimestamp: Long,
                     scheduleId:Int,
                     selectedTimeSlot: String,
                     classmintues:Int
        )
    }

    /**
     * Results come out through three getters, each returning LiveData of HttpResult; the other
     * methods take plain ids, coordinates and strings to start requests.
     */
    interface ViewModel {
        fun getInitData(): LiveData<HttpResult<ReserverCourseInitData>>
        fun getCoachRelease(): LiveData<HttpResult<ReserveTimeResult>>
        fun getChangeCourseTimeResult(): LiveData<HttpResult<Any>>
        /**
         * Takes both the new and the old slot id arrays, with start time, end time and date passed
         * as strings.
         */
        fun changeCourseTime(scheduleId: Int, studioId: Int, startTime: String, endTime: String, date: String, newTimeIds: IntArray, oldTimeIds: IntArray)
        /**
         * coachId is an Int here but a Long in bindData, so callers have to narrow it. cid is the
         * coach id again, as the coupon query takes it, and courseTypeId (the booked course) filters
         * the studios.
         */
        fun loadInitData(
        userId: String,
        coachId: Int,
        lat: String?,
        lng: String?,
        cid: Int,
        fullPrice: Double,
        rate: Int,
        courseTypeId: Int
    )
        fun queryCoachRelease(userId: String, coachId: Int, courseId: Int, date: String, scheduleType: Int, studioId: Int)
    }
}

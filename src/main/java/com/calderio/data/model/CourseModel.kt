/*
 * Forwards course requests to CourseService.api through one method for each service method of the
 * same name. Each takes a caller-built JSON string and returns the service's Observable as is.
 * Queries return typed payloads such as lists, details or schedule results, while most actions
 * (cancel, queue, retire, change, favor) return HttpResult<String>. Nothing is cached, retried or
 * scheduled here, so subscription, threading and reading the envelope fall to the caller.
 */
package com.calderio.data.model

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.BoughtCourseResult
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseDetail
import com.calderio.data.dto.CourseDetailBean
import com.calderio.data.dto.CourseFilterTargetBean
import com.calderio.data.dto.CourseFilterTypeBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.LeaveTimeBean
import com.calderio.data.dto.RemainingCourseBean
import com.calderio.data.dto.ReservationResult
import com.calderio.data.dto.ReverseCourseResult
import com.calderio.data.dto.ScheduleDateResult
import com.calderio.data.service.CourseService

import io.reactivex.Observable

object CourseModel {
    /**
     * Both filter lookups return read-only List payloads, while other list calls here declare
     * ArrayList or ArrayResult, so these result types are not interchangeable.
     */
    fun getCourseTargetListByCode(json: String): Observable<HttpResult<List<CourseFilterTargetBean>>> {
        return CourseService.api.getCourseTargetListByCode(json)
    }

    fun getCourseTypeList(json: String): Observable<HttpResult<List<CourseFilterTypeBean>>> {
        return CourseService.api.getCourseTypeList(json)
    }

    fun getUserBoughtCourseList(json: String): Observable<HttpResult<BoughtCourseResult>> {
        return CourseService.api.getUserBoughtCourseList(json)
    }

    fun getReverseCourseList(json: String): Observable<HttpResult<ReverseCourseResult>> {
        return CourseService.api.getReverseCourseList(json)
    }

    fun getCourseScheduleDateTime(json: String): Observable<HttpResult<ScheduleDateResult>> {
        return CourseService.api.getCourseScheduleDateTime(json)
    }

    /**
     * Unlike the cancel and queue actions below, this reservation returns a typed
     * ReservationResult rather than a String payload.
     */
    fun doReservationCourse(json: String): Observable<HttpResult<ReservationResult>> {
        return CourseService.api.doReservationCourse(json)
    }

    /**
     * doCancelReservationCourse, doQueuePublicCourse and doCancelQueuePublicCourse share one
     * signature and result type, so only the method chosen decides which service method receives
     * the JSON.
     */
    fun doCancelReservationCourse(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doCancelReservationCourse(json)
    }

    fun doQueuePublicCourse(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doQueuePublicCourse(json)
    }

    fun doCancelQueuePublicCourse(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doCancelQueuePublicCourse(json)
    }

    fun updateCourseSchedule(json: String): Observable<HttpResult<String>> {
        return CourseService.api.updateCourseSchedule(json)
    }

    /**
     * History comes wrapped in ArrayResult, unlike the bare ArrayList from the remaining-course
     * calls below, so callers must take the list out of that wrapper.
     */
    fun getUserCourseHistory(json: String): Observable<HttpResult<ArrayResult<CourseHistoryBean>>> {
        return CourseService.api.getUserCourseHistory(json)
    }

    /**
     * Remaining courses, details and retirement each come as private and public pairs with
     * identical types. The JSON passes through unchanged, so the caller picks the variant by the
     * method it calls.
     */
    fun getRemainingPrivateCourse(json: String): Observable<HttpResult<ArrayList<RemainingCourseBean>>> {
        return CourseService.api.getRemainingPrivateCourse(json)
    }

    fun getRemainingPublicCourse(json: String): Observable<HttpResult<ArrayList<RemainingCourseBean>>> {
        return CourseService.api.getRemainingPublicCourse(json)
    }

    /**
     * Yields a single CourseDetailBean, whereas the private and public detail calls below yield an
     * ArrayList of CourseDetail.
     */
    fun getCourseDetail(json: String): Observable<HttpResult<CourseDetailBean>> {
        return CourseService.api.getCourseDetail(json)
    }


    fun getPrivateCourseDetail(json: String): Observable<HttpResult<ArrayList<CourseDetail>>> {
        return CourseService.api.getPrivateCourseDetail(json)
    }

    fun getPublicCourseDetail(json: String): Observable<HttpResult<ArrayList<CourseDetail>>> {
        return CourseService.api.getPublicCourseDetail(json)
    }

    fun getLeaveTime(json: String): Observable<HttpResult<LeaveTimeBean>> {
        return CourseService.api.getLeaveTime(json)
    }

    fun doRetirePrivateCourse(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doRetirePrivateCourse(json)
    }

    fun doRetirePublicCourse(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doRetirePublicCourse(json)
    }

    fun doChangeCourse(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doChangeCourse(json)
    }

    fun doReservePublicCourseByMember(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doReservePublicCourseByMember(json)
    }

    fun doCancelPublicCourseByMember(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doCancelPublicCourseByMember(json)
    }

    /**
     * The payload is a CoachBean, not a course type, and it is passed on unchanged.
     */
    fun verifyCourseInfo(json: String): Observable<HttpResult<CoachBean>> {
        return CourseService.api.verifyCourseInfo(json)
    }

    fun doFavorCourse(json: String): Observable<HttpResult<String>> {
        return CourseService.api.doFavorCourse(json)
    }

    /**
     * Latest orders arrive as an ArrayList of CourseOrderListBean, and an empty list is passed
     * through with no fallback here.
     */
    fun getLatestOrder(json: String): Observable<HttpResult<ArrayList<CourseOrderListBean>>> {
        return CourseService.api.getLatestOrder(json)
    }

    fun onUserLazyCoin(json: String): Observable<HttpResult<String>> {
        return CourseService.api.onUserLazyCoin(json)
    }
}

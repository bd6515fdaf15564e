/*
 * Forwards coach requests to CoachService.api: each method takes a caller-built JSON string and
 * returns that service's Observable unchanged. No scheduler, mapping or error handling is added
 * here, so callers choose threads, subscribe and unwrap the HttpResult envelope themselves. The
 * object holds no state, so its methods can be called in any order.
 */
package com.calderio.data.model

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.ReserveTimeResult
import com.calderio.data.dto.TrialCourse
import com.calderio.data.service.CoachService

import io.reactivex.Observable

object CoachModel {

    fun findCoachByRandom(json: String): Observable<HttpResult<CoachBean>> {
        return CoachService.api.findCoachByRandom(json)
    }

    fun findCoacheList(json: String): Observable<HttpResult<ArrayResult<CoachBean>>> {
        return CoachService.api.findCoacheList(json)
    }

    fun findCoachListByCourse(json: String): Observable<HttpResult<ArrayList<CoachBean>>> {
        return CoachService.api.findCoachListByCourse(json)
    }

    /**
     * Paired with unAttentionCoach below: both have the same parameter and result types and differ
     * only in which service method receives the JSON.
     */
    fun attentionCoach(json: String): Observable<HttpResult<String>> {
        return CoachService.api.attentionCoach(json)

    }

    fun unAttentionCoach(json: String): Observable<HttpResult<String>> {
        return CoachService.api.unAttentionCoach(json)
    }

    /**
     * getCoachReleaseTime and refreshCoachRelease share the ReserveTimeResult payload type, so one
     * consumer can handle either response.
     */
    fun getCoachReleaseTime(json: String): Observable<HttpResult<ReserveTimeResult>> {
        return CoachService.api.getCoachReleaseTime(json)
    }

    fun refreshCoachRelease(json: String): Observable<HttpResult<ReserveTimeResult>> {
        return CoachService.api.refreshCoachRelease(json)
    }

    fun findCourseListByCoach(json: String): Observable<HttpResult<ArrayList<TrialCourse>>> {
        return CoachService.api.findCourseListByCoach(json)
    }
    fun findCoachLabelList(json: String): Observable<HttpResult<List<CoachLabelBean>>> {
        return CoachService.api.findCoachLabelList(json)
    }

    fun getCoachEvaluateLabels(json: String): Observable<HttpResult<ArrayList<CoachCommentBean>>> {
        return CoachService.api.getCoachEvaluateLabels(json)
    }

    /**
     * The payload type is Any, so this layer gives callers no typed body to rely on.
     */
    fun upLoadEvaluationOfCoach(json: String): Observable<HttpResult<Any>> {
        return CoachService.api.upLoadEvaluationOfCoach(json)
    }
}

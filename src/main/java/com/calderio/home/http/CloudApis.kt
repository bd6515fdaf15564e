/*
 * Declares a second set of Retrofit endpoints for coach lists, course lists, reward content and
 * page configuration; each one posts a caller-built JsonObject and returns an Observable.
 * getGroupDanceRule repeats a path also declared in Apis, so the base URL this interface is built
 * with decides which server answers.
 */
package com.calderio.home.http

import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.ActPageLab
import com.calderio.home.models.CourseTypeListBean
import com.calderio.home.models.GroupListAllResult
import io.reactivex.Observable
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface CloudApis {

    @POST("user/act/endCourse/getGroupCourseRule")
    fun getGroupDanceRule(@Body params: JsonObject):Observable<HttpResult<String>>

    /**
     * HashMap<String, Any?> leaves the result untyped, so callers read and cast each entry by key.
     */
    @POST("lazyFaceNew/trans/course/coachLists")
    fun getCoachListIncludeGuideStatus(@Body params: JsonObject): Observable<HttpResult<HashMap<String, Any?>>>

    /**
     * 得到公会课列表
     */
    @POST("lazyFaceNew/trans/index/group/leagues")
    fun getLeaguesByCityId(@Body params: JsonObject): Observable<HttpResult<GroupListAllResult>>


    @POST("lazyFaceNew/trans/index/private/courseType/lists")
    fun getCourseTypeList(@Body params: JsonObject): Observable<HttpResult<List<CourseTypeListBean>>>

    @POST("lazyFaceNew/trans/course/getSendRewardContentByCourseId")
    fun getSendRewardContentByCourseId(@Body params: JsonObject): Observable<HttpResult<Int>>

    @POST("user/act/performance/getPageConfiguration")
    fun getPageConfiguration(@Body params: JsonObject): Observable<HttpResult<List<ActPageLab>>>
}

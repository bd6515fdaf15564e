/*
 * Describes the coach backend calls and exposes them through one Retrofit proxy, bound to the main
 * host and DataLayer's shared Gson and OkHttp client. Every method posts one form field, json,
 * holding a request the caller has already serialized. It returns a cold Observable that performs
 * the call on subscription and emits the decoded HttpResult once. Payload types differ per
 * endpoint: a single CoachBean, plain lists, an ArrayResult wrapper, a ReserveTimeResult, or a
 * bare String or Any.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.ReserveTimeResult
import com.calderio.data.dto.TrialCourse
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CoachService : BaseService {
    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's own path instead of
     * replacing it. findCoachLabelList shares its dictionary path with
     * CourseService.getCourseTargetListByCode; the two differ only in the json sent and the
     * element type Gson builds.
     */
    interface APIs {
        //随机获取教练
        @FormUrlEncoded
        @POST("lazyCoach/findCoacheByRandom")
        fun findCoachByRandom(@Field("json") json: String): Observable<HttpResult<CoachBean>>

        //获取教练标签列表
        @FormUrlEncoded
        @POST("lazyDict/findSysDictInfoByCode")
        fun findCoachLabelList(@Field("json") json: String): Observable<HttpResult<List<CoachLabelBean>>>

        //获取有上班的教练列表(按门店)
        @FormUrlEncoded
        @POST("lazyCoach/findCoacheList")
        fun findCoacheList(@Field("json") json: String): Observable<HttpResult<ArrayResult<CoachBean>>>

        //获取有上班的教练列表(按课程)
        @FormUrlEncoded
        @POST("lazyCoach/findCourseTypeCoacheList")
        fun findCoachListByCourse(@Field("json") json: String): Observable<HttpResult<ArrayList<CoachBean>>>

        //获取教练的课程列表
        @FormUrlEncoded
        @POST("lazyCoach/findCourseListByCoach")
        fun findCourseListByCoach(@Field("json") json: String): Observable<HttpResult<ArrayList<TrialCourse>>>

        /**
         * Same response type as getCoachReleaseTime below; the two differ only in the path they
         * post to.
         */
        @FormUrlEncoded
        @POST("lazyCoach/refreshCoachRelease")
        fun refreshCoachRelease(@Field("json") json: String): Observable<HttpResult<ReserveTimeResult>>

        @FormUrlEncoded
        @POST("lazyCoach/queryCoachRelease")
        fun getCoachReleaseTime(@Field("json") json: String): Observable<HttpResult<ReserveTimeResult>>
        
        //取消关注教练
        @FormUrlEncoded
        @POST("lazyCoach/unAttentionCoach")
        fun unAttentionCoach(@Field("json") json: String): Observable<HttpResult<String>>

        //关注教练
        @FormUrlEncoded
        @POST("lazyCoach/attentionCoach")
        fun attentionCoach(@Field("json") json: String): Observable<HttpResult<String>>

        //获取教练评论标签
        @FormUrlEncoded
        @POST("lazyEvaluation/queryDictLabel")
        fun getCoachEvaluateLabels(@Field("json") json: String): Observable<HttpResult<ArrayList<CoachCommentBean>>>

        //提交教练评价
        @FormUrlEncoded
        @POST("lazyEvaluation/saveUserEvaluation")
        fun upLoadEvaluationOfCoach(@Field("json") json: String): Observable<HttpResult<Any>>
    }

    companion object {
        /**
         * RxJava2CallAdapterFactory.create() is synchronous: each subscription issues a fresh
         * request on the subscribing thread, and a non-2xx status arrives as an HttpException
         * through onError.
         */
        val api: APIs = Retrofit.Builder()
                .baseUrl(BaseService.API_HOST_URL)
                .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(DataLayer.okHttpClient)
                .build()
                .create(APIs::class.java)
    }
}

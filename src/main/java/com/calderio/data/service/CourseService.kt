/*
 * Declares the course endpoints, from filter configuration and schedules through reservation,
 * queueing, cancellation, refunds, remaining counts and history. All are form-encoded POSTs
 * carrying one pre-serialized json field. A single companion-held Retrofit proxy on the main host
 * turns each into an Observable of HttpResult. Several Kotlin methods share one server path, so
 * for those the only distinction that reaches the server is the json the caller builds.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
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
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CourseService : BaseService {
    /**
     * Many calls decode only a String payload. doRetirePublicCourse and doRetirePrivateCourse post
     * to the same order-cancellation path and decode the same String result.
     */
    interface APIs {
        //获取课程配置
        @FormUrlEncoded
        @POST("lazyCourse/getCourseTypeList")
        fun getCourseTypeList(@Field("json") json: String): Observable<HttpResult<List<CourseFilterTypeBean>>>

        /**
         * Uses the same dictionary path as CoachService.findCoachLabelList but asks Gson for
         * CourseFilterTargetBean elements; only the json and that element type differ.
         */
        @FormUrlEncoded
        @POST("lazyDict/findSysDictInfoByCode")
        fun getCourseTargetListByCode(@Field("json") json: String): Observable<HttpResult<List<CourseFilterTargetBean>>>

        //获取课程开排期
        @FormUrlEncoded
        @POST("lazyCourse/courseScheduleDateTime")
        fun getCourseScheduleDateTime(@Field("json") json: String): Observable<HttpResult<ScheduleDateResult>>

        //获取课程详情
        @FormUrlEncoded
        @POST("lazyStudioVenues/findStudioVenuesCourseDetails")
        fun getCourseDetail(@Field("json") json: String): Observable<HttpResult<CourseDetailBean>>

        //预约课程
        @FormUrlEncoded
        @POST("lazyCourse/reservationCourse")
        fun doReservationCourse(@Field("json") json: String): Observable<HttpResult<ReservationResult>>

        //改约教练
        @FormUrlEncoded
        @POST("lazyCourse/changeCousrseTime")
        fun doChangeCourse(@Field("json") json: String): Observable<HttpResult<String>>

        //验证教练及课程
        @FormUrlEncoded
        @POST("lazyCourse/verificationInfo")
        fun verifyCourseInfo(@Field("json") json: String): Observable<HttpResult<CoachBean>>

        //获取有剩余体验课数的课程
        @FormUrlEncoded
        @POST("lazyCourse/userHasPurchasedCourse")
        fun getUserBoughtCourseList(@Field("json") json: String): Observable<HttpResult<BoughtCourseResult>>

        //获取距开课少于1小时的课列表
        @FormUrlEncoded
        @POST("lazyCourse/userHasPurchasedCourseList")
        fun getReverseCourseList(@Field("json") json: String): Observable<HttpResult<ReverseCourseResult>>

        //更新用户课程是否排期(取消排期)
        @FormUrlEncoded
        @POST("lazyCourse/userUpdateCourseScheduleDone")
        fun updateCourseSchedule(@Field("json") json: String): Observable<HttpResult<String>>

        //预约取消订单
        @FormUrlEncoded
        @POST("lazyCourse/unReservationCourse")
        fun doCancelReservationCourse(@Field("json") json: String): Observable<HttpResult<String>>

        //排队公开课
        @FormUrlEncoded
        @POST("lazyCourse/userCourseQueue")
        fun doQueuePublicCourse(@Field("json") json: String): Observable<HttpResult<String>>

        //取消排队公开课
        @FormUrlEncoded
        @POST("lazyCourse/userCourseUnQueue")
        fun doCancelQueuePublicCourse(@Field("json") json: String): Observable<HttpResult<String>>

        //会员预约专业公开课程
        @FormUrlEncoded
        @POST("lazyCourse/personalScheduleCousrse")
        fun doReservePublicCourseByMember(@Field("json") json: String): Observable<HttpResult<String>>

        //会员取消预约专业公开课程
        @FormUrlEncoded
        @POST("lazyCourse/personalCancelCousrse")
        fun doCancelPublicCourseByMember(@Field("json") json: String): Observable<HttpResult<String>>

        //取消订单（退公开课）
        @FormUrlEncoded
        @POST("lazyCourseOrder/cancelUserCourseOrder")
        fun doRetirePublicCourse(@Field("json") json: String): Observable<HttpResult<String>>
        
        //请假
        @FormUrlEncoded
        @POST("lazyCourse/privateTimeHourse")
        fun getLeaveTime(@Field("json") json: String): Observable<HttpResult<LeaveTimeBean>>

        //取消订单（退私教课）
        @FormUrlEncoded
        @POST("lazyCourseOrder/cancelUserCourseOrder")
        fun doRetirePrivateCourse(@Field("json") json: String): Observable<HttpResult<String>>

        //恢复会籍
        @FormUrlEncoded
        @POST("lazyCourse/removeLimit")
        fun onUserLazyCoin(@Field("json") json: String): Observable<HttpResult<String>>

        /**
         * Same path and response type as getPrivateCourseDetail below, so any public or private
         * difference comes only from the json the caller sends.
         */
        @FormUrlEncoded
        @POST("lazyCourse/findReservationCourseDetails")
        fun getPublicCourseDetail(@Field("json") json: String): Observable<HttpResult<ArrayList<CourseDetail>>>

        @FormUrlEncoded
        @POST("lazyCourse/findReservationCourseDetails")
        fun getPrivateCourseDetail(@Field("json") json: String): Observable<HttpResult<ArrayList<CourseDetail>>>

        /**
         * getRemainingPrivateCourse and getRemainingPublicCourse use different paths but decode
         * into the same RemainingCourseBean list.
         */
        @FormUrlEncoded
        @POST("lazyCourse/userCoursePrivateClass")
        fun getRemainingPrivateCourse(@Field("json") json: String): Observable<HttpResult<ArrayList<RemainingCourseBean>>>

        @FormUrlEncoded
        @POST("lazyCourse/userCourseCalisthenicsClass")
        fun getRemainingPublicCourse(@Field("json") json: String): Observable<HttpResult<ArrayList<RemainingCourseBean>>>

        /**
         * An empty data array decodes to an empty list and still arrives through onNext, not
         * onError.
         */
        @FormUrlEncoded
        @POST("lazyCourse/newestCourse")
        fun getLatestOrder(@Field("json") json: String): Observable<HttpResult<ArrayList<CourseOrderListBean>>>

        /**
         * History comes inside an ArrayResult wrapper, unlike the bare lists returned by the
         * remaining-course calls above.
         */
        @FormUrlEncoded
        @POST("lazyCourse/userCourseHistory")
        fun getUserCourseHistory(@Field("json") json: String): Observable<HttpResult<ArrayResult<CourseHistoryBean>>>

        //用户关注课程
        @FormUrlEncoded
        @POST("lazyCourse/courseAttention")
        fun doFavorCourse(@Field("json") json: String): Observable<HttpResult<String>>

    }

    companion object {
        /**
         * Built separately from the other services' proxies but on the same DataLayer client, so
         * interceptors, timeouts and the connection pool configured there govern these calls too.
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

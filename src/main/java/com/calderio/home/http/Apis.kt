/*
 * Declares the Retrofit endpoints the home module calls for search, guide prompts, coaches,
 * studios, courses, orders, evaluations, ads and push authority. Every method except downloadFile
 * sends a caller-built JsonObject as the request body, so the interface fixes no field names;
 * those are set wherever each JsonObject is assembled. Responses come back wrapped in HttpResult,
 * and ListResult nests the paged evaluation list. Two methods leave the fixed-path pattern:
 * downloadFile is a GET whose whole address is passed in, and getFilters takes its path at call
 * time. Observable methods send nothing until subscribed, while suspend methods must be called
 * from a coroutine.
 */
package com.calderio.home.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.basicres.models.home.Citys
import com.calderio.basicres.models.home.GiveCouponForNew
import com.calderio.basicres.models.home.NewUserData
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.AssistantJumpBean
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.BusinessInfoBean
import com.calderio.home.models.CoachDetail
import com.calderio.home.models.CoachListResult
import com.calderio.home.models.CoachPreOrderList
import com.calderio.home.models.CourseAdsBean
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.CourseGuide
import com.calderio.home.models.Evaluate
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.Filters
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.GuideHintBean
import com.calderio.home.models.GuideStatusBean
import com.calderio.home.models.HomeAssistantBean
import com.calderio.home.models.HomeConfig
import com.calderio.home.models.HomeData
import com.calderio.home.models.HomeEvaluationPage
import com.calderio.home.models.HotEventBean
import com.calderio.home.models.IndexConfigBean
import com.calderio.home.models.InsertOrderResult
import com.calderio.home.models.Label
import com.calderio.home.models.LazyBeansChange
import com.calderio.home.models.LazyCourseOrder
import com.calderio.home.models.PrivateCourseDetail
import com.calderio.home.models.PushAuthorityBean
import com.calderio.home.models.RecordUrl
import com.calderio.home.models.SearchResult
import com.calderio.home.models.SevenDataFlagBean
import com.calderio.home.models.SevenDateFlag
import com.calderio.home.models.Studio
import com.calderio.home.models.StudioResources
import com.calderio.home.models.TutorialIntroBean
import com.calderio.home.models.UserWeekSchedule
import com.calderio.home.models.WeekDayResult
import io.reactivex.Observable
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Each call posts the caller's JsonObject to a path relative to the Retrofit base URL. Methods
 * either return an Observable or are suspend functions that return the HttpResult directly. A few
 * paths are declared once per style, so a change to the request or response shape must be made in
 * both.
 */
interface Apis {

    //获取用户是否是新用户
    @POST("home/newUserGuide/newUser")
    suspend fun getIsNewUser(@Body params: JsonObject): HttpResult<NewUserData>

    /**
     * Nothing is sent until the returned Observable is subscribed, and each new subscription
     * repeats the request.
     */
    @POST("search/searchByKeyword")
    fun searchByKeyword(@Body params: JsonObject): Observable<HttpResult<SearchResult>>

    /**
     * Shares the GuideHintBean response type with queryReservation, so a field added to that model
     * is read from both paths.
     */
    @POST("guide/query")
    fun queryGuideConfig(@Body params: JsonObject): Observable<HttpResult<GuideHintBean>>

    //弹窗接口
    @POST("home/queryReservation")
    fun queryReservation(@Body params: JsonObject): Observable<HttpResult<GuideHintBean>>

    //引导 修改
    @POST("guide/update")
    fun updateGuideStatus(@Body params: JsonObject): Observable<HttpResult<Any>>

    @GET
    @Streaming
    fun downloadFile(@Url path: String?): Observable<ResponseBody>

    @POST
    fun getFilters(@Url path: String, @Body params: JsonObject): Observable<HttpResult<Filters>>

    /**
     * As with every suspend method here, the HttpResult is returned directly, and a network or
     * non-2xx HTTP failure is thrown as an exception in the calling coroutine.
     */
    @POST("config/getAppConfig")
    suspend fun getHomeConfig(@Body params: JsonObject): HttpResult<HomeConfig>

    /**
     * The same path is declared in CloudApis, so which server answers depends on the base URL each
     * interface's Retrofit instance was built with.
     */
    @POST("user/act/endCourse/getGroupCourseRule")
    fun getGroupDanceRule(@Body params: JsonObject): Observable<HttpResult<String>>

    //v4接口
    @POST("coach/v4/priceRanges")
    fun getCoachPriceRanges(@Body params: JsonObject): Observable<HttpResult<Map<String, Any>>>

    @POST("coach/getMiniCoachList")
    fun getCoachList(@Body params: JsonObject): Observable<HttpResult<CoachListResult>>

    //根据课程ID idType查公会课列表
    @POST("course/support/leaguesByCid")
    fun getLeaguesByCid(@Body params: JsonObject): Observable<HttpResult<Map<String, List<WeekDayResult>>>>

    @POST("studio/getById")
    fun getStuidoById(@Body params: JsonObject): Observable<HttpResult<Studio>>

    /**
     * Paired with getIndexConfigKt on the same path and list type, so a change to the request or
     * to IndexConfigBean affects both.
     */
    @POST("index/entries")
    fun getIndexConfig(@Body params: JsonObject): Observable<HttpResult<List<IndexConfigBean>>>

    @POST("index/entries")
    suspend fun getIndexConfigKt(@Body params: JsonObject): HttpResult<List<IndexConfigBean>>

    //查询约课时间
    @POST("lazyCourse/getOneUserAppointmentCourse")
    fun checkAppointmentTime(@Body params: JsonObject): Observable<HttpResult<AppointmentHint>>

    @POST("studio/findAllByCoachIdAndCityIdAndLocation")
    fun findAllByCoachIdAndCityIdAndLocation(@Body params: JsonObject): Observable<HttpResult<List<Studio>>>

    /**
     * Same path as getSevenDataFlagByCidNew but parsed into SevenDateFlag, so both models must
     * stay compatible with the one response the server sends.
     */
    @POST("course/support/getSevenDataFlagByCid")
    fun getSevenDataFlagByCid(@Body params: JsonObject): Observable<HttpResult<SevenDateFlag>>

    @POST("guide/business/detail")
    fun getBusinessInfo(@Body params: JsonObject): Observable<HttpResult<BusinessInfoBean>>

    @POST("activity/popularActivityList")
    suspend fun getPopularActivityList(@Body params: JsonObject): HttpResult<List<HotEventBean>>

    /**
     * The map's values are declared nullable, so callers must check each entry before use.
     */
    @POST("guide/expect/query")
    fun getGuidanceExpectList(@Body params: JsonObject): Observable<HttpResult<Map<String, Any?>>>

    /**
     * The map values are declared non-null but untyped, so callers cast each entry by key to the
     * type they expect.
     */
    @POST("guide/content/queryByExpectId")
    fun getGuidanceContentByExcpectId(@Body params: JsonObject): Observable<HttpResult<Map<String, Any>>>

    @POST("studio/findAllByCityIdAndLocation")
    fun getAllStudiosByCityId(@Body params: JsonObject): Observable<HttpResult<List<Studio>>>

    /**
     * Coroutine form of getAllStudiosByCityId, with the same path and the same List<Studio>
     * response.
     */
    @POST("studio/findAllByCityIdAndLocation")
    suspend fun getAllStudiosByCityIdKt(@Body params: JsonObject): HttpResult<List<Studio>>

    @POST("guide/status/query")
    suspend fun getGuideStatus(@Body params: JsonObject): HttpResult<GuideStatusBean>


    /**
     * Reads the getSevenDataFlagByCid response into SevenDataFlagBean instead of SevenDateFlag.
     */
    @POST("course/support/getSevenDataFlagByCid")
    fun getSevenDataFlagByCidNew(@Body params: JsonObject): Observable<HttpResult<SevenDataFlagBean>>

    @POST("ads/getCourseAdsListByType")
    fun getCourseAdsListByType(@Body params: JsonObject): Observable<HttpResult<List<CourseAdsBean>>>

    @POST("course/smallGroups/details")
    fun getPrivateCourseDetail(@Body params: JsonObject): Observable<HttpResult<PrivateCourseDetail>>

    @POST("support/store/current/services")
    fun getStudioResources(@Body params: JsonObject): Observable<HttpResult<StudioResources>>


    /**
     * 约教练之后查询每个教练未完成的预约单
     */
    @POST("order/queryCoachPreOrder")
    fun queryCoachPreOrder(@Body params: JsonObject): Observable<HttpResult<CoachPreOrderList>>

    @POST("product/course/home_course_guide")
    fun getCourseGuide(@Body params: JsonObject): Observable<HttpResult<CourseGuide>>

    //取消约噶预订单
    @POST("order/cancelPreOrder")
    fun cancelPreOrder(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * Returns a flat list of WeekDayResult, while getLeaguesByCid groups the same element type
     * under String keys.
     */
    @POST("course/support/leagues")
    fun getLeaguesByCoachId(@Body params: JsonObject): Observable<HttpResult<List<WeekDayResult>>>

    //私教信息
    @POST("lazyCoach/findSysCoachByParameter")
    fun getCoachDetailById(@Body params: JsonObject): Observable<HttpResult<CoachDetail>>

    @POST("support/store/yjdz/jump")
    fun getAssistantJump(@Body params: JsonObject): Observable<HttpResult<AssistantJumpBean>>

    //教练分享卡片
    @POST("lazyCoach/share")
    fun getCoachShareContent(@Body params: JsonObject): Observable<HttpResult<CourseCardCode>>

    /**
     * This method and cancelCollect type their payload as Any, so callers get no typed data back
     * and rely on the HttpResult wrapper alone.
     */
    @POST("coach/collect/create")
    fun createCollect(@Body params: JsonObject): Observable<HttpResult<Any>>

    @POST("coach/collect/cancel")
    fun cancelCollect(@Body params: JsonObject): Observable<HttpResult<Any>>

    //获取公会课评论
    @POST("evaluation/list")
    fun getCourseEvalutates(@Body params: JsonObject): Observable<HttpResult<ListResult<List<EvaluateX>>>>

    //获取评价标签
    @POST("evaluation/labels")
    fun getCourseLabels(@Body params: JsonObject): Observable<HttpResult<List<Label>>>

    //主页悬浮窗
    @POST("ads/getAdsByUidAndVersion")
    suspend fun getBannerNAlert(@Body params: JsonObject): HttpResult<BannerNAlertBean>

    @POST("lazyVisbody/scan")
    fun getBodyUrl(@Body params: JsonObject): Observable<HttpResult<RecordUrl>>

    //公会课介绍页
    @POST("course/support/league/detail")
    fun getGroupDanceDeatilByCourseId(@Body params: JsonObject): Observable<HttpResult<GroupDanceDetail>>

    //地推分享获取二维码
    @POST("activity/support/friendsShare")
    fun getFriendShareContent(@Body params: JsonObject): Observable<HttpResult<CourseCardCode>>

    //教练分享卡片
    @POST("coach/generateCoachWxCode")
    fun getGenerateCoachWxCode(@Body params: JsonObject): Observable<HttpResult<CourseCardCode>>

    /**
     * The answer is typed Any: whatever the data field holds arrives untyped, and the caller must
     * inspect it.
     */
    @POST("lazyUsers/isUserSetFace")
    suspend fun getUserSetFace(@Body params: JsonObject): HttpResult<Any>

    @POST("lazyCourseOrder/hasOrder")
    suspend fun getLazyCourseOrder(@Body params: JsonObject): HttpResult<LazyCourseOrder>

    //新人发券
    @POST("activity/support/giveCouponForNew")
    suspend fun getGiveCouponForNew(@Body params: JsonObject): HttpResult<GiveCouponForNew>

    @POST("lazyCoach/coachDetailsEvaluate")
    fun getCoachEvaluateBycoachId(@Body params: JsonObject): Observable<HttpResult<Evaluate>>

    //首焦获取课程引导接口
    @POST("training/courses")
    suspend fun getTrainingCourses(@Body params: JsonObject): HttpResult<HomeAssistantBean>

    //首焦根据课程id获取课程信息
    @POST("training/courses")
    fun getTrainingCoursesStudio(@Body params: JsonObject): Observable<HttpResult<HomeAssistantBean>>
    //插入私教大课订单
    @POST("lazyCourseOrder/insertPrivateCourseOrder")
    fun insertPrivateCourseOrder(@Body params: JsonObject): Observable<HttpResult<InsertOrderResult>>

    /**
     * Posts to home/newUser, a different path from getIsNewUser's home/newUserGuide/newUser, and
     * parses the result as HomeData.
     */
    @POST("home/newUser")
    suspend fun getHomeData(@Body params: JsonObject): HttpResult<HomeData>

    @POST("support/service/citys")
    suspend fun getCitys(@Body params: JsonObject): HttpResult<Citys>

    //推送授权
    @POST("message/push/authority")
    suspend fun getPushAuthority(@Body params: JsonObject): HttpResult<PushAuthorityBean>

    //推送授权
    @POST("message/push/authority")
    fun getPushAuthorityNormal(@Body params: JsonObject): Observable<HttpResult<PushAuthorityBean>>

    //推送授权更新
    @POST("message/push/authority/update")
    fun updatePushAuthorityNormal(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * The response data is untyped, so only the HttpResult wrapper tells the caller whether the
     * upload was accepted.
     */
    @POST("lazyMachine/insertRunInfo")
    fun uploadWorkoutResult(@Body params: JsonObject): Observable<HttpResult<Any>>

    @POST("small/course/info")
    suspend fun getTutorialIntroInfo(@Body params: JsonObject): HttpResult<TutorialIntroBean>

    /**
     * The result is declared as ArrayList rather than List, so callers receive a mutable list they
     * can change in place.
     */
    @POST("lazyBeans/getLazyBeansChange")
    suspend fun getLazyBeansChange(@Body params: JsonObject): HttpResult<ArrayList<LazyBeansChange>>

    @POST("lazyEvaluation/query/class")
    suspend fun queryHomeEvaluationByClass(@Body params: JsonObject): HttpResult<HomeEvaluationPage>

    /**
     * 查当前用户一周的预约关键字 做小红点展示
     */
    @POST("lazyCourse/courseScheduleDateTime")
    fun queryUserWeekSchedule(@Body params: JsonObject): Observable<HttpResult<UserWeekSchedule>>

    /**
     * 关注列表创建等位
     */
    @POST("lazyCourse/addWaitNotice")
    fun addWaitNotice(@Body params: JsonObject): Observable<HttpResult<Any>>
}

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
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Each call posts the caller's RequestBody to a path relative to the Retrofit base URL. Methods
 * either return an Observable or are suspend functions that return the HttpResult directly. A few
 * paths are declared once per style, so a change to the request or response shape must be made in
 * both.
 */
interface Apis {

    //获取用户是否是新用户
    @POST("home/newUserGuide/newUser")
    suspend fun getIsNewUser(@Body params: RequestBody): Observable<HttpResult<NewUserData>>

    @POST("search/searchByKeyword")
    fun searchByKeyword(@Body params: RequestBody): Observable<HttpResult<SearchResult>>

    @POST("guide/query")
    fun queryGuideConfig(@Body params: RequestBody): Observable<HttpResult<GuideHintBean>>

    //弹窗接口
    @POST("home/queryReservation")
    fun queryReservation(@Body params: RequestBody): Observable<HttpResult<GuideHintBean>>

    //引导 修改
    @POST("guide/update")
    fun updateGuideStatus(@Body params: RequestBody): Observable<HttpResult<Any>>

    @GET
    @Streaming
    fun downloadFile(@Url path: String?): Observable<ResponseBody>

    /**
     * The endpoint is chosen per call, so any path whose response matches the Filters shape can be
     * fetched here.
     */
    @POST
    fun getFilters(@Url path: String, @Body params: RequestBody): Observable<HttpResult<Filters>>

    /**
     * As a suspend function, network and HTTP failures reach the caller as thrown exceptions, not
     * through an Observable error.
     */
    @POST("config/getAppConfig")
    suspend fun getHomeConfig(@Body params: RequestBody): HttpResult<HomeConfig>

    /**
     * CloudApis declares the same relative path. Which server answers depends on the base URL of
     * the Retrofit instance that creates each interface.
     */
    @POST("user/act/endCourse/getGroupCourseRule")
    fun getGroupDanceRule(@Body params: RequestBody): Observable<HttpResult<String>>

    //v4接口
    @POST("coach/v4/priceRanges")
    fun getCoachPriceRanges(@Body params: RequestBody): Observable<HttpResult<MutableMap<String, Any>>>

    @POST("coach/getMiniCoachList")
    fun getCoachList(@Body params: RequestBody): Observable<HttpResult<CoachListResult>>

    //根据课程ID idType查公会课列表
    @POST("course/support/leaguesByCid")
    fun getLeaguesByCid(@Body params: RequestBody): Observable<HttpResult<MutableMap<String, MutableList<WeekDayResult>>>>

    @POST("studio/getById")
    fun getStuidoById(@Body params: RequestBody): Observable<HttpResult<Studio>>

    /**
     * getIndexConfigKt below hits the same endpoint for coroutine callers, so keep the two
     * response types identical.
     */
    @POST("index/entries")
    fun getIndexConfig(@Body params: RequestBody): Observable<HttpResult<List<IndexConfigBean>>>

    /**
     * This is the coroutine twin of getIndexConfig.
     */
    @POST("index/entries")
    suspend fun getIndexConfigKt(@Body params: RequestBody): HttpResult<List<IndexConfigBean>>

    //查询约课时间
    @POST("lazyCourse/getOneUserAppointmentCourse")
    fun checkAppointmentTime(@Body params: RequestBody): Observable<HttpResult<AppointmentHint?>>

    @POST("studio/findAllByCoachIdAndCityIdAndLocation")
    fun findAllByCoachIdAndCityIdAndLocation(@Body params: RequestBody): Observable<HttpResult<MutableList<Studio>>>

    /**
     * getSevenDataFlagByCidNew posts to the same path but parses it into SevenDataFlagBean, so
     * both models must fit the same JSON.
     */
    @POST("course/support/getSevenDataFlagByCid")
    fun getSevenDataFlagByCid(@Body params: RequestBody): Observable<HttpResult<SevenDateFlag>>

    @POST("guide/business/detail")
    fun getBusinessInfo(@Body params: RequestBody): Observable<HttpResult<BusinessInfoBean>>

    @POST("activity/popularActivityList")
    suspend fun getPopularActivityList(@Body params: RequestBody): HttpResult<List<HotEventBean>>

    /**
     * The data is an untyped map, so callers must cast each value and cope with missing keys.
     */
    @POST("guide/expect/query")
    fun getGuidanceExpectList(@Body params: RequestBody): Observable<HttpResult<MutableMap<String, Any>>>

    /**
     * The data is an untyped map, as in getGuidanceExpectList.
     */
    @POST("guide/content/queryByExpectId")
    fun getGuidanceContentByExcpectId(@Body params: RequestBody): Observable<HttpResult<MutableMap<String, Any>>>

    /**
     * The data is declared nullable, so callers must handle both null and an empty list.
     */
    @POST("studio/findAllByCityIdAndLocation")
    fun getAllStudiosByCityId(@Body params: RequestBody): Observable<HttpResult<MutableList<Studio>?>>

    /**
     * This is the coroutine twin of getAllStudiosByCityId and carries the same nullable data.
     */
    @POST("studio/findAllByCityIdAndLocation")
    suspend fun getAllStudiosByCityIdKt(@Body params: RequestBody): HttpResult<MutableList<Studio>?>

    @POST("guide/status/query")
    suspend fun getGuideStatus(@Body params: RequestBody): HttpResult<GuideStatusBean>


    /**
     * It shares its path with getSevenDataFlagByCid and only differs in the model the response is
     * parsed into.
     */
    @POST("course/support/getSevenDataFlagByCid")
    fun getSevenDataFlagByCidNew(@Body params: RequestBody): Observable<HttpResult<SevenDataFlagBean>>

    @POST("ads/getCourseAdsListByType")
    fun getCourseAdsListByType(@Body params: RequestBody): Observable<HttpResult<List<CourseAdsBean>>>

    @POST("course/smallGroups/details")
    fun getPrivateCourseDetail(@Body params: RequestBody): Observable<HttpResult<PrivateCourseDetail>>

    @POST("support/store/current/services")
    fun getStudioResources(@Body params: RequestBody): Observable<HttpResult<StudioResources>>


    /**
     * 约教练之后查询每个教练未完成的预约单
     */
    @POST("order/queryCoachPreOrder")
    fun queryCoachPreOrder(@Body params: RequestBody): Observable<HttpResult<CoachPreOrderList>>

    @POST("product/course/home_course_guide")
    fun getCourseGuide(@Body params: RequestBody): Observable<HttpResult<CourseGuide>>

    //取消约噶预订单
    @POST("order/cancelPreOrder")
    fun cancelPreOrder(@Body params: RequestBody): Observable<HttpResult<Any?>>

    @POST("course/support/leagues")
    fun getLeaguesByCoachId(@Body params: RequestBody): Observable<HttpResult<MutableList<WeekDayResult>>>

    //私教信息
    @POST("lazyCoach/findSysCoachByParameter")
    fun getCoachDetailById(@Body params: RequestBody): Observable<HttpResult<CoachDetail>>

    @POST("support/store/yjdz/jump")
    fun getAssistantJump(@Body params: RequestBody): Observable<HttpResult<AssistantJumpBean>>

    //教练分享卡片
    @POST("lazyCoach/share")
    fun getCoachShareContent(@Body params: RequestBody): Observable<HttpResult<CourseCardCode>>

    @POST("coach/collect/create")
    fun createCollect(@Body params: RequestBody): Observable<HttpResult<Any>>

    @POST("coach/collect/cancel")
    fun cancelCollect(@Body params: RequestBody): Observable<HttpResult<Any>>

    //获取公会课评论
    @POST("evaluation/list")
    fun getCourseEvalutates(@Body params: RequestBody): Observable<HttpResult<ListResult<MutableList<EvaluateX>>>>

    //获取评价标签
    @POST("evaluation/labels")
    fun getCourseLabels(@Body params: RequestBody): Observable<HttpResult<List<Label>>>

    //主页悬浮窗
    @POST("ads/getAdsByUidAndVersion")
    suspend fun getBannerNAlert(@Body params: RequestBody): HttpResult<BannerNAlertBean>

    @POST("lazyVisbody/scan")
    fun getBodyUrl(@Body params: RequestBody): Observable<HttpResult<RecordUrl>>

    //公会课介绍页
    @POST("course/support/league/detail")
    fun getGroupDanceDeatilByCourseId(@Body params: RequestBody): Observable<HttpResult<GroupDanceDetail>>

    //地推分享获取二维码
    @POST("activity/support/friendsShare")
    fun getFriendShareContent(@Body params: RequestBody): Observable<HttpResult<CourseCardCode>>

    //教练分享卡片
    @POST("coach/generateCoachWxCode")
    fun getGenerateCoachWxCode(@Body params: RequestBody): Observable<HttpResult<CourseCardCode>>

    /**
     * The data is typed Any, so only the result status is meant to be read.
     */
    @POST("lazyUsers/isUserSetFace")
    suspend fun getUserSetFace(@Body params: RequestBody): HttpResult<Any>

    @POST("lazyCourseOrder/hasOrder")
    suspend fun getLazyCourseOrder(@Body params: RequestBody): HttpResult<LazyCourseOrder>

    //新人发券
    @POST("activity/support/giveCouponForNew")
    suspend fun getGiveCouponForNew(@Body params: RequestBody): HttpResult<GiveCouponForNew>

    @POST("lazyCoach/coachDetailsEvaluate")
    fun getCoachEvaluateBycoachId(@Body params: RequestBody): Observable<HttpResult<Evaluate>>

    //首焦获取课程引导接口
    @POST("training/courses")
    suspend fun getTrainingCourses(@Body params: RequestBody): HttpResult<HomeAssistantBean>

    //首焦根据课程id获取课程信息
    @POST("training/courses")
    fun getTrainingCoursesStudio(@Body params: RequestBody): Observable<HttpResult<HomeAssistantBean>>
    //插入私教大课订单
    @POST("lazyCourseOrder/insertPrivateCourseOrder")
    fun insertPrivateCourseOrder(@Body params: RequestBody): Observable<HttpResult<InsertOrderResult>>

    /**
     * This path differs from getIsNewUser's "home/newUserGuide/newUser"; they are separate
     * endpoints.
     */
    @POST("home/newUser")
    suspend fun getHomeData(@Body params: RequestBody): HttpResult<HomeData>

    @POST("support/service/citys")
    suspend fun getCitys(@Body params: RequestBody): HttpResult<Citys>

    //推送授权
    @POST("message/push/authority")
    suspend fun getPushAuthority(@Body params: RequestBody): HttpResult<PushAuthorityBean>

    //推送授权
    @POST("message/push/authority")
    fun getPushAuthorityNormal(@Body params: RequestBody): Observable<HttpResult<PushAuthorityBean>>

    //推送授权更新
    @POST("message/push/authority/update")
    fun updatePushAuthorityNormal(@Body params: RequestBody): Observable<HttpResult<Any>>

    @POST("lazyMachine/insertRunInfo")
    fun uploadWorkoutResult(@Body params: RequestBody): Observable<HttpResult<Any>>

    @POST("small/course/info")
    suspend fun getTutorialIntroInfo(@Body params: RequestBody): HttpResult<TutorialIntroBean>

    /**
     * The data is parsed as a concrete ArrayList, so callers can mutate it without copying.
     */
    @POST("lazyBeans/getLazyBeansChange")
    suspend fun getLazyBeansChange(@Body params: RequestBody): HttpResult<ArrayList<LazyBeansChange>>

    @POST("lazyEvaluation/query/class")
    suspend fun queryHomeEvaluationByClass(@Body params: RequestBody): HttpResult<HomeEvaluationPage>

    /**
     * 查当前用户一周的预约关键字 做小红点展示
     */
    @POST("lazyCourse/courseScheduleDateTime")
    fun queryUserWeekSchedule(@Body params: RequestBody): Observable<HttpResult<UserWeekSchedule>>

    /**
     * 关注列表创建等位
     */
    @POST("lazyCourse/addWaitNotice")
    fun addWaitNotice(@Body params: RequestBody): Observable<HttpResult<Any>>
}

/*
 * Builds JSON request bodies for home-screen, coach, course, studio, guide and sharing requests,
 * and forwards each one to one of two Retrofit interfaces: Apis, created from RetrofitHelper's
 * host Retrofit, or CloudApis, created from its cloud Retrofit. Every method starts a fresh Gson
 * JsonObject and fills it from its arguments plus two pieces of global state: LocationStatic for
 * the city id and coordinates, and the auth service from ServiceFactory for the current user id.
 * Methods come in two styles: Observable-returning ones for RxJava subscribers and suspend ones
 * for coroutine callers, with some requests offered in both styles. The class keeps no per-call
 * state; its only fields are the two lazily created interface proxies, so calls may be made in any
 * order. Many methods add the user id only under a login or non-empty check, and those that
 * convert it with toLong require it to be a numeric string.
 */
package com.calderio.home.http

import com.google.gson.JsonArray
import com.lf.api.WorkoutResult
import com.calderio.basicres.utils.ArithmeticUtils
import com.google.gson.JsonObject
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.models.home.Citys
import com.calderio.basicres.models.home.GiveCouponForNew
import com.calderio.basicres.models.home.NewUserData
import com.calderio.basicres.statics.LocationStatic
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.ActPageLab
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.AssistantJumpBean
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.BodyBean
import com.calderio.home.models.BusinessInfoBean
import com.calderio.home.models.CoachDetail
import com.calderio.home.models.CoachListResult
import com.calderio.home.models.CoachPreOrderList
import com.calderio.home.models.CourseAdsBean
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.CourseGuide
import com.calderio.home.models.CourseTypeListBean
import com.calderio.home.models.Evaluate
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.Filters
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.GroupListAllResult
import com.calderio.home.models.GuideHintBean
import com.calderio.home.models.GuideStatusBean
import com.calderio.home.models.HomeAssistantBean
import com.calderio.home.models.HomeConfig
import com.calderio.home.models.HomeData
import com.calderio.home.models.HomeEvaluationPage
import com.calderio.home.models.HotEventBean
import com.calderio.home.models.IndexConfigBean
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
import okhttp3.ResponseBody

/**
 * Single shared instance; the private constructor means the only way in is the companion's
 * instance property.
 */
class WebService private constructor() {
    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers still get one
         * WebService and therefore one pair of Retrofit proxies.
         */
        val instance: WebService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WebService()
        }

        /**
         * Proxy for the endpoints reached through the cloud Retrofit; used by the methods that
         * call cloudApi.
         */
        private fun createCloudApis(): CloudApis {
            return RetrofitHelper.getCloudRetrofit().create(CloudApis::class.java)
        }

        /**
         * Proxy for the endpoints reached through the host Retrofit; used by most methods here.
         */
        private fun createApis(): Apis {
            return RetrofitHelper.getHostRetrofit().create(Apis::class.java)
        }
    }

    /**
     * Host proxy, created at most once per WebService instance; the init block forces it.
     */
    private val api: Apis by lazy {
        createApis()
    }

    /**
     * Cloud proxy, left unbuilt until the first method that calls cloudApi runs.
     */
    private val cloudApi: CloudApis by lazy {
        createCloudApis()
    }

    /**
     * Touching the lazy property builds the host proxy while the singleton is being constructed,
     * so the first host request does not pay that cost; cloudApi is not touched here.
     */
    init {
        api
    }

    /**
     * The uid argument is sent only when the auth service holds a non-empty user id; with an empty
     * id it is left out even if the caller passed one. The city id always comes from
     * LocationStatic, not from an argument.
     */
    fun search(
        uid: String,
        keyword: String,
        pageNumber: Int,
        pageSize: Int,
        searchType: Int
    ): Observable<HttpResult<SearchResult>> {
        val params = JsonObject()
        // The `!!` makes every method that reads authService throw NullPointerException if
        // ServiceFactory has no auth service registered.
        if (ServiceFactory.get().authService!!.getUserId().length > 0)
            params.addProperty("uid", uid)
        params.addProperty("keyword", keyword)
        params.addProperty("pageNumber", pageNumber)
        params.addProperty("pageSize", pageSize)
        params.addProperty("searchType", searchType)
        params.addProperty("cityId", LocationStatic.cityId)
        return api.searchByKeyword(params)
    }

    /**
     * Suspend variant: returns the parsed HttpResult directly instead of an Observable, so it must
     * be called from a coroutine.
     */
    suspend fun getPopularActivityList(version: String?): HttpResult<List<HotEventBean>> {
        val params = JsonObject()
        params.addProperty("app", "lryj")
        params.addProperty("version", version)
        params.addProperty("cityId", LocationStatic.cityId)
        // uid is sent as a JSON number; toLong throws NumberFormatException if a logged-in user's
        // id is not numeric.
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getPopularActivityList(params)
    }

    /**
     * Goes to the cloud interface, unlike the ad and popular-activity requests that share the same
     * fixed app tag and version keys.
     */
    fun getCourseTypeList(
        version: String,
        courseType: Int
    ): Observable<HttpResult<List<CourseTypeListBean>>> {
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("app", "lryj")
        params.addProperty("version", version)
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("courseType", courseType)
        return cloudApi.getCourseTypeList(params)
    }

    //    获取轮播图广告
    fun getCourseAdsListByType(version: String, type: Int): Observable<HttpResult<List<CourseAdsBean>>> {
        // isNew is sent as the string "1", not as a number.
        val params = JsonObject()
        params.addProperty("app", "lryj")
        params.addProperty("version", version)
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("type", type)
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("isNew", "1")
        return api.getCourseAdsListByType(params)
    }

    //    获取教练列表数据
    fun getCoachList(
        studioId: Int,//门店id
        pageNum: Int,//页码
        pageSize: Int,//每页数量
        catelogId: Int?,//课程类型
        cityId: String,    //城市id
        labelCode: Int,//标签类型
        statType: Int?,
        couponId: Int//优惠券ID
    ): Observable<HttpResult<CoachListResult>> {
        // catelogId and statType are nullable and added unconditionally, so a null argument still
        // puts the key in the body with a null value; couponId uses -1 to mean none instead.
        val params = JsonObject()
        params.addProperty("studioId", studioId)
        params.addProperty("pageNum", pageNum)
        params.addProperty("pageSize", pageSize)
        params.addProperty("catelogId", catelogId)
        params.addProperty("cityId", cityId)
        params.addProperty("labelCode", labelCode)
        params.addProperty("statType", statType)
        // Here uid is sent as the raw string id rather than a Long, with presence decided by id
        // length rather than isLogin.
        if (ServiceFactory.get().authService!!.getUserId().length > 0) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        // Example: couponId 15 is sent; couponId -1 leaves the key out entirely.
        if (couponId != -1) {
            params.addProperty("couponId", couponId)
        }
        return api.getCoachList(params)
    }

    fun getCoachListIncludeGuideStatus(
        studioId: String,
        cityId: String,
        tag: String,
        courseTypeId: Int,
        type: Int,
        maxPrice: Int?,
        minPrice: Int?,
        pageNum: Int = 1,
        source: Int = 0,
        statType: Int?,
        pageSize: Int = 10
    ): Observable<HttpResult<HashMap<String, Any?>>> {
        // statType is added even when null, whereas maxPrice and minPrice are skipped when null,
        // so the server sees a null statType key but no price keys in that case.
        val params = JsonObject()
        params.addProperty("studioId", studioId)
        params.addProperty("cityId", cityId)
        if (!ServiceFactory.get().authService!!.getUserId().isNullOrEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        params.addProperty("courseTypeId", courseTypeId)
        params.addProperty("type", type)
        params.addProperty("statType", statType)
        params.addProperty("pageNum", pageNum)
        params.addProperty("pageSize", pageSize)
        params.addProperty("source", source)
        // appType is a fixed 1 on every call, also used by getIndexConfig.
        params.addProperty("appType", 1)
        maxPrice?.let { params.addProperty("maxPrice", maxPrice) }
        minPrice?.let {  params.addProperty("minPrice", minPrice)}
        return cloudApi.getCoachListIncludeGuideStatus(params)
    }
    //    获取城市与区域信息
    suspend fun getCitys(latitude: String?, longitude: String?): HttpResult<Citys> {
        // Latitude and longitude are passed as given, so nulls become null-valued keys; compare
        // getAllStudioByCity, which substitutes "0".
        val params = JsonObject()
        params.addProperty("latitude", latitude)
        params.addProperty("longitude", longitude)
        return api.getCitys(params)
    }

    fun findAllByCoachIdAndCityIdAndLocation(
        coachId: Int,
        latitude: String?,
        longitude: String?
    ): Observable<HttpResult<List<Studio>>> {
        // cityId comes from LocationStatic rather than an argument, while the coordinates come
        // from the caller.
        val params = JsonObject()
        params.addProperty("coachId", coachId)
        params.addProperty("latitude", latitude)
        params.addProperty("longitude", longitude)
        params.addProperty("cityId", LocationStatic.cityId)
        return api.findAllByCoachIdAndCityIdAndLocation(params)
    }

    //    根据城市ID获取所有门店
    fun getAllStudioByCity(
        cityId: String,
        latitude: String?,
        longitude: String?
    ): Observable<HttpResult<List<Studio>>> {
        // Missing coordinates are replaced with "0": a null or empty latitude becomes "0", so the
        // request always carries both keys as strings.
        val params = JsonObject()
        params.addProperty("cityId", cityId);
        params.addProperty("latitude", if (latitude.isNullOrEmpty()) "0" else latitude)
        params.addProperty("longitude", if (longitude.isNullOrEmpty()) "0" else longitude)
        return api.getAllStudiosByCityId(params)
    }

    suspend fun getAllStudioByCityKt(
        cityId: String?,
        latitude: String?,
        longitude: String?
    ): HttpResult<List<Studio>>{
        // Coroutine twin of getAllStudioByCity with the same "0" substitution, but cityId may be
        // null here and is then added as a null-valued key.
        val params = JsonObject()
        params.addProperty("cityId", cityId);
        params.addProperty("latitude", if (latitude.isNullOrEmpty()) "0" else latitude)
        params.addProperty("longitude", if (longitude.isNullOrEmpty()) "0" else longitude)
        return api.getAllStudiosByCityIdKt(params)
    }

    fun getGroupDanceRule(courseId: Int, studioId: Int): Observable<HttpResult<String>> {
        // uid is converted without a login check, so the current user id must be a numeric string
        // or toLong throws NumberFormatException.
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        params.addProperty("courseId", courseId)
        params.addProperty("studioId", studioId)
        params.addProperty("cityId", LocationStatic.cityId)
        return cloudApi.getGroupDanceRule(params)
    }

    //    获取小团课列表
    fun getLeaguesByCityId(
        extra: String?,
        cityId: String,
        longitude: String?,
        latitude: String?,
        studioId: Int?,
        courseDate: String?,
        catelogId: Int?,
        timeSlot: Int?,
        cid: Int?,
        source: Int
    ): Observable<HttpResult<GroupListAllResult>> {
        // Unlike the studio lookups, missing coordinates become empty strings here, not "0"; the
        // nullable ids, date and time slot are added as null-valued keys when absent.
        val params = JsonObject()
        params.addProperty("cityId", cityId)
        params.addProperty("longitude", if (longitude.isNullOrEmpty()) "" else longitude)
        params.addProperty("latitude", if (latitude.isNullOrEmpty()) "" else latitude)
        params.addProperty("studioId", studioId)
        params.addProperty("courseDate", courseDate)
        params.addProperty("catelogId", catelogId)
        params.addProperty("timeSlot", timeSlot)
        params.addProperty("cid", cid)
        params.addProperty("source", source)
        // uid is attached only for a logged-in user, as a Long.
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return cloudApi.getLeaguesByCityId(params)
    }

    //    获取小团课详情
    fun getGroupDanceDetailByCourseId(
        courseId: Int,
        longitude: String,
        latitude: String,
        uid: String?
    ): Observable<HttpResult<GroupDanceDetail>> {
        // uid is skipped when null or empty; coordinates must be non-null strings because of their
        // declared types.
        val params = JsonObject()
        params.addProperty("courseId", courseId)
        params.addProperty("longitude", longitude)
        params.addProperty("latitude", latitude)
        if (!uid.isNullOrEmpty()) params.addProperty("uid",uid)
        return api.getGroupDanceDeatilByCourseId(params)
    }

    //    获取小团排期时间表
    fun getLeaguesByCoachId(
        cid: Int,
        uid: String?,
        cityId: String,
        latitude: String,
        longitude: String,
        courseDate: String
    ): Observable<HttpResult<List<WeekDayResult>>> {
        val params = JsonObject()
        // Only a null uid is skipped here; an empty string is still sent as an empty uid.
        if (uid != null) params.addProperty("uid", uid)
        params.addProperty("cityId", cityId)
        params.addProperty("longitude", longitude)
        params.addProperty("latitude", latitude)
        params.addProperty("courseDate", courseDate)
        params.addProperty("cid", cid)
        return api.getLeaguesByCoachId(params)
    }

    //    将用户添加至待办提醒
    fun addWaitNotice(
        uid: String,
        cid: String,
        courseId: String,
        startTime: String,
        endTime: String
    ): Observable<HttpResult<Any>> {
        // All five values are taken as strings and sent as JSON strings, with no login or
        // emptiness check on uid.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("cid", cid)
        params.addProperty("courseId", courseId)
        params.addProperty("startTime", startTime)
        params.addProperty("endTime", endTime)
        return api.addWaitNotice(params)
    }

    fun getSevenDataFlagByCid(cid: String, subType: Int): Observable<HttpResult<SevenDateFlag>> {
        // Older variant of getSevenDataFlagByCidNew: cid is a string, uid is sent as a string when
        // non-empty, and the result type differs.
        val params = JsonObject()
        params.addProperty("cid", cid)
        params.addProperty("cityId", LocationStatic.cityId)
        if (ServiceFactory.get().authService!!.getUserId().length > 0) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        params.addProperty("subType", subType)
        return api.getSevenDataFlagByCid(params)
    }

    //    获取日期点标
    fun getSevenDataFlagByCidNew(cid: Int, subType: Int): Observable<HttpResult<SevenDataFlagBean>> {
        // Sends uid as a Long only when logged in and cid as a number, then calls a separate
        // endpoint from getSevenDataFlagByCid.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("cid", cid)
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("subType", subType)
        return api.getSevenDataFlagByCidNew(params)
    }

    //    获取课程标签
    fun getCourseLabels(coachId: Int, courseTypeId: Int): Observable<HttpResult<List<Label>>> {
        // Neither user id nor city is attached; the request is keyed only by coach and course
        // type.
        val params = JsonObject()
        params.addProperty("coachId", coachId)
        params.addProperty("courseTypeId", courseTypeId)
        return api.getCourseLabels(params)
    }

    //    获取课程评价
    fun getCourseEvaluates(
        coachId: Int,
        courseTypeId: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<HttpResult<ListResult<List<EvaluateX>>>> {
        // Paging uses pageNum and pageSize as passed; the result wraps the evaluation list in
        // ListResult.
        val params = JsonObject()
        params.addProperty("coachId", coachId)
        params.addProperty("courseTypeId", courseTypeId)
        params.addProperty("pageNum", pageNum)
        params.addProperty("pageSize", pageSize)
        return api.getCourseEvalutates(params)
    }

    fun getPrivateCourseDetail(
        coachId: Int,
        flag: Int,
        courseTypeId: Int,
        scheduleId: Int,
        uid: String
    ): Observable<HttpResult<PrivateCourseDetail>> {
        // uid is omitted when empty; flag and scheduleId are forwarded as numbers without
        // interpretation here.
        val params = JsonObject()
        params.addProperty("coachId", coachId)
        params.addProperty("flag", flag)
        params.addProperty("courseTypeId", courseTypeId)
        params.addProperty("scheduleId", scheduleId)
        if (uid.isNotEmpty()) params.addProperty("uid", uid)
        return api.getPrivateCourseDetail(params)
    }

    fun getCoachDetails(cid: Int,courseTypeId: Int): Observable<HttpResult<CoachDetail>> {
        val params = JsonObject()
        params.addProperty("cid", cid)
        // -1 means no course type; any other value is sent as a string, e.g. 7 becomes "7", while
        // cid stays numeric.
        if(courseTypeId!=-1)
            params.addProperty("courseTypeId",courseTypeId.toString())
        if (ServiceFactory.get().authService!!.getUserId().length > 0) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        return api.getCoachDetailById(params)
    }

    //    获取教练评价
    fun getCoachEvaluate(cid: Int, currentPage: Int, pageSize: Int): Observable<HttpResult<Evaluate>> {
        val params = JsonObject()
        // cid is sent as a string and the page number under the key curruntPage, exactly as
        // spelled here.
        params.addProperty("cid", cid.toString())
        params.addProperty("curruntPage", currentPage)
        params.addProperty("pageSize", pageSize)
        return api.getCoachEvaluateBycoachId(params)
    }

    /**
     * Overload of the schedule request above: it takes subType instead of coordinates and a date,
     * reads uid from the auth service, and returns schedules grouped in a map keyed by string
     * through a different endpoint.
     */
    fun getLeaguesByCoachId(
        cid: Int,
        cityId: String,
        subType: Int
    ): Observable<HttpResult<Map<String, List<WeekDayResult>>>> {
        val params = JsonObject()
        params.addProperty("cid", cid)
        params.addProperty("cityId", cityId)
        params.addProperty("subType", subType)
        if (ServiceFactory.get().authService!!.getUserId().length > 0) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        params.toString()
        return api.getLeaguesByCid(params)
    }

    fun getStudioById(
        id: Int,
        cityId: String,
        latitude: String,
        longitude: String,
        uid: String
    ): Observable<HttpResult<Studio>> {
        // uid is attached only when the caller passes a non-empty string; no auth-service lookup
        // is made.
        val params = JsonObject()
        params.addProperty("id", id)
        params.addProperty("cityId", cityId)
        params.addProperty("latitude", latitude)
        params.addProperty("longitude", longitude)
        if (uid.isNotEmpty()) params.addProperty("uid", uid)
        return api.getStuidoById(params)
    }

    //    获取弹窗广告
    suspend fun getBannerNAlert(
        version: String?,
        extra: String?,
        cityId: String?,
        pageLocation: String?
    ): HttpResult<BannerNAlertBean> {
        // uid comes from the auth service as a string when non-empty; pageLocation is added only
        // when non-empty, so omitting it sends no key at all.
        val params = JsonObject()
        params.addProperty("app", "lryj")
        params.addProperty("version", version)
        params.addProperty("cityId", cityId)
        if (!ServiceFactory.get().authService!!.getUserId().isNullOrEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        if (!pageLocation.isNullOrEmpty()) {
            params.addProperty("pageLocation", pageLocation)
        }
        return api.getBannerNAlert(params)
    }

    //    获取门店资源
    fun getStudioResources(
        studioId: Int,
        cityId: String,
        latitude: String,
        longitude: String,
        uid: String
    ): Observable<HttpResult<StudioResources>> {
        // Same shape as getStudioById but keyed by studioId and answered by the studio-resources
        // endpoint.
        val params = JsonObject()
        params.addProperty("studioId", studioId)
        params.addProperty("cityId", cityId)
        params.addProperty("latitude", latitude)
        params.addProperty("longitude", longitude)
        if (uid.isNotEmpty()) params.addProperty("uid", uid)
        return api.getStudioResources(params)
    }

    //    获取筛选条件
    fun getFilters(
        path: String,
        cityId: String,
        latitude: String?,
        longitude: String?,
        type: Int,
        couponId: Int
    ): Observable<HttpResult<Filters>> {
        // path is forwarded to the interface alongside the body, letting one method serve several
        // filter endpoints; type and couponId use -1 to mean leave the key out, and missing
        // coordinates become empty strings.
        val params = JsonObject()
        params.addProperty("cityId", cityId)
        params.addProperty("latitude", if (latitude.isNullOrEmpty()) "" else latitude)
        params.addProperty("longitude", if (longitude.isNullOrEmpty()) "" else longitude)
        if (type != -1) params.addProperty("type", type)
        if (couponId != -1) {
            params.addProperty("couponId", couponId)
        }
        return api.getFilters(path, params)
    }

    fun getIndexConfig(parentId: Int): Observable<HttpResult<List<IndexConfigBean>>> {
        // Observable variant sends no uid; the coroutine variant below adds one for logged-in
        // users. Version is fixed to "v4" in both.
        val params = JsonObject()
        params.addProperty("parentId", parentId)
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("appType", 1)
        params.addProperty("version", "v4")
        return api.getIndexConfig(params)
    }

    /**
     * Same body as getIndexConfig plus a Long uid when logged in, sent to a separate suspend
     * endpoint.
     */
    suspend fun getIndexConfigKt(parentId: Int): HttpResult<List<IndexConfigBean>> {
        val params = JsonObject()
        params.addProperty("parentId", parentId)
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("appType", 1)
        params.addProperty("version", "v4")
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getIndexConfigKt(params)
    }

    fun getTrainingCoursesStudio(): Observable<HttpResult<HomeAssistantBean>> {
        // Observable counterpart of getTrainingCourses, without the newUser flag.
        val params = JsonObject()
        params.addProperty("cityId", LocationStatic.cityId)
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getTrainingCoursesStudio(params)
    }

    //    教练名片生成图片
    fun getCoachCardCode(cid: Int): Observable<HttpResult<CourseCardCode>> {
        // scene packs the coach id as a query-style string, e.g. cid 5 gives "cid=5"; jumpPath is
        // a fixed page path, and the current coordinates come from LocationStatic.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("longitude", LocationStatic.longitude)
        params.addProperty("latitude", LocationStatic.latitude)
        params.addProperty("scene", "cid=${cid}")
        params.addProperty("jumpPath", "v3/pages/user/coach/index")
        return api.getGenerateCoachWxCode(params)
    }

    //    课程页面分享生成图片
    fun getCourseCardCode(cid: Int, courseId: Int, isGroup: Boolean): Observable<HttpResult<CourseCardCode>> {
        // scene combines both ids, e.g. cid 5 and courseId 12 give "cid=5&courseId=12"; isGroup
        // only chooses which jumpPath is sent, and both cases use the same endpoint as
        // getCoachCardCode.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("longitude", LocationStatic.longitude)
        params.addProperty("latitude", LocationStatic.latitude)
        params.addProperty("scene", "cid=${cid}&courseId=${courseId}")
        if (isGroup) {
            params.addProperty("jumpPath", "v3/pages/course/group/detail/index")
        } else {
            params.addProperty("jumpPath", "v3/pages/course/small-group/detail/index")
        }
        return api.getGenerateCoachWxCode(params)
    }

    //    获取教练的分享内容
    fun getCoachShareContent(cid: Int): Observable<HttpResult<CourseCardCode>> {
        // The logged-in user's id is sent as a string under shareManUid rather than uid, and cid
        // is sent as a string.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("shareManUid", ServiceFactory.get().authService!!.getUserId())
        }
        params.addProperty("cid", cid.toString())
        return api.getCoachShareContent(params)
    }

    //    获取好友分享内容
    fun getFriendShareContent(
        courseId: String,
        courseType: String,
        scheduleId: String,
        cid: String
    ): Observable<HttpResult<CourseCardCode>> {
        // Empty strings mean absent for courseId, courseType and scheduleId; a non-empty value
        // must parse as a number or the conversion throws NumberFormatException.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        if (courseId.isNotEmpty()) {
            params.addProperty("courseId", courseId.toLong())
        }
        if (courseType.isNotEmpty()) {
            params.addProperty("courseType", courseType.toInt())
        }
        if (scheduleId.isNotEmpty()) {
            params.addProperty("scheduleId", scheduleId.toInt())
        }
        // cid has no empty check, so it must always be a numeric string; e.g. "" throws before any
        // request is built.
        params.addProperty("cid", cid.toInt())
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("longitude", LocationStatic.longitude)
        params.addProperty("latitude", LocationStatic.latitude)
        return api.getFriendShareContent(params)
    }

    //    获取课程指南用户提示
    fun getGuidanceContentByExcpectId(
        uid: String,
        cityId: String,
        expectId: String
    ): Observable<HttpResult<Map<String, Any>>> {
        // All three values are sent as strings exactly as the caller passes them, with no login
        // check.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("cityId", cityId)
        params.addProperty("expectId", expectId)
        return api.getGuidanceContentByExcpectId(params)
    }

    //    获取课程指南类型列表
    fun getGuidanceExpectList(
        uid: String,
        cityId: String
    ): Observable<HttpResult<Map<String, Any?>>> {
        // Same inputs as the guidance content call minus expectId.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("cityId", cityId)
        return api.getGuidanceExpectList(params)
    }

    suspend fun getGiveCouponForNew(): HttpResult<GiveCouponForNew> {
        // uid is a Long and only present for logged-in users; cityId comes from LocationStatic.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("cityId", LocationStatic.cityId)
        return api.getGiveCouponForNew(params)
    }

    suspend fun getGuideStatus(): HttpResult<GuideStatusBean> {
        // Body is empty when the user is not logged in.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getGuideStatus(params)
    }

    fun getSendRewardContentByCourseId(courseId: Int): Observable<HttpResult<Int>> {
        // Sent to the cloud interface with no user id; the result is a bare Int wrapped in
        // HttpResult.
        val params = JsonObject()
        params.addProperty("courseId", courseId)
        params.addProperty("cityId", LocationStatic.cityId)
        return cloudApi.getSendRewardContentByCourseId(params)
    }

    suspend fun getLazyBeansChange(event: Int): HttpResult<ArrayList<LazyBeansChange>> {
        // Requires a numeric user id, since toLong runs with no login check.
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        params.addProperty("event", event)
        return api.getLazyBeansChange(params)
    }
    //    获取小助手跳过来的课程
    fun getAssistantJumpInfo(): Observable<HttpResult<AssistantJumpBean>> {
        // Empty body for a logged-out user, otherwise only a Long uid.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getAssistantJump(params)
    }

    //    获取课程指南
    fun getCourseGuide(): Observable<HttpResult<CourseGuide>> {
        // Same body rule as getAssistantJumpInfo, sent to the course-guide endpoint.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getCourseGuide(params)
    }

    //    查询小助手
    suspend fun getTrainingCourses(newUser : Boolean): HttpResult<HomeAssistantBean> {
        // newUser is sent as a JSON boolean; uid is added as a Long only when logged in.
        val params = JsonObject()
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("newUser", newUser)
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getTrainingCourses(params)
    }

    fun queryCoachPreOrder(): Observable<HttpResult<CoachPreOrderList>> {
        val params = JsonObject()
        // Presence is decided by a non-empty id, but the value must still be numeric for toLong.
        if (ServiceFactory.get().authService!!.getUserId().length > 0) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.queryCoachPreOrder(params)
    }

    fun queryUserWeekSchedule(uid: String?, courseType: Int): Observable<HttpResult<UserWeekSchedule>> {
        // uid is the caller's value, skipped when null or empty; no auth-service lookup is made.
        val params = JsonObject()
        if (!uid.isNullOrEmpty())
            params.addProperty("uid", uid)
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("courseType", courseType)
        return api.queryUserWeekSchedule(params)
    }

    //    获取首页评价
    suspend fun queryHomeEvaluationByClass(
        pageNo: Int,
        pageSize: Int,
        type: Int?
    ): HttpResult<HomeEvaluationPage> {
        // type is optional: null leaves the key out; no user id or city is sent.
        val params = JsonObject()
        params.addProperty("pageNo", pageNo)
        params.addProperty("pageSize", pageSize)
        if (type != null) {
            params.addProperty("type", type);
        }
        return api.queryHomeEvaluationByClass(params)
    }

    //    取消预约
    fun cancelPreOrder(preOrderId: Long): Observable<HttpResult<Any>> {
        val params = JsonObject()
        // Both uid and pid are inside the check, so with an empty user id the preOrderId is
        // dropped as well and an empty body is sent.
        if (ServiceFactory.get().authService!!.getUserId().length > 0) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
            params.addProperty("pid", preOrderId)
        }
        return api.cancelPreOrder(params)
    }

    //    取消收藏
    fun cancelCollect(cid: Int): Observable<HttpResult<Any>> {
        // cid is sent whether or not the user is logged in; only uid depends on login.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("cid", cid)
        return api.cancelCollect(params)
    }

    //    创建收藏
    fun createCollect(cid: Int): Observable<HttpResult<Any>> {
        // Mirror of cancelCollect with the same body, sent to the create endpoint.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("cid", cid)
        return api.createCollect(params)
    }

    fun getBusinessInfo(type: Int, source: Int): Observable<HttpResult<BusinessInfoBean>> {
        // uid is a Long for logged-in users; type and source are forwarded unchanged.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("type", type)
        params.addProperty("source", source)
        return api.getBusinessInfo(params)
    }
    /**
     * No body is built: the URL is handed straight to the interface and the raw ResponseBody
     * stream is returned for the caller to read and close.
     */
    fun downloadFile(fileUrl: String) : Observable<ResponseBody> {
        return api.downloadFile(fileUrl)
    }
    /**
     * The uid, when logged in, is sent as a string; courseTypeId is also a string.
     */
    fun getCoachPriceRanges(cityId: String, extra: String, courseTypeId: String):Observable<HttpResult<Map<String,Any>>>{
        val params = JsonObject()
        params.addProperty("cityId", cityId)
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        params.addProperty("courseTypeId", courseTypeId)
        return api.getCoachPriceRanges(params)
    }
    fun updatePushAuthorityNormal(pageLocation: Int): Observable<HttpResult<Any>> {
        // Write counterpart of getPushAuthorityNormal for the same pageLocation.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("pageLocation", pageLocation)
        return api.updatePushAuthorityNormal(params)
    }
    fun checkAppointmentTime(courseId: Int): Observable<HttpResult<AppointmentHint>> {
        // uid presence depends on a non-empty id rather than isLogin; the id must be numeric for
        // toLong.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.getUserId().length > 0) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("courseId", courseId)
        return api.checkAppointmentTime(params)
    }

    /**
     * Observable read of the push setting; getPushAuthority below sends the same body through a
     * suspend endpoint.
     */
    fun getPushAuthorityNormal(pageLocation: Int): Observable<HttpResult<PushAuthorityBean>> {
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("pageLocation", pageLocation)
        return api.getPushAuthorityNormal(params)
    }


    suspend fun getPushAuthority(pageLocation: Int): HttpResult<PushAuthorityBean> {
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("pageLocation", pageLocation)
        return api.getPushAuthority(params)
    }


    fun queryReservation(): Observable<HttpResult<GuideHintBean>> {
        // Body holds only the Long uid for a logged-in user.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.queryReservation(params)
    }

    fun updateGuideStatus(id: Int): Observable<HttpResult<Any>> {
        // status is always 1 here, so this call can only set that state; id picks which record.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("status", 1)
        params.addProperty("id", id)
        return api.updateGuideStatus(params)
    }

    fun queryGuideConfig(type: Int): Observable<HttpResult<GuideHintBean>> {
        // Unlike the neighbouring guide calls, uid is sent as a string.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId())
        }
        params.addProperty("type", type)
        return api.queryGuideConfig(params)
    }

    fun updateGuideHint(id: Int): Observable<HttpResult<Any>> {
        // Sends the same keys and values as updateGuideStatus, differing only in key order, to the
        // same endpoint.
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        params.addProperty("id", id)
        params.addProperty("status", 1)
        return api.updateGuideStatus(params)
    }

    suspend fun getHomeConfig(version: String?): HttpResult<HomeConfig> {
        val params = JsonObject()
        // This call uses a different fixed app tag from the other methods here, and sends no user
        // or city.
        params.addProperty("app", "lryjapp")
        params.addProperty("version", version)
        return api.getHomeConfig(params)
    }

    //    获取首页数据
    suspend fun getHomeData(): HttpResult<HomeData> {
        // The id check is isNullOrEmpty rather than isLogin; a non-empty id must still be numeric.
        val params = JsonObject()
        if (!ServiceFactory.get().authService!!.getUserId().isNullOrEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getHomeData(params)
    }

    //    获取页面配置
    fun getPageConfiguration(courseId: Int): Observable<HttpResult<List<ActPageLab>>> {
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.getUserId().isNotEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        // The single courseId is wrapped in a one-element array, e.g. 42 becomes courseIdList
        // [42].
        val courseIdList = JsonArray()
        courseIdList.add(courseId)
        params.add("courseIdList", courseIdList)
        params.addProperty("cityId", LocationStatic.cityId)
        return cloudApi.getPageConfiguration(params)
    }

    suspend fun getIsNewUser(): HttpResult<NewUserData> {
        // No login check: a missing or non-numeric id makes toLong throw before the request is
        // made.
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        return api.getIsNewUser(params)
    }
    //    上传体测结果
    fun uploadBodyTestResult(bean: BodyBean): Observable<HttpResult<RecordUrl>> {
        val params = JsonObject()
        // The scan and device identifiers are copied from the bean; the user id must be numeric.
        params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        params.addProperty("scanId", bean.scanid)
        params.addProperty("deviceId", bean.deviceid)
        return api.getBodyUrl(params)
    }
    //    上传跑步机的运动数据（扫码后读出的运动结果）
    fun uploadWorkoutResult(uid: String, result: WorkoutResult?): Observable<HttpResult<Any>> {
        // When result is null only uid is sent; otherwise run reads the workout fields from the
        // result as receiver.
        val params = JsonObject()
        params.addProperty("uid", uid)
        result?.run {
            params.addProperty("distance", distance)
            params.addProperty("calories", calories)
            // Climb distance and pace are sent as strings produced by ArithmeticUtils, while the
            // other values keep their own types.
            params.addProperty("climbDistance", ArithmeticUtils.standardFormat(distanceclimbed))
            params.addProperty("elapsedTime", elapsedTime)
            params.addProperty("aveSpeed", averageSpeed)
            params.addProperty("legSpeed", ArithmeticUtils.double2String1(averagePace))
            params.addProperty("heartRate", averageHeartRate)
        }
        return api.uploadWorkoutResult(params)
    }
    suspend fun getLazyCourseOrder(): HttpResult<LazyCourseOrder> {
        val params = JsonObject()
        // Same uid rule as getHomeData.
        if (!ServiceFactory.get().authService!!.getUserId().isNullOrEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        return api.getLazyCourseOrder(params)
    }
    suspend fun getUserSetFace(uid: String?): HttpResult<Any> {
        // uid is forwarded as given, so null becomes a null-valued key.
        val params = JsonObject()
        params.addProperty("uid", uid)
        return api.getUserSetFace(params)
    }
    suspend fun getTutorialIntroInfo(): HttpResult<TutorialIntroBean> {
        val params = JsonObject()
        if (ServiceFactory.get().authService!!.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService!!.getUserId().toLong())
        }
        // A null city id is replaced with an empty string, so the cityId key is always a string
        // rather than null.
        var cityId = LocationStatic.cityId
        if (cityId == null) cityId = ""
        params.addProperty("cityId", cityId)

        return api.getTutorialIntroInfo(params)
    }

}

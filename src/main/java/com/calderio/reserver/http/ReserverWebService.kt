/*
 * Builds JSON request bodies for the reservation module's remote calls and forwards each body to
 * one of two Retrofit interfaces: one made from the host Retrofit instance, the other from the
 * cloud instance. Each method fills a Gson JsonObject from its arguments, and many also add the
 * signed-in user from ServiceFactory's auth service or the city and coordinates from
 * LocationStatic, read when the method runs. Every method returns an RxJava Observable except
 * getBannerNAlert, which is a suspend function returning the result itself. The singleton holds
 * only the two lazily built proxies and one Gson instance, so calls do not depend on each other;
 * order numbers and schedule or seat ids pass between calls only through the caller.
 */
package com.calderio.reserver.http

import android.util.Log
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.IPUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.reserver.models.BalanceInfo
import com.calderio.reserver.models.BannerAdsData
import com.calderio.reserver.models.BannerNAlertBean
import com.calderio.reserver.models.CashPayInfoV2
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentBarBean
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.CourseArrayResult
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.CourseGuide
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.CourseTab
import com.calderio.reserver.models.CourseTypeListBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GiveCouponForNew
import com.calderio.reserver.models.GuideHintBean
import com.calderio.reserver.models.GuideStatusBean
import com.calderio.reserver.models.HotActivityData
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.LKVipPayInfoBean
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.LazyBeansPay
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.MiniPayResultData
import com.calderio.reserver.models.MyCoachBean
import com.calderio.reserver.models.OrderDetail
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PayBean
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PlanPacket
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult
import com.calderio.reserver.models.PushAuthorityBean
import com.calderio.reserver.models.RecommendClass
import com.calderio.reserver.models.RefundRequestBean
import com.calderio.reserver.models.ReserveTimeData
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.SeatResult
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.reserver.models.Studio

import okhttp3.ResponseBody
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import io.reactivex.Observable
import com.google.gson.JsonObject

/**
 * The private constructor and the companion's lazy holder allow only one instance per process. Its
 * three fields are vals that never change after they are created, so no method's result depends on
 * an earlier call on this object.
 */
class ReserverWebService private constructor() {

    companion object {
        /**
         * getInstance is the only way to get an instance, since the constructor is private. SYNCHRONIZED
         * makes concurrent first calls share one instance.
         */
        private val singleInstance: ReserverWebService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ReserverWebService() }

        @JvmStatic
        fun getInstance(): ReserverWebService = singleInstance
    }

    /**
     * Proxy for the host-side endpoints, built from RetrofitHelper's host Retrofit on first
     * access. The init block below forces that access. Kotlin's default lazy mode is synchronized,
     * so concurrent first reads get the same proxy.
     */
    private val api: ReserverApis by lazy {
        RetrofitHelper.getHostRetrofit().create(ReserverApis::class.java)
    }

    /**
     * Proxy for the cloud-side endpoints. It is built only when a method that uses cloudApi first
     * runs, so any failure in RetrofitHelper's cloud Retrofit appears at that call and not in
     * getInstance.
     */
    private val cloudApi: ReserverCloudApis by lazy {
        RetrofitHelper.getCloudRetrofit().create(ReserverCloudApis::class.java)
    }

    /**
     * Reading api runs its lazy initializer during construction, so the host Retrofit is resolved
     * inside the first getInstance call. An exception from RetrofitHelper there propagates out of
     * getInstance.
     */
    init {
        // 构造时即创建 api
        api
    }

    /**
     * Only upLoadEvaluationOfCoach uses this, to serialize the star-rating list. That text is
     * parsed straight back into a JsonElement, so the pretty-printing whitespace never reaches the
     * request body.
     */
    val PRETTY_GSON: Gson by lazy {
        GsonBuilder().setPrettyPrinting().create()
    }


    //banner与弹窗
    suspend fun getBannerNAlert(version: String?, appName: String?, cityId: String?, pageLocation: String?): HttpResult<BannerNAlertBean> {
        // uid is added only when the auth service returns a non-empty user id, and pageLocation
        // only when it is non-empty; otherwise those keys are omitted. version and cityId are
        // always added. A null passed for either is stored as JsonNull, not left out.
        val params = JsonObject().apply {
            addProperty("app", "lryj")
            addProperty("version", version)
            addProperty("cityId", cityId)
            // The !! requires the auth service to be registered in ServiceFactory. If it is null,
            // a NullPointerException is thrown while the body is being built, before any request
            // exists.
            ServiceFactory.get().authService!!.let {
                if (!it.getUserId().isNullOrEmpty()) {
                    addProperty("uid", it.getUserId())
                }
            }
            if (!pageLocation.isNullOrEmpty()) {
                addProperty("pageLocation", pageLocation)
            }
        }
        LogUtils.d("oyoung", "getBannerNAlert--->$params")
        return api.getBannerNAlert(params)
    }

    fun getCourseTypeList(version: String, courseType: Int): Observable<HttpResult<List<CourseTypeListBean>>> {
        // cityId comes from LocationStatic when this method is called, so the body holds the city
        // current at the call, not at a later subscription. courseType is sent as a number.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                // uid depends on isLogin, not on the id's length. When logged in, the id is
                // converted with toLong, so it is sent as a JSON number and must be numeric;
                // otherwise toLong throws NumberFormatException.
                if (it.isLogin()) addProperty("uid", it.getUserId().toLong())

            }
            addProperty("app", "lryj")
            addProperty("version", version)
            addProperty("cityId", LocationStatic.cityId)
            addProperty("courseType", courseType)
        }
        return cloudApi.getCourseTypeList(params)
    }

    fun getBannerAdsList(): Observable<HttpResultV2<List<BannerAdsData>>> {
        // uid is added with no login check, as the raw string from getUserId. pageLocation and
        // version are fixed literals, so the only values that vary between calls are the user and
        // the current city.
        val params = JsonObject().apply {
            addProperty("app", "lryj")
            ServiceFactory.get().authService!!.apply {
                addProperty("uid", getUserId())
            }
            addProperty("cityId", LocationStatic.cityId)
            addProperty("pageLocation", "GYM_FINISH_BANNER")
            addProperty("version", "ALL")
        }
        return cloudApi.getBannerAdsList(params)
    }


    //获取教练评价标签
    fun getCoachEvaluateLabels(courseType: Int): Observable<HttpResult<ArrayList<CoachCommentBean>>> {

        // The body carries courseType only. No user, city or location fields are sent, so the
        // labels returned can differ only by course type.
        val params = JsonObject().apply {
            addProperty("courseType", courseType)

        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "getCoachEvaluateLabels === " + courseType.toString())
        return api.getCoachEvaluateLabels(params)
    }

    fun getCourseDetail(uid: Long, flag: Int, scheduleId: Long, coachId: Long): Observable<HttpResult<CourseDetailBean>> {
        // All four ids come from the caller and are always sent, including zeros. Nothing is read
        // from the auth service or LocationStatic.
        val params = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("flag", flag)
            addProperty("scheduleId", scheduleId)
            addProperty("coachId", coachId)
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "getCourseDetail === $params")
        return api.getCourseDetail(params)
    }

    //    上传教练评价
    fun upLoadEvaluationOfCoach(scheduleId: Long, uid: Long, cid: Long, starRating: Int, label: String, evaluation: String, anonymous: Int, courseType: String?, itemStarRating: ArrayList<CommentStarRating>?): Observable<HttpResult<Any>> {
        // The scalar fields are always written, with cityId taken from LocationStatic. courseType
        // is added only when non-null and non-empty. itemStarRating is added only when the list is
        // non-null and has at least one entry, so an empty list omits the key instead of sending
        // [].
        val params = JsonObject().apply {
            addProperty("scheduleId", scheduleId)
            addProperty("uid", uid)
            addProperty("cid", cid)
            addProperty("cityId", LocationStatic.cityId)
            addProperty("starRating", starRating)
            addProperty("label", label)
            addProperty("evaluation", evaluation)
            addProperty("anonymous", anonymous)
            if (!courseType.isNullOrEmpty()) {
                addProperty("courseType", courseType)
            }
            if (itemStarRating?.isNotEmpty() == true) {
                // Serializing the list to text and parsing it back gives a JsonElement, so the
                // ratings nest as a real JSON array of objects. Passing the text to addProperty
                // would instead send one quoted string value.
                add("itemStarRating", JsonParser().parse(PRETTY_GSON.toJson(itemStarRating)))
            }
        }
        LogUtils.d("oyoung", "上传教练评价 param: $params")
        return api.upLoadEvaluationOfCoach(params)
    }

    //获取评价标签
    fun queryLazyEvaluationLabel(courseType: Int): Observable<HttpResult<LazyEvaluationLabelBean>> {

        // As in getCoachEvaluateLabels, only courseType is sent, here to the evaluation-label
        // endpoint.
        val params = JsonObject().apply {
            addProperty("courseType", courseType)
        }

        return api.queryLazyEvaluationLabel(params)
    }


    fun queryPayInfo(
        cid: Int,
        targetId: Int?,
        price: Double,
        type: Int,
        studioId: Int,
        tradCourseTypeCode: String
    ): Observable<HttpResult<InitialPayInfoBean>> {
        // type decides which key carries targetId: 1 sends courseTypeId, 3 sends courseId, and any
        // other type drops targetId. For example, type=3 and targetId=42 add courseId=42 and no
        // courseTypeId. A null targetId with type 1 or 3 is stored as JsonNull.
        val params = JsonObject().apply {
            // filterUserBalance and isFilterGroupCoursePayTypeLimit are fixed at 1, so the caller
            // cannot turn those filters off here.
            addProperty("filterUserBalance", 1)
            addProperty("tradCourseTypeCode", tradCourseTypeCode)
            // uid is read with no login check and sent as the string from getUserId.
            ServiceFactory.get().authService!!.apply {
                addProperty("uid", getUserId())
            }
            addProperty("cid", cid)
            addProperty("cityId", LocationStatic.cityId)
            if (type == 1) {
                addProperty("courseTypeId", targetId)
            }
            if (type == 3) {
                addProperty("courseId", targetId)
            }
            addProperty("price", price)
            addProperty("type", type)
            // -1 means no studio: studioId=-1 omits the key, and every other value, including 0,
            // is sent.
            if (studioId != -1) {
                addProperty("studioId", studioId)
            }
            addProperty("isFilterGroupCoursePayTypeLimit", 1)  // 是否按配置筛选可用的支付方式
        }
        LogUtils.d("oyoung", "queryPayInfo-->$params")
        return cloudApi.queryPayInfo(params)
    }

    /**
     * 查询支付方式列表
     */
    fun queryPayTypeList(groupCourseId: Int): Observable<HttpResult<ArrayList<CashPayInfoV2>>> {
        // Only groupCourseId varies. The business scene, channel and filter flag are fixed, and no
        // uid or city is sent.
        return cloudApi.queryPayTypeList(JsonObject().apply {
            addProperty("businessScene", "buy_group_course_direct")           //业务场景
            addProperty("channel", "channel_club_app")                        //渠道
            addProperty("groupCourseId", groupCourseId)                       //课程id
            addProperty("isFilterGroupCoursePayTypeLimit", 1)  // 是否按配置筛选可用的支付方式
        })
    }

    //minipay最终状态查询接口
    fun zhaoShangMiniPayResult(orderNum: String): Observable<HttpResult<MiniPayResultData>> {
        // The body holds only the order number, and each call sends one status query for it.
        return cloudApi.zhaoShangMiniPayResult(JsonObject().apply {
            addProperty("orderNum", orderNum)
        })
    }


    fun queryMyCoach(currPage: Int, pageSize: Int): Observable<HttpResult<MyCoachBean>> {
        // currPage and pageSize pass through unchanged. uid is added as a number only for a
        // logged-in user, so a logged-out call sends just the paging values.
        val params = JsonObject().apply {

            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
            addProperty("currPage", currPage)
            addProperty("pageSize", pageSize)
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "queryMyCoach jsonObj === $params")
        return api.queryMyCoach(params)
    }


    fun getPaySuccessLink(orderNum: String): Observable<HttpResult<PayBean>> {
        // This host-side lookup is keyed by the order number alone.
        val params = JsonObject().apply {
            addProperty("orderNum", orderNum)
        }
        LogUtils.d("oyoung", "getPaySuccessLink--->$params")
        return api.getPaySuccessLink(params)
    }


    fun getUserCourseHistory(
            courseStatus: Int,
            currentPage: Int?,
            pageSize: Int?,
            courseType: Int
    ): Observable<HttpResult<CourseArrayResult<CourseHistoryBean>>> {
        // uid is added as a string when getUserId is non-empty, with no isLogin check, unlike the
        // numeric uid used elsewhere in this class.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (!it.getUserId().isNullOrEmpty()) {
                    addProperty("uid", it.getUserId())
                }
            }
            addProperty("courseStatus", courseStatus)
            // currentPage and pageSize are nullable. addProperty stores a null as JsonNull, so the
            // key is present either way.
            addProperty("currentPage", currentPage)
            addProperty("pageSize", pageSize)
            addProperty("courseType", courseType)
        }

        LogUtils.log(Log.DEBUG, LogUtils.TAG, "获取用户我的课程 param: $params")
        return api.getUserCourseHistory(params)
    }


    /**
     * 推送权限（常规）查询
     */

    fun getPushAuthorityNormal(pageLocation: Int): Observable<HttpResult<PushAuthorityBean>> {
        // The body is the same as in updatePushAuthorityNormal: an optional numeric uid for a
        // logged-in user plus pageLocation. Only the endpoint called differs.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
            addProperty("pageLocation", pageLocation)
        }
        LogUtils.d("oyoung", "getPushAuthorityNormal--->$params")
        return api.getPushAuthorityNormal(params)

    }

    fun updatePushAuthorityNormal(pageLocation: Int): Observable<HttpResult<Any>> {
        // Same body as getPushAuthorityNormal, sent to the update endpoint. The response payload
        // is untyped (Any).
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
            addProperty("pageLocation", pageLocation)
        }
        LogUtils.d("oyoung", "updatePushAuthorityNormal--->$params")
        return api.updatePushAuthorityNormal(params)

    }

    fun requestReserveTabType(): Observable<HttpResult<ArrayList<CourseTab>>> {
        // No body and no parameters, so the tab list requested never varies with the user or city.
        return api.requestReserveTabType()
    }

    //    推荐课程
    fun requestCourseCommend(orderNum: String?): Observable<HttpResult<RecommendClass>> {
        // orderNum is omitted when null. cityId, latitude and longitude always come from
        // LocationStatic at call time, and type is fixed at 1.
        return api.requestCourseCommend(JsonObject().apply {
            if (orderNum != null) {
                addProperty("orderNum", orderNum)
            }
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
            addProperty("cityId", LocationStatic.cityId)
            addProperty("latitude", LocationStatic.latitude)
            addProperty("longitude", LocationStatic.longitude)
            addProperty("type", 1)
        })
    }

    fun queryTotalCount(): Observable<HttpResult<CommentBarBean>> {
        // uid is sent with no login check, as the raw string from getUserId.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                addProperty("uid", it.getUserId())
            }
        }
        return api.queryTotalCount(params)
    }

    fun getGuideStatus(): Observable<HttpResult<GuideStatusBean>> {
        // The body holds only a numeric uid, and only for a logged-in user. A logged-out call
        // sends an empty object.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
        }
        return api.getGuideStatus(params)
    }

    fun updateGuideStatus(id: Int): Observable<HttpResult<Any>> {
        // status is always 1, so this call can only set the entry with this id to that one value.
        // uid follows the same login rule as getGuideStatus.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
            addProperty("status", 1)
            addProperty("id", id)
        }
        return api.updateGuideStatus(params)
    }

    fun getCourseGuide(): Observable<HttpResult<CourseGuide>> {
        // The body is the same as getGuideStatus: a numeric uid when logged in, otherwise empty.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
        }
        return api.getCourseGuide(params)
    }

    fun getReserveSuccessAds(): Observable<HttpResult<List<HotActivityData>>> {
        // pageLocation and version are fixed literals. The city comes from LocationStatic.
        return api.getReserveSuccessAds(JsonObject().apply {
            addProperty("app", "lryj")
            addProperty("version", "ALL")
            // The user id is converted with toLong without an isLogin check. An empty or
            // non-numeric id therefore makes toLong throw NumberFormatException while the body is
            // built.
            ServiceFactory.get().authService!!.let {
                addProperty("uid", it.getUserId().toLong())
            }
            addProperty("pageLocation", "LR_RESERVED_HOT_LOC")
            addProperty("cityId", LocationStatic.cityId)
        })
    }

    fun getRoomVerifyInfo(): Observable<HttpResult<RoomVerifyInfo>> {
        // Combines two services. uid comes from the auth service, as a string and only if
        // non-empty. scheduleId is whatever the reserver service reports at call time. Both
        // services are dereferenced with !!, so both must be registered.
        val params = JsonObject().apply {

            ServiceFactory.get().authService!!.let {
                if (it.getUserId().isNotEmpty()) {
                    addProperty("uid", it.getUserId())
                }
            }

            ServiceFactory.get().reserverService!!.let {
                addProperty("scheduleId", it.getScheduleId())
            }
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "getRoomVerifyInfo--->$params")
        return api.getRoomVerifyInfo(params)
    }

    fun downloadFile(url: String): Observable<ResponseBody> {
        // The URL is passed through untouched and the raw ResponseBody is returned. Reading and
        // closing that stream is up to the subscriber, as OkHttp requires for response bodies.
        return api.downloadFile(url)
    }

    fun getShareRoomUrl(scheduleId: Long): Observable<HttpResult<ShareRoomBean>> {
        // uid is added as a number only when logged in. scheduleId is always sent.
        val params = JsonObject().apply {

            ServiceFactory.get().authService!!.apply {
                if (isLogin()) {
                    addProperty("uid", getUserId().toLong())
                }
            }

            addProperty("scheduleId", scheduleId)
        }
        LogUtils.d("oyoung", "getShareRoomUrl--->$params")
        return api.getShareRoomUrl(params)
    }

    fun createFission(courseType: Int, scheduleId: String, source: String): Observable<HttpResult<FissionInfo>> {
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
            // The caller's course type is reduced to two codes: 13 becomes 2 and any other value
            // becomes 1. For example, courseType=7 sends courseType=1.
            addProperty("courseType", if (courseType == 13) 2 else 1)
            addProperty("scheduleId", scheduleId)
            addProperty("source", source)
        }
        LogUtils.d("oyoung", "createFission--->$params")
        return api.createFission(params)
    }

    fun startFission(fissionId: Int): Observable<HttpResult<Any>> {
        // Sends only fissionId, with no user field.
        val params = JsonObject().apply {
            addProperty("fissionId", fissionId)
        }
        return api.startFission(params)
    }

    fun reservation(
        id: Int,
        cid: Int,
        classPrice: Double,
        courseStartTime: String?,
        courseEndTime: String?,
        courseOrderName: String,
        studioId: Int,
        courseTypeId: Int,
        useLkvip: Int?,
        tradCourseTypeCode: String,
        couponType: String?,
        couponTicketNum: String?,
        packet: PlanPacket?,
        seatUniqueId: String?,
        userEquityId: String?,
        useBalance: Int,
        isUseCoin: Int,
        isUseUserBusinessAccountBalance: Int
    ): Observable<HttpResult<OrderNumberResult>> {
        // Every argument is written, including the nullable ones, which addProperty stores as
        // JsonNull instead of leaving out. cityId and the coordinates come from LocationStatic at
        // call time, and tradChannelCode is fixed.
        val params = JsonObject().apply {
            addProperty("cityId", LocationStatic.cityId)
            addProperty("latitude", LocationStatic.latitude)
            addProperty("longitude", LocationStatic.longitude)
            addProperty("id", id)
            addProperty("cid", cid)
            addProperty("classPrice", classPrice)
            addProperty("courseStartTime", courseStartTime)
            addProperty("courseEndTime", courseEndTime)
            addProperty("courseOrderName", courseOrderName)
            addProperty("studioId", studioId)
            addProperty("courseTypeId", courseTypeId)
            addProperty("useLkvip", useLkvip)
            addProperty("tradCourseTypeCode", tradCourseTypeCode)
            addProperty("tradChannelCode", "channel_club_app")
            addProperty("seatUniqueId", seatUniqueId)
            addProperty("userEquityId", userEquityId)
            addProperty("couponType", couponType)
            addProperty("couponTicketNum", couponTicketNum)
            addProperty("useBalance", useBalance)
            addProperty("isUseCoin", isUseCoin)
            addProperty("isUseUserBusinessAccountBalance", isUseUserBusinessAccountBalance)
            // schemeCourseId is added only when a packet is given and its isSelect is true. A null
            // or unselected packet sends no schemeCourseId key.
            if (packet != null) {
                if (packet.isSelect)
                    addProperty("schemeCourseId", packet.schemeCourseId)
            }
        }
        return cloudApi.reservation(params)
    }

    fun orderReservation(orderNum: String): Observable<HttpResult<PayResultData>> {
        // Sends the order number with the current city and coordinates. orderPrivateReservation
        // posts to the same cloud endpoint with a much larger body.
        val params = JsonObject().apply {
            addProperty("cityId", LocationStatic.cityId)
            addProperty("latitude", LocationStatic.latitude)
            addProperty("longitude", LocationStatic.longitude)
            addProperty("orderNum", orderNum)
        }
        return cloudApi.orderReservation(params)
    }

    /**
     * cid 场地id
     * buyCoachTime 私教时间段数组
     * couid 优惠券Id
     * couponTicketType 使用优惠券类型的传参
     * price 支付价格
     * lazyBeans 超极豆数量
     * privCourseStartTime 私教课程开始时间
     * privCourseEndTime 私教课程结束时间
     * privateClassId 私教类型id
     * tradCourseTypeCode：中台课程类型编码
     * tradChannelCode：中台渠道编码 传(channel_club_app)
     * userEquityId：用户权益ID
     * orderNum 订单号
     */
    fun orderPrivateReservation(
        buyCoachTime: IntArray,
        privCourseStartTime: String,
        privCourseEndTime: String,
        cid: Int,
        courseOrderName: String,
        privateClassId: Int,
        price: Double,
        studioId: Int,
        couid: String?,
        couponTicketType: String?,
        lazyBeans: Int?,
        course: SmallCourse,
        tradCourseTypeCode: String?,
        userEquityId: String?,
        orderNum: String
    ): Observable<HttpResult<PayResultData>> {

        // The body is built in three stages: core fields, then course location when scene is 4,
        // then trade codes and orderNum. JsonObject.addProperty replaces an existing key, so a
        // value written in a later stage overrides an earlier one.
        val params = JsonObject().apply {
            add("buyCoachTime", JsonArray().apply {
                buyCoachTime.forEach {
                    add(it)
                }
            })
            addProperty("privCourseStartTime", privCourseStartTime)
            addProperty("privCourseEndTime", privCourseEndTime)
            addProperty("cid", cid)
            addProperty("courseOrderName", courseOrderName)
            addProperty("privateClassId", privateClassId)
            addProperty("price", price)
            addProperty("studioId", studioId)

            // uid is read with no login check, as the raw string from getUserId.
            ServiceFactory.get().authService!!.apply {
                addProperty("uid", getUserId())
            }

            // privateClassId 109 sets scene=1. If course.scene is 4, the block below writes
            // scene=4 over it, so the course's scene wins for that case.
            if (privateClassId == 109) {
                addProperty("scene", 1)
            }
            // lazyBeans is always written, and a null is stored as JsonNull. couid and
            // couponTicketType are instead omitted when null.
            addProperty("lazyBeans", lazyBeans)
            if (couid != null) {
                addProperty("couid", couid)
            }
            if (couponTicketType != null) {
                addProperty("couponTicketType", couponTicketType)
            }

        }
        params.toString()

        // Only scene 4 adds the course's own cityId, coordinates and coachPrOrderId. For any other
        // or null scene, this body contains no city or location fields at all.
        when (course.scene) {
            4L -> {
                params.apply {
                    addProperty("cityId", course.cityId)
                    addProperty("latitude", course.latitude)
                    addProperty("longitude", course.longitude)
                    addProperty("coachPrOrderId", course.coachPrOrderId)
                    addProperty("scene", course.scene)
                }
            }
        }
        // These fields are added last on every path. A null tradCourseTypeCode or userEquityId is
        // stored as JsonNull.
        params.apply {
            addProperty("tradCourseTypeCode", tradCourseTypeCode)
            addProperty("tradChannelCode", "channel_club_app")
            addProperty("userEquityId", userEquityId)
            addProperty("orderNum", orderNum)
        }
        return cloudApi.orderReservation(params)
    }


    fun checkCompleteGift(orderId: String): Observable<HttpResultV2<Boolean>> {
        // Unlike the other methods, this one passes the user id and order id as two separate
        // arguments, not as a JSON body. The user id is read with no login check.
        return api.checkCompleteGift(
            ServiceFactory.get().authService!!.getUserId(),
            orderId
        )
    }

    fun getSendGiftsPopup(scheduleId: String): Observable<HttpResultV2<Int>> {
        // type is fixed at 1, and scheduleId is sent as the caller's string without conversion.
        val params = JsonObject().apply {
            addProperty("scheduleId", scheduleId)
            addProperty("type", 1)
        }
        return api.getSendGiftsPopup(params)
    }

    //    查询订单详情
    fun queryOrderDetail(orderNum: String): Observable<HttpResult<OrderDetail>> {
        // Uses the host API and sends only orderNum. cancelOrder below sends the same one-field
        // body to the cloud API.
        return api.queryOrderDetail(JsonObject().apply {
            addProperty("orderNum", orderNum)
        })
    }

    fun cancelOrder(orderNum: String): Observable<HttpResult<String>> {
        // The cancellation is sent to the cloud API with only the order number.
        val params = JsonObject().apply {
            addProperty("orderNum", orderNum)
        }
        return cloudApi.cancelOrder(params)
    }

    fun doChangeCourse(
        id: Int,
        studioId: Int,
        alterStartTime: String,
        alterEndTime: String,
        alterDate: String,
        changedCoachTime: IntArray,
        changeCoachTime: IntArray
    ): Observable<HttpResult<Any>> {
        // Each date string is alterDate, a space, the time, then ":00". For example,
        // alterStartTime "09:30" ends in "09:30:00". The times must therefore be given without
        // seconds, or the string would carry two seconds fields.
        val params = JsonObject().apply {
            addProperty("id", id)
            addProperty("studioId", studioId)
            addProperty("alterStartDate", "$alterDate $alterStartTime:00")
            addProperty("alterEndDate", "$alterDate $alterEndTime:00")
            // Both slot arrays are copied element by element into JSON arrays, in their given
            // order. An empty IntArray sends [].
            add("changedCoachTime", JsonArray().apply {
                changedCoachTime.forEach {
                    add(it)
                }
            })
            add("changeCoachTime", JsonArray().apply {
                changeCoachTime.forEach {
                    add(it)
                }
            })
        }
        params.toString()
        return cloudApi.doChangeCourse(params)
    }

    fun findAllByCoachIdAndCityIdAndLocation(coachId: Int, latitude: String?, longitude: String?, courseTypeId: Int): Observable<HttpResult<List<Studio>>> {
        // latitude and longitude come from the caller, not LocationStatic, while cityId still
        // comes from LocationStatic. courseTypeId 0 omits the key, and a null coordinate is stored
        // as JsonNull.
        val params = JsonObject().apply {
            addProperty("coachId", coachId)
            addProperty("latitude", latitude)
            addProperty("longitude", longitude)
            addProperty("cityId", LocationStatic.cityId)
            if (courseTypeId != 0) {
                addProperty("courseTypeId", courseTypeId)
            }
        }
        LogUtils.d("jean", "findAllByCoachIdAndCityIdAndLocation--->$params")
        return api.findAllByCoachIdAndCityIdAndLocation(params)
    }

    fun getGiveCouponForNew(): Observable<HttpResult<GiveCouponForNew>> {
        // uid is a number and only present for a logged-in user. cityId is always sent.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                if (it.isLogin()) {
                    addProperty("uid", it.getUserId().toLong())
                }
            }
            addProperty("cityId", LocationStatic.cityId)
        }
        LogUtils.d("oyoung", "getGiveCouponForNew--->$params")
        return api.getGiveCouponForNew(params)
    }

    fun getLKVipPayInfo(courseId: Int): Observable<HttpResult<LKVipPayInfoBean>> {
        // The user id is converted with toLong without a login check, so a numeric id is required
        // here.
        val params = JsonObject().apply {
            addProperty("courseId", courseId)
            ServiceFactory.get().authService!!.let {
                addProperty("uid", it.getUserId().toLong())
            }
        }
        return api.getLKVipPayInfo(params)
    }

    fun getLazyBeansChange(event: Int): Observable<HttpResult<ArrayList<LazyBeansChange>>> {
        // Same numeric uid rule as getLKVipPayInfo. event is sent unchanged.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                addProperty("uid", it.getUserId().toLong())
            }
            addProperty("event", event)
        }
        return api.getLazyBeansChange(params)
    }

    fun getLazyBeansForPay(price: Double, cid: Int, targetId: Int, type: Int): Observable<HttpResult<LazyBeansPay>> {
        // Uses the same type-to-key rule as queryPayInfo: 1 sends courseTypeId, 3 sends courseId,
        // and any other type drops targetId. No studio or city is sent.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                addProperty("uid", it.getUserId().toLong())
            }
            addProperty("cid", cid)
            addProperty("price", price)
            addProperty("type", type)
            if (type == 1) {
                addProperty("courseTypeId", targetId)
            }
            if (type == 3) {
                addProperty("courseId", targetId)
            }
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "getLazyBeansForPay === $params")
        return api.getLazyBeansForPay(params)
    }

    fun getPreBuyOrderForPay(orderNum: String, payPrice: Double, payType: Int): Observable<HttpResult<PrePayNewResult>> {
        // The same order number goes under both orderId and orderNum. payType -1 omits the key.
        // spbillCreateIp is the device address that IPUtils.getHostIP returns at call time, and
        // the channel code is fixed.
        val params = JsonObject().apply {
            addProperty("orderId", orderNum)
            addProperty("orderNum", orderNum)
            if (payType != -1) {
                addProperty("payType", payType)
            }
            addProperty("payPrice", payPrice)
            addProperty("spbillCreateIp", IPUtils.getHostIP())
            addProperty("tradChannelCode", "channel_club_app")
        }
        return cloudApi.prePay(params)
    }

    fun lockSeat(uid: String, courseId: Int, seatUniqueId: String): Observable<HttpResult<String>> {
        // All three identifiers, including uid, come from the caller. Nothing is read from shared
        // state.
        val params = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("courseId", courseId)
            addProperty("seatUniqueId", seatUniqueId)
        }
        params.toString()
        return cloudApi.lockSeat(params)
    }

    fun queryCoachRelease(uid: String, coachId: Int, courseId: Int, releaseDate: String, scheduleType: Int, studioId: Int?): Observable<HttpResult<ReserveTimeResult>> {
        // Every value comes from the caller. studioId is nullable and always written, so a null
        // becomes JsonNull.
        val params = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("coachId", coachId)
            addProperty("courseId", courseId)
            addProperty("releaseDate", releaseDate)
            addProperty("scheduleType", scheduleType)
            addProperty("studioId", studioId)
        }
        LogUtils.d("oyoung", "queryCoachRelease--->$params")
        return api.queryCoachRelease(params)
    }

    fun queryCouponListForPay(uid: String, cid: Int, price: Double, type: Int, targetId: Int, studioId: Int): Observable<HttpResult<CouponsResult>> {
        // Same rules as queryPayInfo: type 1 or 3 chooses the targetId key, and studioId -1 omits
        // the studio. uid comes from the caller, not the auth service, and no city or filter flags
        // are sent.
        val params = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("cid", cid)
            addProperty("price", price)
            addProperty("type", type)
            if (type == 1) {
                addProperty("courseTypeId", targetId)
            }
            if (type == 3) {
                addProperty("courseId", targetId)
            }
            if (studioId != -1) {
                addProperty("studioId", studioId)
            }
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "queryCouponListForPay == $params")
        return api.queryCouponListForPay(params)
    }

    fun queryGroupDanceSeatInfo(courseId: Int): Observable<HttpResult<SeatResult>> {
        // The log line prints only courseId, because the body holds nothing else.
        val params = JsonObject().apply {
            addProperty("courseId", courseId)
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "queryGroupDanceSeatInfo === $courseId")
        return api.queryGroupDanceSeatInfo(params)
    }

    fun getPrivateCourseReserverOrderNumber(
        buyCoachTime: IntArray,
        privCourseStartTime: String,
        privCourseEndTime: String,
        cid: Int,
        courseOrderName: String,
        privateClassId: Int,
        price: Double,
        studioId: Int,
        couid: String?,
        couponTicketType: String?,
        lazyBeans: Int?,
        course: SmallCourse,
        tradCourseTypeCode: String?,
        userEquityId: String?
    ): Observable<HttpResult<OrderNumberResult>> {

        // The body matches orderPrivateReservation's except that it has no orderNum. It is posted
        // to the cloud reservation endpoint that reservation uses, and returns an
        // OrderNumberResult.
        val params = JsonObject().apply {
            add("buyCoachTime", JsonArray().apply {
                buyCoachTime.forEach {
                    add(it)
                }
            })
            addProperty("privCourseStartTime", privCourseStartTime)
            addProperty("privCourseEndTime", privCourseEndTime)
            addProperty("cid", cid)
            addProperty("courseOrderName", courseOrderName)
            addProperty("privateClassId", privateClassId)
            addProperty("price", price)
            addProperty("studioId", studioId)

            ServiceFactory.get().authService!!.getUserId().let {
                addProperty("uid", it)
            }

            if (privateClassId == 109) {
                addProperty("scene", 1)
            }
            addProperty("lazyBeans", lazyBeans)
            if (couid != null) {
                addProperty("couid", couid)
            }
            if (couponTicketType != null) {
                addProperty("couponTicketType", couponTicketType)
            }

        }
        params.toString()

        // The outer null check changes nothing, since when would skip a null anyway. Only scene 4
        // adds the course location and writes scene over any scene=1 set for privateClassId 109.
        course.scene.let {
            if (it != null) {
                when (it) {
                    4L -> {
                        params.apply {
                            addProperty("cityId", course.cityId)
                            addProperty("latitude", course.latitude)
                            addProperty("longitude", course.longitude)
                            addProperty("coachPrOrderId", course.coachPrOrderId)
                            addProperty("scene", course.scene)
                        }
                    }
                }
            }

        }

        params.apply {
            addProperty("tradCourseTypeCode", tradCourseTypeCode)
            addProperty("tradChannelCode", "channel_club_app")
            addProperty("userEquityId", userEquityId)
        }

        return cloudApi.reservation(params)
    }

    //团课下单
    fun getGroupDanceReserverOrderNumber(
        id: Int,
        courseTypeId: Int,
        courseOrderName: String,
        courseStartTime: String?,
        courseEndTime: String?,
        studioId: Int,
        cid: Int,
        uid: String,
        classPrice: Double,
        couponType: String?,
        couponTicketNum: String?,
        seatUniqueId: String?,
        lazyBeans: Int?,
        useLkvip: Int?,
        packet: PlanPacket?

    ): Observable<HttpResult<OrderNumberResult>> {
        // This goes to the host API, not the cloud reservation endpoint. uid is the caller's
        // string, and every nullable field is written as given, so a null becomes JsonNull. No
        // location or channel code is sent, and schemeCourseId follows the same packet rule as
        // reservation.
        val params = JsonObject().apply {
            addProperty("studioId", studioId)
            addProperty("id", id)
            addProperty("courseStartTime", courseStartTime)
            addProperty("courseEndTime", courseEndTime)
            addProperty("courseTypeId", courseTypeId)
            addProperty("courseOrderName", courseOrderName)
            addProperty("cid", cid)
            addProperty("uid", uid)
            addProperty("classPrice", classPrice)
            addProperty("couponType", couponType)
            addProperty("couponTicketNum", couponTicketNum)
            addProperty("seatUniqueId", seatUniqueId)
            addProperty("lazyBeans", lazyBeans)
            addProperty("useLkvip", useLkvip)
            if (packet != null) {
                if (packet.isSelect) {
                    addProperty("schemeCourseId", packet.schemeCourseId)
                }
            }
        }
        LogUtils.d("jean", "getGroupDanceReserverOrderNumber--->$params")
        return api.getGroupDanceReserverOrderNumber(params)
    }

    fun getFitCampCourseReserverOrderNumber(uid: String, courseId: Int, payType: Int, couponTicketNum: String?, lazyBean: Int?): Observable<HttpResult<OrderNumberResult>> {
        // couponTicketNum and lazyBean are omitted when null, unlike the group-course body, where
        // nulls are written.
        return api.getFitCampCourseReserverOrderNumber(JsonObject().apply {
            addProperty("uid", uid)
            addProperty("courseId", courseId)
            addProperty("payType", payType)
            if (couponTicketNum != null) {
                addProperty("couponTicketNum", couponTicketNum)
            }
            if (lazyBean != null) {
                addProperty("lazyBean", lazyBean)
            }

        })
    }

    fun reserveTime(sceneType: Int, scheduleTime: String, userCourseId: Int, scheduleId: Int): Observable<HttpResultV2<ReserveTimeData>> {
        // scheduleId 0 omits the key. The other three values are always sent, and the response
        // uses the HttpResultV2 wrapper.
        val params = JsonObject().apply {
            addProperty("sceneType", sceneType)
            addProperty("scheduleTime", scheduleTime)
            addProperty("userCourseId", userCourseId)
            if (scheduleId != 0) {
                addProperty("scheduleId", scheduleId)
            }
        }
        return cloudApi.reserveTime(params)
    }

    fun preOrderConfirm(cid: Int,
                        courseTypeId: Int?,
                        courseId: Int?,
                        price: Double,
                        type: Int,
                        couponNum: String,
                        couponType: String,
                        useLkvip: Int,
                        userEquityId: String?,
                        selectedCoin: Int,
                        selectedBusinessBalance: Int,
                        useBalance: Int): Observable<HttpResult<PreOrder>> {

        // uid is the raw string from getUserId, with no login check. cityId comes from
        // LocationStatic at call time.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.let {
                it.getUserId().let { userId ->
                    addProperty("uid", userId)
                }
            }
            addProperty("cid", cid)
            addProperty("cityId", LocationStatic.cityId)
            // courseId and courseTypeId are nullable and always written, so the one not in use is
            // sent as JsonNull.
            addProperty("courseId", courseId)
            addProperty("courseTypeId", courseTypeId)
            addProperty("price", price)
            addProperty("type", type)
            // couponNum and couponType are omitted when empty, so an empty string means no coupon.
            if (couponNum.isNotEmpty()) addProperty("couponNum", couponNum)
            if (couponType.isNotEmpty()) addProperty("couponType", couponType)

            // useLazyBeans is always 0. useBalance is written twice, as useBalance and
            // selectedUseBalance, so those two keys always match.
            addProperty("useLazyBeans", 0)
            addProperty("useLkvip", useLkvip)
            addProperty("useBalance", useBalance)
            addProperty("userEquityId", userEquityId)

            addProperty("selectedUseBalance", useBalance)
            addProperty("selectedUseCoin", selectedCoin)
            addProperty("selectedUserBusinessAccountBalance", selectedBusinessBalance)
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "preOrderConfirm === $params")
        return cloudApi.preOrderConfirm(params)
    }

    //申请退款
    fun getRefundRequest(orderNum: String): Observable<HttpResult<Any>> {
        // Sends only the order number. The response payload is untyped (Any).
        val params = JsonObject().apply {
            addProperty("orderNum", orderNum)
        }
        return api.refundRequest(params)
    }

    //获取预退款信息
    fun getPreRefundRequest(orderNum: String): Observable<HttpResult<RefundRequestBean>> {
        // Same one-field body as getRefundRequest, sent to the pre-refund endpoint.
        val params = JsonObject().apply {
            addProperty("orderNum", orderNum)
        }
        return api.preRefundRequest(params)
    }

    fun queryGuideConfig(type: Int): Observable<HttpResult<GuideHintBean>> {
        // uid is added as a string, not a number, and only when logged in. type is always sent.
        val params = JsonObject().apply {
            ServiceFactory.get().authService!!.apply {
                if (isLogin()) {
                    addProperty("uid", getUserId())
                }
            }
            addProperty("type", type)

        }
        return api.queryGuideConfig(params)
    }

    fun queryUserBalance(uid:String):Observable<HttpResult<BalanceInfo>>{
        // uid comes from the caller, not the auth service, and is the only field in the body.
        val params = JsonObject().apply {
            addProperty("uid",uid)
        }
        params.toString()
        return api.queryUserBalance(params)
    }
}

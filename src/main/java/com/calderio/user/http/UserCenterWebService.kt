/*
 * Builds JSON request bodies for user-account, order, payment, coupon, message and training-report
 * calls, and hands each one to a Retrofit service proxy. Each method returns the resulting RxJava
 * Observable unchanged, so callers choose threading and when to subscribe. Three proxies share the
 * work: the host proxy handles most calls, the cloud proxy handles payment info, pre-pay and order
 * cancellation, and the heart-rate proxy handles only heart-rate uploads. Many bodies read the
 * current user id from the auth service and the city from LocationStatic when the method runs, so
 * they reflect the state at that moment rather than at subscription time. A single shared instance
 * is reached through getInstance.
 */
package com.calderio.user.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.AssessBean
import com.calderio.user.models.AssessCountBean
import com.calderio.user.models.CdKey
import com.calderio.user.models.CoachBean
import com.calderio.user.models.CouponNew
import com.calderio.user.models.ExchangeResultBean
import com.calderio.user.models.GiveCouponForNew
import com.calderio.user.models.HasInBodyResult
import com.calderio.user.models.LazyBeansChange
import com.calderio.user.models.LazyPointBean
import com.calderio.user.models.MermberPrivateBean
import com.calderio.user.models.MyOrderBean
import com.calderio.user.models.OrderDetailBean
import com.calderio.user.models.PayBean
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.PrePayNewResult
import com.calderio.data.dto.QiniuResult
import com.calderio.reserver.models.StudioBean
import com.calderio.user.models.TrainingReportCountBean
import com.calderio.user.models.UserLKVipInfoBean
import com.calderio.user.models.UserMsgBean
import com.calderio.user.models.UserTrainingReportBean
import com.calderio.user.models.WorkoutHistoryBean
import com.calderio.basicres.utils.IPUtils

import java.util.ArrayList
import java.util.HashMap

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import io.reactivex.Observable

/**
 * The private constructor forces every caller through getInstance, so all requests share the same
 * three proxies.
 */
class UserCenterWebService private constructor(){

    /**
     * Host-backed proxy used by nearly every method; the init block forces it to be created while
     * the instance is being built.
     */
    private val api by lazy {
        api()
    }
    /**
     * Created from the cloud Retrofit only on first use, because init does not touch it; only
     * queryPayInfo, getCourseForPay and cancelOrder call it.
     */
    private val cloudApi by lazy {
        cloudApi()
    }
    /**
     * Declared with the same UserCenterApis interface as api but created from a separate
     * heart-rate Retrofit instance, so the same declarations go through different client settings;
     * only uploadHeartRate uses it.
     */
    private val heartApi by lazy {
        heartApi()
    }

    /**
     * Touching the lazy properties here builds the host and heart-rate proxies during
     * construction, so the first request does not pay that cost; cloudApi is left out and stays
     * deferred.
     */
    init {
        api
        heartApi
    }

    /**
     * Used only to serialize the heart-rate content map; its pretty-printing whitespace is lost
     * because uploadHeartRate parses the string back into a JsonElement.
     */
    val PRETTY_GSON: Gson by lazy {
        GsonBuilder().setPrettyPrinting().create()
    }

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first calls to getInstance block until one
         * construction finishes, so every caller gets the same object.
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            instance()
        }
        fun getInstance(): UserCenterWebService = sharedInstance

        private fun instance(): UserCenterWebService {
            return UserCenterWebService()
        }

        /**
         * These factories live in the companion and hold no instance state; each call builds a new
         * proxy, so the lazy properties above are what keep one proxy per instance.
         */
        private fun cloudApi(): UserCloudApi {
            return RetrofitHelper.getCloudRetrofit().create(UserCloudApi::class.java)
        }
        private fun heartApi(): UserCenterApis {
            return RetrofitHelper.getHeartRateRetrofit().create(UserCenterApis::class.java)
        }


        private fun api(): UserCenterApis {
            return RetrofitHelper.getHostRetrofit().create(UserCenterApis::class.java)
        }
    }
    /**
     * The mobile number goes in the JSON body, while the captcha result and scene id go as request
     * headers through the map passed alongside it.
     */
    fun getSmsCode(mobile: String, captchaVerifyParam: String, sceneId: String): Observable<HttpResult<Any>> {
        val params = JsonObject()
        params.addProperty("mobile", mobile)
        val headers = HashMap<String, String>()
        headers["captchaVerifyParam"] = captchaVerifyParam
        headers["sceneId"] = sceneId
        return api.getSmsCode(params, headers)
    }

    /**
     * Sends the mobile and the entered code together so the server can check them as a pair; the
     * result type is a String payload.
     */
    fun verifySmsCode(mobile: String, verifCode: String): Observable<HttpResult<String>> {
        val params = JsonObject()
        params.addProperty("mobile", mobile)
        params.addProperty("verifCode", verifCode)
        return api.verifySmsCode(params)
    }

    /**
     * Builds the third-party login body: toRegister is fixed at 2, cityId is read when the method
     * runs, and the identity fields are copied through as given.
     */
    fun getUserInfoByQQLogin(
        petName: String,
        defaultPhoto: String,
        thirdUUID: String,
        uniqueIdentificationCode: String,
        thirdType: Int,
        thirdUnionID: String,
        source: Int,
        verifCode: String,
        mobile: String,
        channelId: String?
    ): Observable<HttpResult<UserBean>> {
        val params = JsonObject()
        params.addProperty("petName", petName)
        params.addProperty("defaultPhoto", defaultPhoto)
        params.addProperty("toRegister", 2)
        params.addProperty("thirdType", thirdType)
        params.addProperty("uniqueIdentificationCode", uniqueIdentificationCode)// 第三方分配的唯一code
        params.addProperty("thirdUUID", thirdUUID)// 第三方分配的用户唯一标识
        params.addProperty("verifCode", verifCode)
        params.addProperty("mobile", mobile)//手机号
        params.addProperty("cityId", LocationStatic.cityId)
        // thirdOpenID depends on thirdType: for type 1 it is blanked, and for any other type it
        // repeats thirdUUID. For example, thirdType 2 with thirdUUID "abc" sends thirdOpenID
        // "abc".
        if (thirdType == 1) {
            params.addProperty("thirdOpenID", "")
        } else {
            params.addProperty("thirdOpenID", thirdUUID)
        }
        params.addProperty("thirdUnionID", thirdUnionID)
        // source is only sent when it equals 1; any other value leaves the key out of the body.
        if (source == 1)
            params.addProperty("source", source)
        // A null channelId leaves the key out instead of sending JSON null.
        if (channelId != null) {
            params.addProperty("channelId",channelId)
        }
        LogUtils.log(3, LogUtils.TAG, " 第三方登录请求 param: $params")
        return api.thirdPartLogin(params)
    }

    /**
     * 检查是否有未读消息
     * @return Observable<HttpResult<Int>>
     */
    fun checkMsgUnRead(): Observable<HttpResult<Int>> {
        // uid is sent as the string the auth service returns, and appId is fixed at 1, which is
        // the same value getUserMsg uses.
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService.getUserId())
        params.addProperty("appId", 1)
        return api.checkUserMsgStatus(params)
    }

    /**
     * 心率数据上报
     */
    fun uploadHeartRate(heartRate: Int): Observable<HttpResult<Any>> {
        // uid is converted with String.toLong, so an empty or non-numeric user id throws
        // NumberFormatException before any request is built.
        val params = JsonObject()
        params.addProperty("msgType",2)
        params.addProperty("uid", ServiceFactory.get().authService.getUserId().toLong())
        // The map is serialized and then parsed back so that content is a nested JSON object
        // rather than a quoted string. For example:
        // {"msgType":2,"uid":123,"content":{"hr":80,"time":1700000000000}}. HashMap does not fix
        // the key order inside content.
        val parser = JsonParser()
        val map = HashMap<String,Any>()
        map["hr"] = heartRate
        map["time"] = System.currentTimeMillis()
        val content: String = PRETTY_GSON.toJson(map)
        params.add("content", parser.parse(content))
        Logger.i("uploadHeartRate--->$params")
        return heartApi.uploadHeartRate(params)
    }

    /**
     * 获取用户个人信息数据
     */
    fun getUserData(): Observable<HttpResult<UserBean>> {
        // uid is added only while the user is logged in, so a logged-out call sends only cityId.
        val params = JsonObject()
        if (ServiceFactory.get().authService.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService.getUserId())
        }
        params.addProperty("cityId", LocationStatic.cityId)
        params.toString()
        return api.getUserData(params)
    }

    /**
     * 获取用户个人信息数据
     * @param uid String 用户uid
     */
    fun getUserData(uid: String): Observable<HttpResult<UserBean>> {
        // Unlike the no-argument overload, this one always sends the uid it is given, whatever the
        // login state.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("cityId", LocationStatic.cityId)
        params.toString()
        return api.getUserData(params)
    }

    /**
     * 获取固定形式的Token
     */
    fun getUpToken(): Observable<HttpResult<QiniuResult>> {
        val params = JsonObject()
        params.addProperty("json", "")
        return api.getToken(params)
    }

    /**
     * 绑定手机
     */
    fun bindMobileNum(mobile: String, verifCode: String, type: Int): Observable<HttpResult<UserBean>> {
        // uid comes from the current session, while mobile, code and type are passed through
        // unchanged.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId()
        )
        params.addProperty("mobile", mobile)
        params.addProperty("verifCode", verifCode)
        params.addProperty("type", type)
        Logger.i("bindMobileNum === $params")
        return api.bindMobile(params)
    }

    /**
     * 绑定第三方账号
     */
    fun bindThirdAccount(mobile: String, thirdType: Int, thirdUUID: String): Observable<HttpResult<String>> {
        // No uid is sent; the account is identified only by the mobile number together with the
        // third-party type and UUID.
        val params = JsonObject()
        params.addProperty("mobile", mobile)
        params.addProperty("thirdType", thirdType)
        params.addProperty("thirdUUID", thirdUUID)
        return api.thirdPartBind(params)
    }

    /**
     * 获取用户LK训信息
     */
    fun getUserLKVipInfo(): Observable<HttpResult<UserLKVipInfoBean>> {
        // uid is sent as a number, so, as in uploadHeartRate, a non-numeric or empty user id
        // throws before the request is built.
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService.getUserId().toLong())
        params.addProperty("cityId", LocationStatic.cityId)
        return api.getLKVipInfo(params)
    }

    /**
     * 获取用户运动情况统计
     */
    fun getUserCountAsses(): Observable<HttpResult<AssessCountBean>> {
        // uid is sent as a string here, while some other methods send it as a Long.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId()
        )
        return api.getUserCountAssess(params)
    }

    /**
     * 检测兑换码
     */
    fun checkCdkey(cdkeyNumber: String, oneToMany: Int, activityId: Int): Observable<HttpResult<CdKey>> {
        // uid is added only when the session has a non-empty id, so a code can be checked while
        // logged out. An activityId of -1 leaves that key out; for example, checkCdkey("X", 1, -1)
        // sends only uid, cdkeyNumber, oneToMany and cityId.
        val params = JsonObject()
        if (!ServiceFactory.get().authService.getUserId().isNullOrEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService.getUserId())
        }
        params.addProperty("cdkeyNumber", cdkeyNumber)
        params.addProperty("oneToMany", oneToMany)
        if(activityId != -1) {
            params.addProperty("activityId", activityId)
        }
        params.addProperty("cityId", LocationStatic.cityId)
        Logger.i("devuser", "checkCdkey--->$params")
        return api.checkCdkey(params)
    }

    /**
     * 激活兑换码
     */
    fun exchangeCdkey(cdkeyNumber: String, version: String): Observable<HttpResult<ExchangeResultBean>> {
        // Follows the same uid rule as checkCdkey and also sends the caller-supplied version
        // string.
        val params = JsonObject()
        if (!ServiceFactory.get().authService.getUserId().isNullOrEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService.getUserId())
        }
        params.addProperty("cdkeyNumber", cdkeyNumber)
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("version", version)
        Logger.i("devuser", "exchangeCdkey--->$params")
        return api.exchangeCdkey(params)
    }

    /**
     * uid is converted to Long only after the empty check, so a logged-out call sends an empty
     * body instead of throwing.
     */
    fun getAssessReport(): Observable<HttpResult<AssessBean>> {
        val params = JsonObject()
        if (!ServiceFactory.get().authService.getUserId().isNullOrEmpty()) {
            params.addProperty("uid", ServiceFactory.get().authService.getUserId().toLong())
        }
        Logger.i("getAssessReport === $params")
        return api.getAssessReport(params)
    }

    /**
     * 获取用户订单列表
     */
    fun getUserOrderList(orderState: Int?, currentPage: Int?, pageSize: Int?): Observable<HttpResult<ArrayList<MyOrderBean>>> {
        // The paging and state arguments are nullable, and Gson's addProperty stores a null Number
        // as JsonNull in the object.
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService.getUserId())
        params.addProperty("orderState", orderState)
        params.addProperty("currentPage", currentPage)
        params.addProperty("pageSize", pageSize)
        Logger.i("getUserOrderList === $params")
        return api.getUserOrderList(params)
    }

    /**
     * 更新user信息
     */
    fun getLatestUserInfo(uid: String, key: String, value: String): Observable<HttpResult<UserBean>> {
        // Sends exactly one profile field, named by key. For example, key "petName" with value
        // "Tom" sends {"uid":"…","petName":"Tom"}. If key is "uid", it replaces the uid added on
        // the previous line.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty(key, value)
        return api.updateUserInfo(params)
    }

    /**
     * 获取订单详情
     */
    fun getUserOrderDetail(orderNum: String, state: Int): Observable<HttpResult<OrderDetailBean>> {
        // The body carries only the order number.
        val params = JsonObject()
        params.addProperty("orderNum", orderNum)
        Logger.i("devuser", "getUserOrderDetail--->$orderNum")
        return api.getUserOrderDetail(params)
    }

    /**
     * 获取用户训练历史
     * @param currentPage 当前页码
     * @param pageSize 每页信息条数
     */
    fun getWorkoutHistoryList(currentPage: Int?, pageSize: Int?): Observable<HttpResult<ArrayResult<WorkoutHistoryBean>>> {
        // uid comes from the session; null page arguments become JsonNull entries, as in
        // getUserOrderList.
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService.getUserId())
        params.addProperty("currentPage", currentPage)
        params.addProperty("pageSize", pageSize)
        Logger.i("getWorkoutHistoryList === $params")
        return api.getWorkoutHistoryList(params)
    }

    /**
     * The server returns a list, and the body holds only the session uid.
     */
    fun isPrivateMember(): Observable<HttpResult<ArrayList<MermberPrivateBean>>> {
        val params = JsonObject()
        params.addProperty("uid", ServiceFactory.get().authService.getUserId())
        Logger.i("isPrivateMember === $params")
        return api.isPrivateMember(params)
    }

    /**
     * The user id goes under receiveUserId rather than uid, with appId fixed at 1, matching
     * checkMsgUnRead.
     */
    fun getUserMsg(currentPage: Int?, pageSize: Int?): Observable<HttpResult<ArrayResult<UserMsgBean>>> {
        val params = JsonObject()
        params.addProperty("receiveUserId", ServiceFactory.get().authService.getUserId())
        params.addProperty("appId", 1)
        params.addProperty("currentPage", currentPage)
        params.addProperty("pageSize", pageSize)
        Logger.i("getUserMsg === $params")
        return api.getUserMsg(params)
    }

    fun updateMsgState(id: Int, inforStatus: Int): Observable<HttpResult<Any>> {
        val params = JsonObject()
        params.addProperty("id", id)
        params.addProperty("inforStatus",2)
        Logger.i("updateMsgState === $params")
        return api.updateMsgState(params)
    }

    /**
     * 查询用户是否有体测报告
     */
    fun getUserHasInBodyTest(uid: String): Observable<HttpResult<HasInBodyResult>> {
        // Takes uid explicitly instead of reading the session, so it can be called for any user
        // id.
        val params = JsonObject()
        params.addProperty("uid", uid)
        return api.getUserHasInBodyTest(params)
    }

    /**
     * 同步体测报告
     */
    fun syncInBodyReport(uid: String): Observable<HttpResult<String>> {
        // Uses an explicit uid like getUserHasInBodyTest; the result payload is a String.
        val params = JsonObject()

        params.addProperty("uid", uid)

        return api.syncInBodyReport(params)
    }

    /**
     * 扫描教练码，获取体测报告
     *
     * @param uid 用户id
     * @param scanId 扫描的id
     * @param cid 扫描的教练id
     */
    fun scanCoachInBodyQRCode(uid: String, scanId: String, cid: String): Observable<HttpResult<String>> {
        // The three identifiers are passed through unchanged, and the server uses them to link the
        // scanned coach code to this user.
        val params = JsonObject()

        params.addProperty("uid", uid) // 用户id
        params.addProperty("scanId", scanId) // 扫描码信息
        params.addProperty("cid", cid) // 教练id

        params.toString()

        return api.scanCoachInBodyQRCode(params)
    }

    /**
     * 获取支付成功链接
     */
    fun getPaySuccessLink(orderNum: String): Observable<HttpResult<PayBean>> {
        // Looks up the result by order number alone; no session data is added.
        val params = JsonObject()
        params.addProperty("orderNum", orderNum)
        return api.getPaySuccessLink(params)
    }

    /**
     * 获取用户预约的教练和课程信息
     * @param cid 教练id
     * @param courseTypeId 团课课程id
     */
    fun verifyCourseInfo(cid: Long, courseTypeId: Int?): Observable<HttpResult<CoachBean>> {
        // A null courseTypeId is stored as JsonNull, while cid is always sent as a number.
        val params = JsonObject()
        params.addProperty("cid", cid)
        params.addProperty("courseTypeId", courseTypeId)
        return api.verifyCourseInfo(params)
    }

    /**
     * 申请退款
     */
    fun onDropOrder(orderNum: String, refundDesc: String, refundDescType: String): Observable<HttpResult<Any>> {
        // An empty refund reason or reason type leaves that key out, so the server only receives
        // the order number in that case.
        val params = JsonObject()
        params.addProperty("orderNum", orderNum)
        if (refundDesc.isNotEmpty()) {
            params.addProperty("refundDesc", refundDesc)
        }
        if (refundDescType.isNotEmpty()) {
            params.addProperty("refundDescType", refundDescType)
        }
        Logger.i("onDropOrder === $params")
        return api.refundRequest(params)
    }

    /**
     * 预退款请求
     */
    fun onDropRequestOrder(orderNum: String): Observable<HttpResult<CoachBean.RefundRequestBean>> {
        // Sends only the order number; the response type is RefundRequestBean, which is separate
        // from the CoachBean returned by verifyCourseInfo.
        val params = JsonObject()
        params.addProperty("orderNum", orderNum)
        return api.preRefundRequest(params)
    }

    /**
     * 修改密码
     */
    fun passwordResetRe(oldPassword: String, payPassword: String): Observable<HttpResult<String>> {
        // Both passwords are sent exactly as passed in, with the session uid; no transformation
        // happens in this method.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId()
        )
        params.addProperty("oldPassword", oldPassword)
        params.addProperty("payPassword", payPassword)
        return api.passwordResetRe(params)
    }

    /**
     * 上传意见反馈信息
     * @param queCode 手机型号码
     * @param contactWay 联系方式
     * @param description 意见描述
     * @param imageOne 图片地址--选填
     * @param imageTwo 图片图片--选填
     * @param imageThree 图片地址--选填
     */
    fun uploadSuggestion(
        queCode: String, contactWay: String, description: String, imageOne: String,
        imageTwo: String, imageThree: String
    ): Observable<HttpResult<Any>> {
        // Every image field is always sent, including empty strings, so the server gets all six
        // keys whatever the caller fills in.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId()
        )
        params.addProperty("queCode", queCode)
        params.addProperty("contactWay", contactWay)
        params.addProperty("description", description)
        params.addProperty("imageOne", imageOne)
        params.addProperty("imageTwo", imageTwo)
        params.addProperty("imageThree", imageThree)
        return api.uploadSuggestion(params)
    }


    /**
     * 用户领取优惠券
     */
    fun batchGiftCoupon(params: JsonObject): Observable<HttpResult<Any>> {
        // The caller builds the whole body; this method adds nothing to it.
        return api.batchGiftCoupons(params)
    }

    /**
     * 获取优惠券列表
     * @param uid 用户id
     * @param status 状态 null 可用 -》1， 不可用 -》 2， 所有优惠券 -》 3
     */
    fun getCoupon(uid: String, status: Int): Observable<HttpResult<List<CouponNew>>> {
        // A status of 3 leaves the key out, and any other value is sent as is. For example,
        // getCoupon("42", 3) sends {"uid":"42"}, while getCoupon("42", 1) sends
        // {"uid":"42","status":1}.
        val params = JsonObject()
        params.addProperty("uid", uid)
        if (status != 3) {
            params.addProperty("status", status)
        }
        Logger.i("devuser", "getCoupon--->$params")
        return api.queryMoneyCouponByParameterNew(params)
    }

    fun getHealthGradesList(): Observable<HttpResult<UserBean.DictMapBean>> {
        // Sends an empty body; the response is a DictMapBean nested in UserBean.
        val params = JsonObject()
        return api.getGoalsGradeList(params)
    }

    /**
     * 扫码上线下核销
     */
    fun onWriteOff(): Observable<HttpResult<Any>> {
        // uid is added only for a non-empty session id; otherwise an empty body is sent.
        val params = JsonObject()
        val userId = ServiceFactory.get().authService.getUserId()
        if (userId.isNullOrEmpty().not()) {
            params.addProperty("uid", userId)
        }
        return api.onWriteOff(params)
    }

    /**
     * 获取订单支付信息--Cloud
     */
    fun queryPayInfo(orderNum: String): Observable<HttpResult<PayInfoBean>> {
        // Goes to the cloud proxy, with uid, cityId and order number taken when the method runs.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId()
        )
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("orderNum", orderNum)
        LogUtils.d("devuser", "queryPayInfo-->$params")
        return cloudApi.queryPayInfo(params)
    }

    /**
     * 查询订单红包
     */
    fun queryRedPacket(orderNum: String): Observable<HttpResult<CoachBean.RedPacket>> {
        val params = JsonObject()
        params.addProperty("orderNum", orderNum)
        Logger.i("orderNum === $orderNum")
        return api.queryRedPacket(params)
    }

    /**
     * 第一次下单，获取优惠券
     */
    fun getGiveCouponForNew(): Observable<HttpResult<GiveCouponForNew>> {
        // uid is added only when logged in and is converted to Long, so a logged-in session with a
        // non-numeric id throws; cityId is always sent.
        val params = JsonObject()
        if (ServiceFactory.get().authService.isLogin()) {
            params.addProperty("uid", ServiceFactory.get().authService.getUserId().toLong())
        }
        params.addProperty("cityId", LocationStatic.cityId)
        LogUtils.d("devuser", "getGiveCouponForNew--->$params")
        return api.getGiveCouponForNew(params)!!
    }

    /**
     * 生成预支付信息
     */
    fun getCourseForPay(
        orderId: String,
        payType: Int,
        payPrice: Double,
        costBalance: Double?,
        convert: Int,
        periods: Int
    ): Observable<HttpResult<PrePayNewResult>> {
        // The same orderId value is sent under both orderId and orderNum. periods is included only
        // when payType is 15, and for every other payType the periods argument is ignored. The
        // client IP is read from IPUtils at call time, a null costBalance becomes JsonNull, and
        // tradChannelCode is fixed.
        val params = JsonObject()
        params.addProperty("orderId", orderId)
        params.addProperty("orderNum", orderId)
        if (payType == 15) {
            params.addProperty("periods", periods)
        }
        params.addProperty("payType", payType)
        params.addProperty("payPrice", payPrice)
        params.addProperty("spbillCreateIp", IPUtils.getHostIP())
        params.addProperty("costBalance", costBalance)
        params.addProperty("convert", convert)
        params.addProperty("tradChannelCode", "channel_club_app")
        return cloudApi.getCourseForPay(params)
    }

    /**
     * 拉取工作室列表
     */
    fun getStudioList(): Observable<HttpResult<List<StudioBean>>> {
        // The studio list is filtered by the current city only; no user id is sent.
        val params = JsonObject()
        params.addProperty("cityId", LocationStatic.cityId)
        return api.fetchAllStudios(params)
    }

    /**
     * 获取训练报告列表
     * @param pageSize 分页条数
     * @param currPage page
     */
    fun getTrainingReport(pageSize: Int, currPage: Int): Observable<HttpResult<UserTrainingReportBean>> {
        // The page number goes under currPage, whereas the order, history and message lists use
        // currentPage.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId()
        )
        params.addProperty("pageSize", pageSize)
        params.addProperty("currPage", currPage)
        Logger.i("devuser", "getTrainingReport-->$params")
        return api.getTrainingReport(params)
    }

    /**
     * 训练报告已读
     * @param scheduleId 报告id
     * @param businessType 业务类型
     */
    fun readTrainingReport(scheduleId: Int, businessType: String): Observable<HttpResult<Any>> {
        // Marks a single report as read, identified by scheduleId together with businessType.
        val params = JsonObject()
        params.addProperty("scheduleId", scheduleId)
        params.addProperty("businessType", businessType)
        Logger.i("devuser", "readTrainingReport--->$params")
        return api.readTrainingReport(params)
    }

    fun getPackPriCouponRefundDesc(): Observable<HttpResult<ArrayList<CoachBean.RefundReasons>>> {
        // Sends an empty body; the server returns the list of refund reasons.
        val params = JsonObject()
        return api.getPackPriCouponRefundDesc(params)
    }

    /**
     * 获取悦币总量
     */
    fun getMyLazyBeans(): Observable<HttpResult<LazyPointBean>> {
        // uid is sent as Long, so an empty or non-numeric session id throws NumberFormatException
        // here.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId().toLong()
        )
        return api.getMyLazyBeans(params)
    }

    /**
     * 获取悦币变化情况
     */
    fun getLazyBeansChange(event: Int): Observable<HttpResult<ArrayList<LazyBeansChange>>> {
        // Same numeric uid rule as getMyLazyBeans, plus the caller's event filter passed through
        // unchanged.
        val params = JsonObject()
        params.addProperty(
            "uid",
            ServiceFactory.get().authService.getUserId().toLong()
        )
        params.addProperty("event", event)
        return api.getLazyBeansChange(params)
    }

    /**
     * 获取训练报告数量
     */
    fun getTrainingReportCount(): Observable<HttpResult<TrainingReportCountBean>> {
        // uid is sent only while logged in, so a logged-out call sends an empty body.
        val params = JsonObject()
        if (ServiceFactory.get().authService.isLogin()) {
            params.addProperty(
                "uid",
                ServiceFactory.get().authService.getUserId()
            )
        }
        return api.getTrainingReportCount(params)
    }

    /**
     * 获取预约流程
     */
    fun requestCoachPreOrder(pid: Long): Observable<HttpResult<CoachPreOrder>> {
        // uid is included only when non-empty; pid is always sent as a number.
        val params = JsonObject()
        val userId = ServiceFactory.get().authService.getUserId()
        if (userId.isNullOrEmpty().not()) {
            params.addProperty("uid", userId)
        }
        params.addProperty("pid", pid)
        return api.preOrderDetail(params)
    }

    /**
     * 取消预约
     */
    fun cancelPreOrder(pid: Long): Observable<HttpResult<Any>> {
        // Cancels by pid alone, without a session uid, unlike requestCoachPreOrder.
        val params = JsonObject()
        params.addProperty(
            "pid",
            pid
        )
        return api.cancelPreOrder(params)
    }

    /**
     * 取消订单
     * @return Observable<HttpResult<Any>>
     */
    fun cancelOrder(orderNum: String): Observable<HttpResult<Any>> {
        // Goes to the cloud proxy, like queryPayInfo and getCourseForPay, with only the order
        // number in the body.
        val params = JsonObject()
        params.addProperty(
            "orderNum", orderNum)
        return cloudApi.cancelOrder(params)
    }
}

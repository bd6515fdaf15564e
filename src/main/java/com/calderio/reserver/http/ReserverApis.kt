/*
 * Declares the reservation module's HTTP endpoints as a Retrofit interface, so no request logic
 * lives here. Each method's annotations set the verb and path, and the generated implementation
 * serializes the argument and parses the reply. Most methods POST a Gson JsonObject as the body
 * and return an RxJava Observable of HttpResult, so callers build the JSON fields themselves and
 * unwrap the envelope. getBannerNAlert is instead a suspend function that returns HttpResult
 * directly. getSendGiftsPopup and checkCompleteGift use the HttpResultV2 envelope, and
 * downloadFile returns the raw ResponseBody.
 */
package com.calderio.reserver.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.reserver.models.BalanceInfo
import com.calderio.reserver.models.BannerNAlertBean
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentBarBean
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.CourseArrayResult
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.CourseGuide
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.CourseTab
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GiveCouponForNew
import com.calderio.reserver.models.GuideHintBean
import com.calderio.reserver.models.GuideStatusBean
import com.calderio.reserver.models.HotActivityData
import com.calderio.reserver.models.LKVipPayInfoBean
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.LazyBeansPay
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.MyCoachBean
import com.calderio.reserver.models.OrderDetail
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PayBean
import com.calderio.reserver.models.PushAuthorityBean
import com.calderio.reserver.models.RecommendClass
import com.calderio.reserver.models.RefundRequestBean
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.SeatResult
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.reserver.models.Studio
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody
import com.google.gson.JsonObject
import io.reactivex.Observable

interface ReserverApis {

    /**
     * 获取预约成功页广告
     */
    @POST("support/reserve/page/ads")
    fun getReserveSuccessAds(@Body params: JsonObject): Observable<HttpResult<List<HotActivityData>>>

    /**
     * 获取推荐课程
     */
    @POST("course/commend/get")
    fun requestCourseCommend(@Body params: JsonObject): Observable<HttpResult<RecommendClass>>

    /**
     * This is a GET with no parameters and no body, so nothing from JsonObject is sent with it.
     * It expects the tab list back as ArrayList<CourseTab> inside HttpResult.
     */
    @GET("lazyCourse/course/tab")
    fun requestReserveTabType(): Observable<HttpResult<ArrayList<CourseTab>>>

    /**
     * 创建裂变行为
     */
    @POST("fission/createFission")
    fun createFission(@Body params: JsonObject): Observable<HttpResult<FissionInfo>>

    /**
     * 开启裂变
     */
    @POST("fission/startFission")
    fun startFission(@Body params: JsonObject): Observable<HttpResult<Any>>

    /***
     * 获取课程指南提示（上课、下课等）
     */
    @POST("product/course/courseGuide")
    fun getCourseGuide(@Body params: JsonObject): Observable<HttpResult<CourseGuide>>

    /**
     * 获取新课指南状态
     */
    @POST("guide/status/query")
    fun getGuideStatus(@Body params: JsonObject): Observable<HttpResult<GuideStatusBean>>

    /**
     * 更新新课指南状态
     */
    @POST("guide/update")
    fun updateGuideStatus(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * 获取新课指南提示
     */
    @POST("guide/query")
    fun queryGuideConfig(@Body params: JsonObject): Observable<HttpResult<GuideHintBean>>

    /**
     * 获取图片及提醒数据
     */
    @POST("ads/getAdsByUidAndVersion")
    suspend fun getBannerNAlert(@Body params: JsonObject): HttpResult<BannerNAlertBean>

    /**
     * 生成团操课订单
     */
    @POST("lazyCourseOrder/insertGroupCalisthenicsCourseOrder")
    fun getGroupDanceReserverOrderNumber(@Body params: JsonObject): Observable<HttpResult<OrderNumberResult>>


    /**
     * 生成训练营课程订单
     */
    @POST("lazyCourseOrder/insertTrainGroupCourseOrder")
    fun getFitCampCourseReserverOrderNumber(@Body params: JsonObject): Observable<HttpResult<OrderNumberResult>>

    /**
     * 获取用户余额
     */
    @POST("lazyUsers/queryUserBalance")
    fun queryUserBalance(@Body params: JsonObject): Observable<HttpResult<BalanceInfo>>

    /**
     * 获取时光币列表信息
     */
    @POST("lazyBeans/getLazyBeansForPay")
    fun getLazyBeansForPay(@Body params: JsonObject): Observable<HttpResult<LazyBeansPay>>

    /**
     *获取时光币明细
     */
    @POST("lazyBeans/getLazyBeansChange")
    fun getLazyBeansChange(@Body params: JsonObject): Observable<HttpResult<ArrayList<LazyBeansChange>>>

    /**
     * 获取课程订单详情
     */
    @POST("order/queryUserOrderDetail")
    fun queryOrderDetail(@Body params: JsonObject): Observable<HttpResult<OrderDetail>>

    /**
     * 获取团操座位信息
     */
    @POST("lazySeatService/querySeatInfo")
    fun queryGroupDanceSeatInfo(@Body params: JsonObject): Observable<HttpResult<SeatResult>>

    /**
     * 获取标签等相关评论
     */
    @POST("lazyEvaluation/queryDictLabel")
    fun getCoachEvaluateLabels(@Body params: JsonObject): Observable<HttpResult<ArrayList<CoachCommentBean>>>

    /**
     * 课程详情接口
     */
    @POST("course/smallGroups/details")
    fun getCourseDetail(@Body params: JsonObject): Observable<HttpResult<CourseDetailBean>>

    /**
     * 课程评价标签结果
     */
    @POST("lazyEvaluation/label/query")
    fun queryLazyEvaluationLabel(@Body params: JsonObject): Observable<HttpResult<LazyEvaluationLabelBean>>

    /**
     * 上传团课评价结果
     */
    @POST("lazyEvaluation/saveUserEvaluation")
    fun upLoadEvaluationOfCoach(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * 根据城市id和经纬度查询门店
     */
    @POST("studio/findAllByCoachIdAndCityIdAndLocation")
    fun findAllByCoachIdAndCityIdAndLocation(@Body params: JsonObject): Observable<HttpResult<List<Studio>>>

    /**
     * 获取支付成功链接
     */
    @POST("lazyPay/getPaySuccessLink")
    fun getPaySuccessLink(@Body params: JsonObject): Observable<HttpResult<PayBean>>

    /**
     * 获取我的教练接口
     */
    @POST("coach/queryMyCoach")
    fun queryMyCoach(@Body params: JsonObject): Observable<HttpResult<MyCoachBean>>

    /**
     * 获取视频验证信息
     */
    @POST("videoCourse/getRoomVerifyInfo")
    fun getRoomVerifyInfo(@Body params: JsonObject): Observable<HttpResult<RoomVerifyInfo>>


    /**
     * 查询支付可用的优惠券列表
     */
    @POST("lazyCoupon/queryCouponListForPay")
    fun queryCouponListForPay(@Body params: JsonObject): Observable<HttpResult<CouponsResult>>

    /**
     * 获取用户开启推送权限状态
     */
    @POST("message/push/authority")
    fun getPushAuthorityNormal(@Body params: JsonObject): Observable<HttpResult<PushAuthorityBean>>


    /**
     * 上传用户开启推送权限状态
     */
    @POST("message/push/authority/update")
    fun updatePushAuthorityNormal(@Body params: JsonObject): Observable<HttpResult<Any>>
    /**
     * 获取教练日程列表
     */
    @POST("lazyCoach/queryCoachRelease")
    fun queryCoachRelease(@Body params: JsonObject): Observable<HttpResult<ReserveTimeResult>>

    /**
     * 获取用户课程记录
     */
    @POST("lazyCourse/userCourseHistory")
    fun getUserCourseHistory(@Body params: JsonObject): Observable<HttpResult<CourseArrayResult<CourseHistoryBean>>>

    /**
     * 退款申请页面信息请求
     */
    @POST("lazyOrder/preRefundRequest")
    fun preRefundRequest(@Body params: JsonObject): Observable<HttpResult<RefundRequestBean>>

    /**
     * 发起退款申请接口
     */
    @POST("lazyOrder/refundRequest")
    fun refundRequest(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * 获取送好礼阅读量配置
     */
    @POST("/user/act/group/exercise/drainage/lryj/window")
    fun getSendGiftsPopup(@Body params: JsonObject): Observable<HttpResultV2<Int>>

    /**
     * 根据用户获取分享链接
     */
    @POST("videoCourse/getShareRoomUrl")
    fun getShareRoomUrl(@Body params: JsonObject): Observable<HttpResult<ShareRoomBean>>

    /**
     * 下载文件
     */
    @Streaming //这个是防止内存溢出，在下载的时候不会放到内存，首先放到硬盘，然后通过流一点一点写入内存，就不会出现内存不足的情况
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>

    /**
     * 获取评价总数
     */
    @POST("lazyEvaluation/queryTotalCount")
    fun queryTotalCount(@Body params: JsonObject): Observable<HttpResult<CommentBarBean>>

    /**
     * 看课礼赠起 弹窗介绍
     */
    @GET("equity/engine/checkCompleteGift")
    fun checkCompleteGift(@Query("uid") uid: String, @Query("userEquityId") userEquityId: String): Observable<HttpResultV2<Boolean>>


    /**
     * 领取年卡权益
     */
    @POST("activity/support/giveCouponForNew")
    fun getGiveCouponForNew(@Body params: JsonObject): Observable<HttpResult<GiveCouponForNew>>

    /**
     * The path is relative like its neighbours, so it resolves under the base URL's path. It posts
     * JsonObject as the body and expects LKVipPayInfoBean inside the HttpResult envelope.
     */
    @POST("lkvip/getPayInfo")
    fun getLKVipPayInfo(@Body params: JsonObject): Observable<HttpResult<LKVipPayInfoBean>>

}

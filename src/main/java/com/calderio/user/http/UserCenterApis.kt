/*
 * Retrofit turns this interface into a client: each annotation gives the relative path, the
 * JsonObject argument becomes the request body, and the type inside HttpResult tells the converter
 * which model to build from the reply. Calling a method only builds a cold Observable, so nothing
 * is sent until it is subscribed, and each new subscription sends the request again. Reply models
 * come from several packages outside this module, among them auth, home, reserver and data.dto.
 */
package com.calderio.user.http

import com.calderio.basicres.http.HttpResult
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
import com.calderio.data.dto.QiniuResult
import com.calderio.reserver.models.StudioBean
import com.calderio.user.models.TrainingReportCountBean
import com.calderio.user.models.UserLKVipInfoBean
import com.calderio.user.models.UserMsgBean
import com.calderio.user.models.UserTrainingReportBean
import com.calderio.user.models.WorkoutHistoryBean
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable
import retrofit2.http.QueryMap
import com.google.gson.JsonObject

/**
 * Every endpoint is a POST with a JsonObject body, and each reply arrives as HttpResult inside
 * an Observable. Paths carry no host or leading slash, so they join the client's base address.
 * Only getSmsCode also sends query parameters, and only getGiveCouponForNew returns a nullable
 * Observable.
 */
interface UserCenterApis {

    /***
     * To obtain a verification code
     */
    @POST("lazyUsers/getVerifyCode")
    fun getSmsCode(
        @Body params: JsonObject,
        @QueryMap newParams: Map<String, String?>
    ):Observable<HttpResult<Any>>

    /***
     * 新的密码重置
     */
    @POST("lazyUsers/updatePassword")
    fun passwordResetRe(@Body params: JsonObject): Observable<HttpResult<String>>

    /***
     * To verify the verification code
     ***/
    @POST("lazyUsers/validationMobileCode")
    fun verifySmsCode(@Body params: JsonObject): Observable<HttpResult<String>>


    /***
     * Get new activity coupon
     */
    @POST("activity/support/giveCouponForNew")
    fun getGiveCouponForNew(@Body params: JsonObject): Observable<HttpResult<GiveCouponForNew>>?

    /**
     * Gets a list of available stores in different cities
     * */
    @POST("studio/findAllByCityId")
    fun fetchAllStudios(@Body params: JsonObject): Observable<HttpResult<List<StudioBean>>>


    //得到学员评估报告列表、最新的报告url
    @POST("lazyAccurate/assessListNew")
    fun getAssessReport(@Body params: JsonObject): Observable<HttpResult<AssessBean>>

    //查询用户评估列表数量最新的报告url
    @POST("lazyAccurate/getUserCountAssess")
    fun getUserCountAssess(@Body params: JsonObject): Observable<HttpResult<AssessCountBean>>

    //现阶段目标 获取用户当前阶段的目标列表
    @POST("lazyUsers/findGoalsGradeList")
    fun getGoalsGradeList(@Body params: JsonObject): Observable<HttpResult<UserBean.DictMapBean>>

    /***
     *旧兑换教程
     */
    @POST("lazyUsers/checkCdkey")
    fun checkCdkey(@Body params: JsonObject): Observable<HttpResult<CdKey>>

    /***
     *新兑换教程
     */
    @POST("lazyUsers/exchangeCdkey")
    fun exchangeCdkey(@Body params: JsonObject): Observable<HttpResult<ExchangeResultBean>>


    /**
     * 用户反馈
     */
    @POST("lazyUsers/insertSuggest")
    fun uploadSuggestion(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * Answers with one UserLKVipInfoBean object, not a collection, even though the path ends in
     * list.
     */
    @POST("vip/user/list")
    fun getLKVipInfo(@Body params: JsonObject): Observable<HttpResult<UserLKVipInfoBean>>

    /**
     * 判断其是否是白名单用户
     */
    @POST("lazyCourse/isAuthMermberPrivate")
    fun isPrivateMember(@Body params: JsonObject): Observable<HttpResult<ArrayList<MermberPrivateBean>>>

    /**
     * Replies with CoachBean, the same class whose nested types the refund and red-packet calls
     * below return.
     */
    @POST("lazyCourse/verificationInfo")
    fun verifyCourseInfo(@Body params: JsonObject): Observable<HttpResult<CoachBean>>

    /**
     * 查询用户历史运动数据
     */
    @POST("lazyMachine/queryMatchinListForDate")
    fun getWorkoutHistoryList(@Body params: JsonObject):
            Observable<HttpResult<ArrayResult<WorkoutHistoryBean>>>


    /**
     * 心率图
     */
    @POST("heartrate/connect")
    fun uploadHeartRate(@Body params: JsonObject): Observable<HttpResult<Any>>


    //消息状态
    @POST("informationCenter/noReadInformation")
    fun checkUserMsgStatus(@Body params: JsonObject): Observable<HttpResult<Int>>

    //更新消息状态
    @POST("informationCenter/updateInformation")
    fun updateMsgState(@Body params: JsonObject): Observable<HttpResult<Any>>

    //消息列表
    @POST("informationCenter/informationCenter")
    fun getUserMsg(@Body params: JsonObject): Observable<HttpResult<ArrayResult<UserMsgBean>>>


    /**
     * 制课
     */
    @POST("order/preOrderDetail")
    fun preOrderDetail(
        @Body params: JsonObject
    ): Observable<HttpResult<CoachPreOrder>>

    /**
     * The payload is typed Any, so no model class is bound to this reply.
     */
    @POST("training/report/read")
    fun readTrainingReport(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * Returns a single UserTrainingReportBean rather than a bare list.
     */
    @POST("training/report/list")
    fun getTrainingReport(
        @Body params: JsonObject
    ): Observable<HttpResult<UserTrainingReportBean>>

    /**
     * A separate request from the list call above; its reply is parsed into
     * TrainingReportCountBean.
     */
    @POST("training/report/noread/query")
    fun getTrainingReportCount(
        @Body params: JsonObject
    ): Observable<HttpResult<TrainingReportCountBean>>

    /**
     * Reply parsed into HasInBodyResult.
     */
    @POST("lazyInbody/hastest")
    fun getUserHasInBodyTest(
        @Body params: JsonObject
    ): Observable<HttpResult<HasInBodyResult>>

    /**
     * The payload comes back as a plain String.
     */
    @POST("lazyInbody/sync")
    fun syncInBodyReport(
        @Body params: JsonObject
    ): Observable<HttpResult<String>>

    /**
     * Like the sync call above, the payload is a plain String.
     */
    @POST("lazyInbody/scan")
    fun scanCoachInBodyQRCode(
        @Body params: JsonObject
    ): Observable<HttpResult<String>>

    /**
     * QiniuResult is the only model this interface takes from the data.dto package.
     */
    @POST("lazyTemplet/queryUpToken")
    fun getToken(@Body params: JsonObject): Observable<HttpResult<QiniuResult>>

    /**
     * Reply uses the nested type CoachBean.RefundRequestBean.
     */
    @POST("lazyOrder/preRefundRequest")
    fun preRefundRequest(
        @Body params: JsonObject
    ): Observable<HttpResult<CoachBean.RefundRequestBean>>

    /**
     * Reply uses the nested type CoachBean.RedPacket.
     */
    @POST("lazyRedPacket/queryRedPacket")
    fun queryRedPacket(
        @Body params: JsonObject
    ): Observable<HttpResult<CoachBean.RedPacket>>

    /**
     * Returns a bare ArrayList of CoachBean.RefundReasons, not wrapped in ArrayResult.
     */
    @POST("lazyCourseOrder/getPackPriCouponRefundDesc")
    fun getPackPriCouponRefundDesc(
        @Body params: JsonObject
    ): Observable<HttpResult<ArrayList<CoachBean.RefundReasons>>>

    //提交退课申请
    @POST("lazyOrder/refundRequest")
    fun refundRequest(
        @Body params: JsonObject
    ): Observable<HttpResult<Any>>

    //取消预约
    @POST("order/cancelPreOrder")
    fun cancelPreOrder(
        @Body params: JsonObject
    ): Observable<HttpResult<Any>>

    /**
     * Reply parsed into PayBean.
     */
    @POST("lazyPay/getPaySuccessLink")
    fun getPaySuccessLink(
        @Body params: JsonObject
    ): Observable<HttpResult<PayBean>>

    /**
     * The parameter is named map but is still sent as a JsonObject body; only getSmsCode puts
     * values in the query string.
     */
    @POST("lazyMoneyCoupon/queryMoneyCouponByParameterNew")
    fun queryMoneyCouponByParameterNew(@Body map: JsonObject): Observable<HttpResult<List<CouponNew>>>

    /**
     * Returns one OrderDetailBean.
     */
    @POST("order/queryUserOrderDetail")
    fun getUserOrderDetail(
        @Body params: JsonObject
    ): Observable<HttpResult<OrderDetailBean>>

    /**
     * Returns a bare ArrayList of MyOrderBean, while the workout history and message lists come
     * wrapped in ArrayResult.
     */
    @POST("order/userOrderListByUid")
    fun getUserOrderList(
        @Body params: JsonObject
    ): Observable<HttpResult<ArrayList<MyOrderBean>>>

    /**
     * Reply is a full UserBean, the same type returned by getUserData, bindMobile and
     * thirdPartLogin.
     */
    @POST("lazyUsers/updateUserInfo")
    fun updateUserInfo(
        @Body params: JsonObject
    ): Observable<HttpResult<UserBean>>

    /**
     * The payload comes back as a plain String.
     */
    @POST("lazyUsers/bindThirdParty")
    fun thirdPartBind(@Body params: JsonObject): Observable<HttpResult<String>>

    /**
     * Same UserBean reply type as updateUserInfo.
     */
    @POST("lazyUsers/refreshUser")
    fun getUserData(@Body params: JsonObject): Observable<HttpResult<UserBean>>

    /**
     * Reply parsed into LazyPointBean.
     */
    @POST("lazyBeans/getMyLazyBeans")
    fun getMyLazyBeans(@Body params: JsonObject): Observable<HttpResult<LazyPointBean>>

    /**
     * Returns a bare ArrayList of LazyBeansChange.
     */
    @POST("lazyBeans/getLazyBeansChange")
    fun getLazyBeansChange(@Body params: JsonObject): Observable<HttpResult<ArrayList<LazyBeansChange>>>

    /**
     * The payload is typed Any, so no model class is bound to this reply.
     */
    @POST("lazyUsers/writeOff")
    fun onWriteOff(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * The method is named bindMobile but posts to checkValidateCode and returns a UserBean.
     */
    @POST("lazyUsers/checkValidateCode")
    fun bindMobile(@Body params: JsonObject): Observable<HttpResult<UserBean>>

    /**
     * Also returns a UserBean, like bindMobile.
     */
    @POST("lazyUsers/thirdPartyLogins")
    fun thirdPartLogin(@Body params: JsonObject): Observable<HttpResult<UserBean>>

    /**
     * The only path here under the ms/ prefix; the payload is typed Any.
     */
    @POST("ms/coupon/shareCouponToOther")
    fun batchGiftCoupons(@Body params: JsonObject): Observable<HttpResult<Any>>
}

/*
 * Declares a second Retrofit interface for order, payment, seat and course-change calls, most
 * under the lazyFaceNew/trans prefix, plus banner and reserve-date lookups under training. Every
 * method POSTs a Gson JsonObject body and returns an RxJava Observable. getBannerAdsList and
 * reserveTime expect the HttpResultV2 envelope, and the rest expect HttpResult.
 */
package com.calderio.reserver.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.reserver.models.BannerAdsData
import com.calderio.reserver.models.CashPayInfoV2
import com.calderio.reserver.models.CourseTypeListBean
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.MiniPayResultData
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult
import com.calderio.reserver.models.ReserveTimeData
import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * Paths carry no leading slash, so they resolve under the path of whichever base URL the Retrofit
 * instance creating this interface uses. lockSeat and cancelOrder bring back a plain String
 * payload, and doChangeCourse an untyped Any, so callers get no model object from them.
 * queryPayInfo and queryPayTypeList hit different paths and return different shapes: a single
 * InitialPayInfoBean versus a list of CashPayInfoV2.
 */
interface ReserverCloudApis {

    /**
     * 查询支付方式列表
     */
    @POST("lazyFaceNew/trans/order/payTypeList")
    fun queryPayInfo(@Body params: JsonObject): Observable<HttpResult<InitialPayInfoBean>>

    /**
     * 预确认支付方式
     */
    @POST("lazyFaceNew/trans/order/preConfirmPayWay")
    fun preOrderConfirm(@Body params: JsonObject): Observable<HttpResult<PreOrder>>

    /**
     * 查询支付方式列表V2
     */
    @POST("lazyFaceNew/trans/order/v2PayTypeList")
    fun queryPayTypeList(@Body params: JsonObject): Observable<HttpResult<ArrayList<CashPayInfoV2>>>

    /**
     * 查询支付方式列表V2 预支付接口
     */
    @POST("lazyFaceNew/trans/order/prePay")
    fun prePay(@Body params: JsonObject): Observable<HttpResult<PrePayNewResult>>

    /**
     * 锁定座位
     */
    @POST("lazyFaceNew/trans/course/v2LockSeatBeforeOrder")
    fun lockSeat(@Body params: JsonObject): Observable<HttpResult<String>>

    /**
     * 获取招商支付结果
     */
    @POST("lazyFaceNew/trans/order/info")
    fun zhaoShangMiniPayResult(@Body params: JsonObject): Observable<HttpResult<MiniPayResultData>>

    /**
     * 取消订单
     */
    @POST("lazyFaceNew/trans/order/cancelled")
    fun cancelOrder(@Body params: JsonObject): Observable<HttpResult<String>>

    /**
     * 下单预约
     */
    @POST("lazyFaceNew/trans/course/orderReservation")
    fun orderReservation(@Body params: JsonObject): Observable<HttpResult<PayResultData>>

    /**
     * 预约课程
     */
    @POST("lazyFaceNew/trans/course/reservation")
    fun reservation(@Body params: JsonObject): Observable<HttpResult<OrderNumberResult>>

    /**
     * 换课
     */
    @POST("lazyFaceNew/trans/course/change")
    fun doChangeCourse(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * 获取轮播列表
     */
    @POST("training/ads/getBannerAdsList")
    fun getBannerAdsList(@Body params: JsonObject): Observable<HttpResultV2<List<BannerAdsData>>>

    /**
     * 获取私教课程类型列表
     */
    @POST("lazyFaceNew/trans/index/private/courseType/lists")
    fun getCourseTypeList(@Body params: JsonObject): Observable<HttpResult<List<CourseTypeListBean>>>

    /**
     * 获取规格说明课程日期
     */
    @POST("training/product/character/reserveTime")
    fun reserveTime(@Body params: JsonObject): Observable<HttpResultV2<ReserveTimeData>>

}

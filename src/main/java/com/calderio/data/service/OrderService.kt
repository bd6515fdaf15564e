/*
 * Declares the order endpoints, from creating trial, public and private course orders through
 * payment details, timeout checks, cancelling, listing and deleting, and builds one Retrofit proxy
 * for them in the companion. Every call posts a form whose single json field carries the
 * already-serialized request and returns an Observable of the server's HttpResult wrapper. No
 * request is sent until something subscribes.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.OrderValidTime
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OrderService : BaseService {

    /**
     * With the call adapter from create(), each returned Observable runs its request on the
     * subscribing thread, so callers choose the scheduler.
     */
    interface APIs {

        /**
         * 获取体验课订单号
         */
        @FormUrlEncoded
        @POST("lazyCourseOrder/insertExperienceCourseOrder")
        fun getTrialCourseOrderNumber(@Field("json") json: String): Observable<HttpResult<OrderNumberResult>>

        /**
         * 获取公开课订单号
         */
        @FormUrlEncoded
        @POST("lazyCourseOrder/insertGroupCalisthenicsCourseOrder")
        fun getPublicCourseOrderNumber(@Field("json") json: String): Observable<HttpResult<OrderNumberResult>>

        /**
         * 获取私教课订单号
         */
        @FormUrlEncoded
        @POST("lazyCourseOrder/insertPrivateCourseOrder")
        fun getPrivateCourseOrderNumber(@Field("json") json: String): Observable<HttpResult<OrderNumberResult>>

        /**
         * 支付信息
         */
        @FormUrlEncoded
        @POST("lazyOrder/courseForPay")
        fun getCourseForPay(@Field("json") json: String): Observable<HttpResult<OrderResult>>

        /**
         * 校验订单有效时间
         */
        @FormUrlEncoded
        @POST("lazyOrder/checkOrderTimeout")
        fun getOrderValidTime(@Field("json") json: String): Observable<HttpResult<ArrayList<OrderValidTime>>>

        /**
         * 取消订单
         */
        @FormUrlEncoded
        @POST("lazyCourseOrder/cancelCourseOrder")
        fun cancelOrder(@Field("json") json: String): Observable<HttpResult<String>>
        /**
         * 订单列表
         */
        @FormUrlEncoded
        @POST("lazyCourseOrder/courseOrderList")
        fun getUserOrderList(@Field("json") json: String): Observable<HttpResult<ArrayResult<MyOrderBean>>>

        /**
         * 删除订单
         */
        @FormUrlEncoded
        @POST("lazyOrder/deleteOrder")
        fun deleteOrder(@Field("json") json: String): Observable<HttpResult<String>>
    }

    companion object {
        val api: APIs

        init {
            val restApi = lazy {
                // The base URL ends in a slash, so relative endpoint paths are appended after its
                // path; an endpoint path starting with a slash would replace that path instead.
                val restAdapter = Retrofit.Builder()
                        .baseUrl("https://api.service.example/app/v1/")
                        .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(DataLayer.okHttpClient)
                        .build()
                restAdapter.create(OrderService.APIs::class.java)
            }
            // Reading value at once runs the builder while the companion initializes, so the lazy
            // wrapper defers nothing. DataLayer.gson and DataLayer.okHttpClient must be ready by
            // the first access to api.
            api = restApi.value
        }
    }
}

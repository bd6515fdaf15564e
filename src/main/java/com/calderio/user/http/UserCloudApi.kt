/*
 * Three Retrofit POST endpoints that share the lazyFaceNew/trans/order path prefix; each sends a
 * JsonObject body and returns an Observable of HttpResult parsed into its declared model.
 */
package com.calderio.user.http

import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.PrePayNewResult
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable
import com.google.gson.JsonObject

interface UserCloudApi {

    @POST("lazyFaceNew/trans/order/prePay")
    fun getCourseForPay(@Body params: JsonObject): Observable<HttpResult<PrePayNewResult>>

    @POST("lazyFaceNew/trans/order/payTypeList")
    fun queryPayInfo(@Body params: JsonObject): Observable<HttpResult<PayInfoBean>>

    /**
     * The payload is typed Any, so no model is bound.
     */
    @POST("lazyFaceNew/trans/order/cancelled")
    fun cancelOrder(@Body params: JsonObject): Observable<HttpResult<Any>>
}

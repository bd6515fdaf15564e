package com.calderio.user.http

import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.PrePayNewResult
import unnamed.Body
import unnamed.POST
import unnamed.Observable
import unnamed.RequestParams

/**
 * All three paths share the lazyFaceNew/trans/order prefix, unlike UserCenterApis, so changing the
 * prefix means editing each.
 */
interface UserCloudApi {

    @POST("lazyFaceNew/trans/order/prePay")
    fun getCourseForPay(@Body params: RequestParams): Observable<HttpResult<PrePayNewResult>>

    @POST("lazyFaceNew/trans/order/payTypeList")
    fun queryPayInfo(@Body params: RequestParams): Observable<HttpResult<PayInfoBean>>

    @POST("lazyFaceNew/trans/order/cancelled")
    fun cancelOrder(@Body params: RequestParams): Observable<HttpResult<Any>>
}

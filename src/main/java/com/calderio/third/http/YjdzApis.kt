/*
 * Retrofit declaration of the pay-order status query, a GET with orderNum as query parameter,
 * returning an RxJava Observable.
 */
package com.calderio.third.http

import com.calderio.basicres.http.HttpResultV2
import com.calderio.third.pay.models.YjdzOrderResult
import retrofit2.http.GET
import io.reactivex.Observable
import retrofit2.http.Query

interface YjdzApis {
    @GET("training/order/queryPayOrderStatus")
    fun queryPayOrderStatus(@Query("orderNum")orderNum:String):Observable<HttpResultV2<YjdzOrderResult>>
}

/*
 * Declares endpoints on the cloud Retrofit instance, which WebService reaches through its own lazy
 * proxy. The responses use three different envelopes, HttpResult, HttpResultV2 and
 * HttpResultClude, so each caller has to check success in its own way.
 */
package com.calderio.lazyfit.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.models.home.AiEntranceInfo
import com.calderio.basicres.models.home.LzGameStatus
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable
import retrofit2.http.Query
import com.google.gson.JsonObject
import retrofit2.http.GET

interface ApisCloud {

    @POST("training/user/device/save")
    fun setAlias(@Body params: JsonObject): Observable<HttpResult<Any>>

    /**
     * The uid travels as a query parameter. Success is judged by HttpResultClude.isOK(), meaning
     * meta.code equals 0.
     */
    @GET("games/home/ly/entrance")
    fun initLzGameStatus(@Query("uid") uid: String): Observable<HttpResultClude<LzGameStatus>>

    /**
     * whiteType=5 is fixed inside the path, so no parameter can change it.
     */
    @GET("training/user/white?whiteType=5")
    fun getAIWhiteStatus(): Observable<HttpResultV2<Any>>

    @GET("aiwork/user/info")
    fun getAiInfo(): Observable<HttpResult<AiEntranceInfo>>
}

/*
 * Declares the Retrofit endpoints served by the host base URL. Each POST sends a Gson JsonObject
 * body and returns an RxJava Observable. Most responses are wrapped in HttpResult, while
 * queryReservation and downloadFile return the raw ResponseBody. WebService builds the request
 * bodies and calls these methods through a proxy it creates lazily from
 * RetrofitHelper.getHostRetrofit().
 */
package com.calderio.lazyfit.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.home.Citys
import com.calderio.lazyfit.model.AdsBean
import com.calderio.lazyfit.model.CheckAppData
import com.calderio.lazyfit.model.RecordUrl
import retrofit2.http.Body
import okhttp3.ResponseBody
import retrofit2.http.POST
import io.reactivex.Observable
import retrofit2.http.Streaming
import com.google.gson.JsonObject
import retrofit2.http.Url
import retrofit2.http.GET
import java.util.ArrayList

interface Apis {


    @POST("lazyVisbody/scan")
    fun getBodyUrl(@Body params: JsonObject): Observable<HttpResult<RecordUrl>>

    /**
     * Returns the unparsed ResponseBody, so the subscriber has to read and convert the payload
     * itself.
     */
    @POST("home/queryReservation")
    fun queryReservation(@Body param: JsonObject): Observable<ResponseBody>


    @POST(value = "activity/miniCode/saveScanCodeCount")
    fun saveScanCodeCount(@Body params: JsonObject): Observable<HttpResult<Any>>

    @POST("ads/findAllByAppAndVersion")
    fun getBannerNAds(@Body params: JsonObject): Observable<HttpResult<ArrayList<AdsBean>>>


    @POST("support/service/citys")
    fun getCitys(@Body params: JsonObject): Observable<HttpResult<Citys>>

    @POST("lazyUsers/queryBuildReleaseByType")
    fun queryBuildReleaseByType(@Body param: JsonObject): Observable<HttpResult<CheckAppData>>

    @POST("guide/update")
    fun updateGuideStatus(@Body params: JsonObject): Observable<HttpResult<Any>>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>

    @POST("lazyMachine/insertRunInfo")
    fun uploadWorkoutResult(@Body params: JsonObject): Observable<HttpResult<Any>>
}

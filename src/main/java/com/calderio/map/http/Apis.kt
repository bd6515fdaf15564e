/*
 * Retrofit endpoints for map web services: one GET takes a fully built URL for coordinate
 * conversion, and the other sends from, to and key as query parameters.
 */
package com.calderio.map.http

import com.calderio.map.models.BaiduLonLatResult
import com.calderio.basicres.map.TencentRoutesResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface Apis {
    //腾讯转百度
    @GET
    fun myTencentToBaiDu(@Url url: String): Call<BaiduLonLatResult>
    //腾讯路线
    @GET("https://apis.map.qq.com/ws/direction/v1/driving/")
    fun tencentMaoFetchDrivingRoutes(@Query("from")from:String,@Query("to")to:String,@Query("key")key:String): Call<TencentRoutesResult>
}

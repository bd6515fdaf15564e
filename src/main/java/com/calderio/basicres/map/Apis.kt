/*
 * Retrofit declarations returning RxJava Observables; WebService builds their arguments and
 * supplies the route query's key.
 */
package com.calderio.basicres.map

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface Apis {
    @GET
    fun myTencentToBaiDu(
        @Url url: String
    ): Observable<BaiduLonLatResult>

    /**
     * 查询路线规划
     */
    @GET("https://apis.map.qq.com/ws/direction/v1/driving/")
    fun tencentMaoFetchDrivingRoutes(
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("key") apiKey: String
    ): Observable<TencentRoutesResult>

}

package com.calderio.basicres.map

import unnamed.Get
import unnamed.Observable
import unnamed.Path
import unnamed.Query

/**
 * The geoconv method has no fixed path; WebService builds the whole request URL and passes it as
 * url.
 */
interface Apis {
    @Get
    fun myTencentToBaiDu(
        @Path url: String
    ): Observable<BaiduLonLatResult>

    /**
     * 查询路线规划
     */
    @Get("https://apis.map.qq.com/ws/direction/v1/driving/")
    fun tencentMaoFetchDrivingRoutes(
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("key") apiKey: String
    ): Observable<TencentRoutesResult>

}

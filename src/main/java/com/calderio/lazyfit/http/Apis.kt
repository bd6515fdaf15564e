package com.calderio.lazyfit.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.home.Citys
import com.calderio.lazyfit.model.AdsBean
import com.calderio.lazyfit.model.CheckAppData
import com.calderio.lazyfit.model.RecordUrl
import unnamed.co
import unnamed.eh4
import unnamed.ig3
import unnamed.m93
import unnamed.s75
import unnamed.ta2
import unnamed.wt5
import unnamed.yn1
import java.util.ArrayList

/**
 * Every path here is resolved against the host Retrofit client that WebService builds; ApisCloud
 * covers the cloud host.
 */
interface Apis {


    @ig3("lazyVisbody/scan")
    fun getBodyUrl(@co params: ta2): m93<HttpResult<RecordUrl>>

    /**
     * Unlike most endpoints here, the response is not wrapped in HttpResult, so the caller reads
     * the body itself.
     */
    @ig3("home/queryReservation")
    fun queryReservation(@co param: ta2): m93<eh4>


    @ig3(value = "activity/miniCode/saveScanCodeCount")
    fun saveScanCodeCount(@co params: ta2): m93<HttpResult<Any>>

    @ig3("ads/findAllByAppAndVersion")
    fun getBannerNAds(@co params: ta2): m93<HttpResult<ArrayList<AdsBean>>>


    @ig3("support/service/citys")
    fun getCitys(@co params: ta2): m93<HttpResult<Citys>>

    @ig3("lazyUsers/queryBuildReleaseByType")
    fun queryBuildReleaseByType(@co param: ta2): m93<HttpResult<CheckAppData>>

    @ig3("guide/update")
    fun updateGuideStatus(@co params: ta2): m93<HttpResult<Any>>

    /**
     * No fixed path is given; the whole address comes from fileUrl.
     */
    @s75
    @yn1
    fun downloadFile(@wt5 fileUrl: String): m93<eh4>

    @ig3("lazyMachine/insertRunInfo")
    fun uploadWorkoutResult(@co params: ta2): m93<HttpResult<Any>>
}

/*
 * Declares the studio calls: venue list and details, trial course details, starting a workout, and
 * streaming a video file from any given address. The POST endpoints follow the shared convention
 * of one json form field and an HttpResult-wrapped reply. Their replies are decoded by DataLayer's
 * Gson through a proxy built when the companion initializes.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.StudioVenueBean
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.TrialCourseDetailsBean
import com.calderio.data.dto.startFitnessResult
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface StudioService : BaseService {
    companion object {

        val api: APIs

        init {
            val restApi = lazy {
                val restAdapter = Retrofit.Builder()
                        .baseUrl("https://api.service.example/app/v1/")
                        .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(DataLayer.okHttpClient)
                        .build()
                restAdapter.create(StudioService.APIs::class.java)
            }
            // The lazy block runs immediately here, so any failure while building the proxy shows
            // up on the first access to api.
            api = restApi.value
        }
    }

    interface APIs {
        /**
         * 场馆详情
         */
        @FormUrlEncoded
        @POST("lazyStudioVenues/findStudioVenuesDetailsList")
        fun findStudioVenuesDetails(@Field("json") json: String): Observable<HttpResult<StudioVenueDetailsBean>>

        /**
         * 场馆列表/课程列表
         * @param json params
         * @return 课程列表/运动列表
         */
        @FormUrlEncoded
        @POST("lazyStudioVenues/findStudioVenuesList")
        fun findStudioVenues(@Field("json") json: String): Observable<HttpResult<List<StudioVenueBean>>>

        /**
         * 体验课程详情
         * @param json params
         * @return trialCourse
         */
        @FormUrlEncoded
        @POST("lazyStudioVenues/findStudioVenuesCourseDetails")
        fun findStudioVenuesCourseDetails(@Field("json") json: String): Observable<HttpResult<TrialCourseDetailsBean>>

        /**
         * 发起运动
         * @param json params
         */
        @FormUrlEncoded
        @POST("lazyStudioVenues/startFitness")
        fun startFitness(@Field("json") json: String): Observable<HttpResult<startFitnessResult>>

        /**
         * 下载视频文件
         * @param fileUrl 文件地址
         */
        @GET
        @Streaming
        fun downLoadVideoFileForUrl(@Url fileUrl: String): Observable<Response<ResponseBody>>
    }
}

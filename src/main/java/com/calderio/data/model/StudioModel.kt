/*
 * A thin facade over StudioService.api, where each method passes its argument unchanged to the
 * matching API call and returns that Observable. Callers therefore subscribe and handle errors
 * themselves. Four calls take a JSON string and yield an HttpResult wrapper, while the video
 * download takes a URL and yields the raw Response.
 */
package com.calderio.data.model

import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.StudioVenueBean
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.TrialCourseDetailsBean
import com.calderio.data.dto.startFitnessResult
import com.calderio.data.service.StudioService
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

object StudioModel {

    fun findStudioVenues(json:String): Observable<HttpResult<List<StudioVenueBean>>> {
        return StudioService.api.findStudioVenues(json)
    }

    fun findStudioVenuesDetails(json:String): Observable<HttpResult<StudioVenueDetailsBean>> {
        return StudioService.api.findStudioVenuesDetails(json)
    }

    fun findStudioVenuesCourseDetails(json:String): Observable<HttpResult<TrialCourseDetailsBean>> {
        return  StudioService.api.findStudioVenuesCourseDetails(json)
    }

    fun startFitness(json:String): Observable<HttpResult<startFitnessResult>> {
        return StudioService.api.startFitness(json)
    }

    /**
     * Unlike the others, the raw Response keeps the HTTP status and headers alongside the body
     * stream.
     */
    fun downloadVideoFileForUrl(url: String):Observable<Response<ResponseBody>>{
        return StudioService.api.downLoadVideoFileForUrl(url)
    }

}

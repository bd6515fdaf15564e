/*
 * Requests the studio list for a city from the shared WebService, passing the city id and position
 * through.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.Studio

/**
 * Latitude and longitude stay strings and go to the service in this order, without parsing.
 */
suspend fun studioListReq(cityId: String,latitude: String,longitude: String):HttpResult<List<Studio>>{
    return WebService.instance.getAllStudioByCityKt(cityId,latitude,longitude)
}

/*
 * Suspending call that asks the shared web service for city data at the given latitude and
 * longitude.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.home.Citys
import com.calderio.home.http.WebService

suspend fun cityRequest(latitude: String, longitude: String): HttpResult<Citys> =
    WebService.instance.getCitys(latitude, longitude)

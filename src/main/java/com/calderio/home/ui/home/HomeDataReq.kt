/*
 * Suspends on the shared WebService's getHomeData call and returns its HttpResult of HomeData.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.HomeData

suspend fun homeDataReq(): HttpResult<HomeData> {
    return WebService.instance.getHomeData()
}

/*
 * Fetches banner and alert data by forwarding the version, user id and city id to the shared
 * WebService.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.BannerNAlertBean

suspend fun bannerReq(version:String, uid: String, cityId: String): HttpResult<BannerNAlertBean> {
    return WebService.instance.getBannerNAlert(version, uid, cityId, "")
}

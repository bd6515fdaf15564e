/*
 * Requests training-course data, using the newUser flag taken from an earlier HomeData result.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.HomeAssistantBean
import com.calderio.home.models.HomeData

suspend fun trainingCourses( homeDataReq: HttpResult<HomeData>): HttpResult<HomeAssistantBean> {
    // If the home result's data or its newUser value is null, false is sent instead.
    return WebService.instance.getTrainingCourses(homeDataReq.data?.newUser ?: false)
}

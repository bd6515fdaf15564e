/*
 * Suspending call fetching the popular activity list; the version string goes unchanged to the web
 * service.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.HotEventBean

suspend fun popularActivityListRequest(version: String): HttpResult<List<HotEventBean>> = WebService.instance.getPopularActivityList(version)

/*
 * Suspending call fetching push authority data, passing the integer page location unchanged to the
 * web service.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.PushAuthorityBean

suspend fun pushAuthorityRequest(pageLocation: Int): HttpResult<PushAuthorityBean> =
    WebService.instance.getPushAuthority(pageLocation)

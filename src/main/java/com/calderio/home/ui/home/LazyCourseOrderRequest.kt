/*
 * Suspending, argument-free call fetching the lazy course order from the shared web service.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.LazyCourseOrder

suspend fun lazyCourseOrderRequest(): HttpResult<LazyCourseOrder> = WebService.instance.getLazyCourseOrder()

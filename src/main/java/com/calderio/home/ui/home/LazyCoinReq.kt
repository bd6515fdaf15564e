/*
 * Fetches LazyBeansChange records for the given event value, returning the service's ArrayList
 * result without changes.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.LazyBeansChange

suspend fun lazyCoinReq(event: Int): HttpResult<ArrayList<LazyBeansChange>> {
    return WebService.instance.getLazyBeansChange(event)
}

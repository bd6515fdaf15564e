/*
 * Suspends on the shared WebService's getGiveCouponForNew call and hands its HttpResult straight
 * back.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.home.GiveCouponForNew
import com.calderio.home.http.WebService

suspend fun giveCouponForNew(): HttpResult<GiveCouponForNew> {
    return WebService.instance.getGiveCouponForNew()
}

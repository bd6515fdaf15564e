/*
 * Suspends on the shared WebService's getIsNewUser call and returns its HttpResult of NewUserData
 * unchanged.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.home.NewUserData
import com.calderio.home.http.WebService

suspend fun isNewUserReq(): HttpResult<NewUserData> {
    return WebService.instance.getIsNewUser()
}

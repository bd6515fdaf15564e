/*
 * Suspending call that asks the shared web service whether the current user is new.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.home.NewUserData
import com.calderio.home.http.WebService

suspend fun isNewUserRequest(): HttpResult<NewUserData> = WebService.instance.getIsNewUser()

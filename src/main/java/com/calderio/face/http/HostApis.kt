/*
 * Single Retrofit endpoint that posts a Gson JsonObject as the request body to refresh a user. It
 * returns an Observable of HttpResult wrapping UserBean.
 */
package com.calderio.face.http

import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface HostApis {
  @POST("lazyUsers/refreshUser")
  fun refreshUserInfo(@Body params: JsonObject): Observable<HttpResult<UserBean>>
}

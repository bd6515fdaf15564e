package com.calderio.face.http

import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import unnamed.RequestParams
import unnamed.co
import unnamed.ig3
import unnamed.m93

interface HostApis {
  /**
   * Kept in its own interface so it can be built on the host Retrofit instead of the face one.
   */
  @ig3("lazyUsers/refreshUser")
  fun refreshUserInfo(@co params: RequestParams): m93<HttpResult<UserBean?>?>?
}

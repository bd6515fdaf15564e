package com.calderio.auth.http

import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import unnamed.co
import unnamed.ig3
import unnamed.m93
import unnamed.sw1
import unnamed.ta2

/**
 * Paths are relative to the host Retrofit used in AuthWebService.createApi.
 */
interface AuthApis {

    @ig3("lazyUsers/userLogin")
    fun login(@co params: ta2): m93<HttpResult<UserBean>>

    @ig3("lazyUsers/thirdPartyLogins")
    fun thirdPartLogin(@co params: ta2): m93<HttpResult<UserBean>>

    /**
     * Only this call takes a header map, which carries the captcha results.
     */
    @ig3("lazyUsers/getVerifyCode")
    fun getSmsCode(@co params: ta2, @sw1 headMap: Map<String, String>): m93<HttpResult<CodeNewUser>>

    @ig3("lazyBeans/getLazyBeansChange")
    fun getLazyBeansChange(@co params: ta2): m93<HttpResult<ArrayList<LazyBeansChange>>>

    @ig3("lazyUsers/refreshUser")
    fun getUserData(@co params: ta2): m93<HttpResult<UserBean>>
}

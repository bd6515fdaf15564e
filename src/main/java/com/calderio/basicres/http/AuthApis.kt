/*
 * Declares the Retrofit endpoints for login, SMS verification code, user refresh, third-party
 * login and bean-change history; each one POSTs a JSON body built by the caller and returns an
 * unexecuted Call whose payload is wrapped in HttpResult.
 */
package com.calderio.basicres.http

import com.google.gson.JsonObject
import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.componentservice.auth.UserBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import java.util.ArrayList

/**
 * AuthWebService turns this interface into a proxy through the host Retrofit instance.
 */
interface AuthApis {
    //登录
    @POST("lazyUsers/userLogin")
    fun login(@Body params: JsonObject): Call<HttpResult<UserBean>>
    //获取验证码
    @POST("lazyUsers/getVerifyCode")
    fun getSmsCode(@Body params: JsonObject): Call<HttpResult<CodeNewUser>>
    //获取用户信息
    @POST("lazyUsers/refreshUser")
    fun getUserData(@Body params: JsonObject): Call<HttpResult<UserBean>>
    //第三方登录
    @POST("lazyUsers/thirdPartyLogins")
    fun thirdPartLogin(@Body params: JsonObject): Call<HttpResult<UserBean>>
    //懒哟贝变动
    @POST("lazyBeans/getLazyBeansChange")
    fun getLazyBeansChange(@Body params:JsonObject):Call<HttpResult<ArrayList<LazyBeansChange>>>
}

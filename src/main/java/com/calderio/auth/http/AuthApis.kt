/*
 * Declares the Retrofit endpoints for phone login, third-party login, SMS code, lazyBeans changes
 * and user refresh. Each one POSTs a Gson JsonObject body and returns an RxJava Observable of
 * HttpResult. AuthWebService builds the bodies and gets this interface's implementation from
 * RetrofitHelper.
 */
package com.calderio.auth.http

import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable
import retrofit2.http.HeaderMap
import com.google.gson.JsonObject

interface AuthApis {

    @POST("lazyUsers/userLogin")
    fun login(@Body params: JsonObject): Observable<HttpResult<UserBean>>

    @POST("lazyUsers/thirdPartyLogins")
    fun thirdPartLogin(@Body params: JsonObject): Observable<HttpResult<UserBean>>

    @POST("lazyUsers/getVerifyCode")
    fun getSmsCode(@Body params: JsonObject, @HeaderMap headMap: Map<String, String>): Observable<HttpResult<CodeNewUser>>

    @POST("lazyBeans/getLazyBeansChange")
    fun getLazyBeansChange(@Body params: JsonObject): Observable<HttpResult<ArrayList<LazyBeansChange>>>

    @POST("lazyUsers/refreshUser")
    fun getUserData(@Body params: JsonObject): Observable<HttpResult<UserBean>>
}

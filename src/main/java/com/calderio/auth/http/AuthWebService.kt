/*
 * Singleton that turns auth arguments into JsonObject bodies, plus headers for the SMS request,
 * and passes them to the Retrofit AuthApis. It returns the Observable without subscribing, so no
 * request is sent until the caller subscribes. Callers reach it through instance. The first access
 * constructs the service, and init then forces the lazy api, so the Retrofit proxy is created at
 * that moment. Login and refresh bodies attach LocationStatic.cityId as read at call time, and
 * optional fields are added only when their arguments qualify.
 */
package com.calderio.auth.http

import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import io.reactivex.Observable
import com.google.gson.JsonObject

class AuthWebService private constructor() {

    /**
     * Built from RetrofitHelper's host Retrofit on first read; init reads it straight away.
     */
    private val api: AuthApis by lazy { createApi() }

    companion object {

        /**
         * Synchronized lazy, so concurrent first calls still yield a single instance.
         */
        val instance: AuthWebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        private fun createInstance(): AuthWebService {
            return AuthWebService()
        }

        private fun createApi(): AuthApis {
            return RetrofitHelper.getHostRetrofit().create(AuthApis::class.java)
        }
    }

    /**
     * Reading api here triggers createApi during construction instead of on the first request.
     */
    init {
        api
    }

    /**
     * 第三方登录
    * @param thirdType 第三方登录类型
     * @param uniqueIdentificationCode 第三方返回的code
     * @param thirdUUID 第三方返回uuid
     * @param defaultPhoto 用户头像
     * @param petName 昵称
     * @param thirdUnionID unionID
    * @param source 来源
    * @param channelId 渠道
     */
    fun getUserInfoByQQLogin(petName: String, defaultPhoto: String, thirdUUID: String, uniqueIdentificationCode: String, thirdType: Int, thirdUnionID: String, source: Int, channelId: String?): Observable<HttpResult<UserBean>> {
        val params = JsonObject()
        params.addProperty("petName", petName)
        params.addProperty("defaultPhoto", defaultPhoto)
        // Both login builders send toRegister 2 as a fixed value.
        params.addProperty("toRegister", 2)
        params.addProperty("thirdType", thirdType)
        params.addProperty("uniqueIdentificationCode", uniqueIdentificationCode)
        params.addProperty("thirdUUID", thirdUUID)
        params.addProperty("cityId", LocationStatic.cityId)
        // Type 1 sends an empty thirdOpenID. Any other type reuses thirdUUID, e.g. thirdType 2
        // with uuid "abc" sends thirdOpenID "abc".
        if (thirdType == 1) {
            params.addProperty("thirdOpenID", "")
        } else {
            params.addProperty("thirdOpenID", thirdUUID)
        }
        params.addProperty("thirdUnionID", thirdUnionID)
        // source is sent only when it equals 1. Other values, such as the activity's default -1,
        // leave the field out.
        if (source == 1) {
            params.addProperty("source", source)
        }
        // A null channelId leaves the key absent rather than sending JSON null.
        if (null != channelId) {
            params.addProperty("channelId", channelId)
        }
        LogUtils.log(3, LogUtils.TAG, " 第三方登录请求")
        return api.thirdPartLogin(params)
    }

    /**
     * 登录
     * @param mobile 手机号
     * @param verifCode 验证码
     * @param mobileCode 国际区号
     * @param source 来源
     * @param channelId 渠道
     */
    fun getUserInfoByLogin(mobile: String, verifCode: String, mobileCode: String, source: Int, channelId: String?): Observable<HttpResult<UserBean>> {
        val params = JsonObject()
        params.addProperty("toRegister", 2)
        params.addProperty("mobile", mobile)
        // appId is always 1 for phone login.
        params.addProperty("appId", 1)
        params.addProperty("verifCode", verifCode)
        params.addProperty("mobileCode", mobileCode)
        params.addProperty("cityId", LocationStatic.cityId)
        if (source == 1) {
            params.addProperty("source", source)
        }
        if (channelId != null) {
            params.addProperty("channelId", channelId)
        }
        LogUtils.log(3, LogUtils.TAG, " 登录请求")
        return api.login(params)
    }

    /**
     * 获取验证码
     * @param mobile 手机号
     * @param captchaVerifyParam 手机验证返回参数
     * @param sceneId 手机挑战参数
     */
    fun getSmsCode(mobile: String, captchaVerifyParam: String, sceneId: String): Observable<HttpResult<CodeNewUser>> {
        val params = JsonObject()
        params.addProperty("mobile", mobile)
        // Captcha result and scene id travel as headers, not body fields.
        val headMap = HashMap<String, String>()
        headMap.put("captchaVerifyParam", captchaVerifyParam)
        headMap.put("sceneId", sceneId)
        return api.getSmsCode(params, headMap)
    }

    /**
     * 获取个人乐币
     */
    fun getLazyBeansChange(event:Int): Observable<HttpResult<ArrayList<LazyBeansChange>>>{
        val params = JsonObject()
        // The uid comes from the auth service at call time; the !! throws if ServiceFactory
        // returns no auth service.
        params.addProperty("uid", ServiceFactory.get().getAuthService()!!.getUserId().toLong())
        params.addProperty("event", event)
        return api.getLazyBeansChange(params)
    }

    /**
     * Refreshes a user by uid together with the current cityId.
     */
    fun getUserData(uid:String): Observable<HttpResult<UserBean>>{
       val params = JsonObject()
        params.addProperty("uid",uid)
        params.addProperty("cityId", LocationStatic.cityId)
        params.toString()
        return api.getUserData(params)
    }
}

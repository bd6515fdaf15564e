/*
 * Builds JSON request bodies for the auth endpoints and returns Retrofit Calls without running
 * them, so callers choose whether to enqueue or execute. One lazily created instance holds a
 * single AuthApis proxy made from the host Retrofit. The user id and city id are read from
 * ServiceFactory and LocationStatic at call time, so they must be set before the methods that use
 * them run.
 */
package com.calderio.basicres.http

import android.util.Log
import com.google.gson.JsonObject
import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import retrofit2.Call

import java.util.ArrayList

class AuthWebService private constructor() {
    companion object {
        /**
         * The SYNCHRONIZED lazy makes threads that reach it at the same time share one instance.
         */
        val instance: AuthWebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AuthWebService()
        }
    }

    private val api: AuthApis by lazy {
        RetrofitHelper.getHostRetrofit()!!.create(AuthApis::class.java)
    }

    /**
     * Reading the lazy field here means a null host Retrofit throws when the singleton is built,
     * not on the first request.
     */
    init {
        // Create the API proxy eagerly
        api
    }

    //获取懒哟贝变动
    fun getLazyBeansChange(event:Int):Call<HttpResult<ArrayList<LazyBeansChange>>>
    {
        var params = JsonObject()
        // The user id string is parsed with toLong, so it has to be numeric; uid goes out as a
        // JSON number here but as a string in getUserData.
        params.addProperty("uid",ServiceFactory.get().authService!!.getUserId().toLong())
        params.addProperty("event",event)
        return api.getLazyBeansChange(params)
    }
    //获取验证码
    fun getSmsCode(phoneNum: String): Call<HttpResult<CodeNewUser>> {
        val params = JsonObject()
        params.addProperty("mobile", phoneNum)
        return api.getSmsCode(params)
    }
    //获取用户信息
    fun getUserData(uid:String): Call<HttpResult<UserBean>>{
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("cityId", LocationStatic.cityId)
        params.toString()
        return api.getUserData(params)
    }

    //登录
    fun getUserInfoByLogin(phoneNum: String, smsCode: String, mobileCode: String, source: Int,channelId:String?): Call<HttpResult<UserBean>> {
        val params = JsonObject()
        params.addProperty("toRegister", 2)
        params.addProperty("mobile", phoneNum)
        params.addProperty("appId", 1)
        params.addProperty("verifCode", smsCode)
        params.addProperty("mobileCode", mobileCode)
        // source is sent only when it equals 1; any other value leaves the key out of the body.
        if (source == 1) {
            params.addProperty("source", source)
        }
        channelId?.let { params.addProperty("channelId",it) }
        // Keep the verification code out of the log
        val logParams = params.deepCopy()
        logParams.remove("verifCode")
        LogUtils.log(Log.DEBUG, LogUtils.TAG," 登录请求 param: ${logParams}")
        return api.login(params)
    }

    //第三方登录
    fun getUserInfoByQQLogin(nickname: String, headimgurl: String, openid: String, mobileCode: String, thirdType: Int, unionId: String, source: Int,channelId:String?): Call<HttpResult<UserBean>> {
        val params = JsonObject()
        params.addProperty("petName", nickname)
        params.addProperty("defaultPhoto", headimgurl)
        params.addProperty("toRegister", 2)
        params.addProperty("thirdType", thirdType)
        params.addProperty("uniqueIdentificationCode", mobileCode)
        params.addProperty("thirdUUID", openid)
        // A thirdType of 1 sends an empty thirdOpenID; any other type sends openid, which also
        // goes out as thirdUUID.
        if (thirdType == 1) {
            params.addProperty("thirdOpenID", "")
        } else {
            params.addProperty("thirdOpenID", openid)
        }
        params.addProperty("thirdUnionID", unionId)
        if (source == 1) {
            params.addProperty("source", source)
        }
        channelId?.let { params.addProperty("channelId",channelId) }

        LogUtils.log(Log.DEBUG, LogUtils.TAG," 第三方登录请求 param: ${params}")
        return api.thirdPartLogin(params)
    }
}

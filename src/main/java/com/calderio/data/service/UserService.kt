/*
 * Declares the account endpoints: SMS code request and check, password reset, phone and
 * third-party login and binding, profile reads and updates, member cards, coupons, balance,
 * messages, search, card purchase payment details and a face-service cookie lookup. Every call
 * goes through one Retrofit proxy built in the companion with DataLayer's Gson and OkHttp client.
 * Requests are form posts carrying one json field with the already-serialized parameters.
 * Responses are decoded into HttpResult wrappers except where noted below.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.CardBean
import com.calderio.data.dto.Cookie
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.FitCardCollection
import com.calderio.data.dto.HomeSearchResult
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.UserBean
import com.calderio.data.dto.UserMsgBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.ArrayList

/**
 * This type only holds the APIs contract and its companion proxy; it adds no members of its own to
 * BaseService.
 */
interface UserService : BaseService {


    companion object {
        /**
         * Assigned exactly once, in init. A failure while building the proxy surfaces when the
         * companion is first touched, not at a later call.
         */
        val api: APIs

        init {
            val restApi = lazy {
                // Gson from DataLayer turns each body into the declared generic type.
                // RxJava2CallAdapterFactory.create() makes every call a cold Observable that runs
                // on the subscribing thread. The shared OkHttp client means these calls share its
                // connection pool and settings with the other services.
                val restAdapter = Retrofit.Builder()
                        .baseUrl("https://api.service.example/app/v1/")
                        .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(DataLayer.okHttpClient)
                        .build()
                restAdapter.create(APIs::class.java)
            }
            // Calling value at once runs the lazy block here, so the proxy exists as soon as the
            // companion initializes.
            api = restApi.value
        }
    }

    /**
     * Most methods share the json form field convention, with three exceptions to keep in mind
     * when changing them. getGoalsGradeList has no parameters and no form encoding, so its POST
     * carries no fields. bindMobile returns the raw ResponseBody and leaves parsing to the caller.
     * updateMsgState yields an Int, the count of unread messages.
     */
    interface APIs {

        @GET
        @Streaming
        fun downloadAvatar(@Url fileUrl: String): Observable<ResponseBody>


        /**
         * 获取短信验证码
         */
        @FormUrlEncoded
        @POST("lazyUsers/getVerifyCode")
        fun getSmsCode(@Field("json") json: String): Observable<HttpResult<Any>>

        /**
         * 绑定快乐分享
         */
        @FormUrlEncoded
        @POST("lazyUsers/recommendFriend")
        fun bindHappyShare(@Field("json") json: String): Observable<HttpResult<String>>

        /**
         * 短信验证码
         */
        @FormUrlEncoded
        @POST("lazyUsers/validationMobileCode")
        fun verifySmsCode(@Field("json") json: String): Observable<HttpResult<String>>

        /**
         * 重置密码
         */
        @FormUrlEncoded
        @POST("lazyUsers/updatePassword")
        fun passordResetRe(@Field("json") json: String): Observable<HttpResult<String>>


        /**
         * 用户登陆
         */
        @FormUrlEncoded
        @POST("lazyUsers/userLogin")
        fun login(@Field("json") json: String): Observable<HttpResult<UserBean>>

        /**
         * 查询会员牌卡信息
         */
        @FormUrlEncoded
        @POST("memberCardDetails/queryMemberCardDetails")
        fun findUserCardList(@Field("json") json: String): Observable<HttpResult<ArrayResult<CardBean>>>

        /**
         * 更新用户信息
         */
        @FormUrlEncoded
        @POST("lazyUsers/updateUserInfo")
        fun updateUserInfo(@Field("json") json: String): Observable<HttpResult<UserBean>>


        /**
         * 更新同意状态
         */
        @FormUrlEncoded
        @POST("lazyUsers/updateAgreeStatus")
        fun changeUserCourse(@Field("json") json: String): Observable<HttpResult<String>>

        /**
         * 获取会员卡列表
         */
        @FormUrlEncoded
        @POST("memberCard/queryMemberCardUser")
        fun getcardCollection(@Field("json") json: String): Observable<HttpResult<FitCardCollection>>

        /**
         * 刷新用户信息
         */
        @FormUrlEncoded
        @POST("lazyUsers/refreshUser")
        fun refreshUserInfo(@Field("json") json: String): Observable<HttpResult<UserBean>>

        /**
         * 第三方登陆绑定手机号码
         */
        @FormUrlEncoded
        @POST("lazyUsers/bindThirdParty")
        fun thirdPartBind(@Field("json") json: String): Observable<HttpResult<String>>


        /**
         *用户系统消息列表
         */
        @FormUrlEncoded
        @POST("informationCenter/informationCenter")
        fun getUserMsg(@Field("json") json: String): Observable<HttpResult<ArrayResult<UserMsgBean>>>
        /**
         *用户系统消息已经查看
         */
        @FormUrlEncoded
        @POST("informationCenter/updateInformation")
        fun checkUserMsgStatus(@Field("json") json: String): Observable<HttpResult<String>>

        /**
         *用户系统消息未读个数
         */
        @FormUrlEncoded
        @POST("informationCenter/noReadInformation")
        fun updateMsgState(@Field("json") json: String): Observable<HttpResult<Int>>


        /**
         * 第三方登陆
         */
        @FormUrlEncoded
        @POST("lazyUsers/thirdPartyLogins")
        fun thirdPartLogin(@Field("json") json: String): Observable<HttpResult<UserBean>>

        /**
         * 获取目标和等级
         */
        @POST("lazyUsers/findGoalsGradeList")
        fun getGoalsGradeList(): Observable<HttpResult<UserBean.DictMapBean>>

        /**
         * 获取用户优惠券列表
         */
        @FormUrlEncoded
        @POST("lazyMoneyCoupon/queryMoneyCouponByParameter")
        fun getUserCoupon(@Field("json") json: String): Observable<HttpResult<Coupons>>

        /**
         * 查询是否是私教会员
         */
        @FormUrlEncoded
        @POST("lazyCourse/isAuthMermberPrivate")
        fun isPrivateMember(@Field("json") json: String): Observable<HttpResult<ArrayList<MermberPrivateBean>>>

        /**
         * 绑定手机号码
         */
        @FormUrlEncoded
        @POST("lazyUsers/checkValidateCode")
        fun bindMobile(@Field("json") json: String): Observable<ResponseBody>

        /**
         * 搜索
         */
        @FormUrlEncoded
        @POST("lazyTemplet/homeSearch")
        fun homeSearch(@Field("json") json: String): Observable<HttpResult<HomeSearchResult>>

        /**
         * 查询余额
         * @return 金额等其他
         */
        @FormUrlEncoded
        @POST("lazyUsers/queryUserBalance")
        fun queryUserBalance(@Field("json") json: String): Observable<HttpResult<BalanceBean>>

        /**
         * 会员卡支付信息
         */
        @FormUrlEncoded
        @POST("lazyOrder/memberForPay")
        fun buyCard(@Field("json") json: String): Observable<HttpResult<OrderResult>>

        /**
         * 查询人脸ck
         */
        @FormUrlEncoded
        @POST("lazyFace/queryFaceServiceCookieStore")
        fun queryFaceServiceCookieStore(@Field("json") json: String): Observable<HttpResult<Cookie>>

    }


}

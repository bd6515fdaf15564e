/*
 * Exposes the promotion and balance calls: a red packet lookup, a pop-up check that returns
 * participation and spending counts, balance order creation and balance payment details. The
 * Retrofit proxy lives in the companion and is built with DataLayer's Gson and OkHttp client.
 * Unlike the sibling services, this one is a class and targets a different host.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.PopupNumber
import com.calderio.data.dto.RedPacket
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class PartyService : BaseService {
    companion object {

        val api: APIs

        init {
            val restApi = lazy {
                // This base URL has no path, so each relative endpoint resolves directly under the
                // host root.
                val restAdapter = Retrofit.Builder()
                        .baseUrl("https://ps.service.example")
                        .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(DataLayer.okHttpClient)
                        .build()
                restAdapter.create(PartyService.APIs::class.java)
            }
            // Building happens here, during companion initialization, rather than on the first
            // call.
            api = restApi.value
        }
    }

    /**
     * Each method posts one form field named json. insertBalanceOrder declares HttpResult<Any>,
     * which leaves its payload untyped for callers to inspect.
     */
    interface APIs {
        /**
         * 查询红包
         * @param json params
         * @return 红包
         */
        @FormUrlEncoded
        @POST("lazyRedPacket/queryRedPacket")
        fun queryRedPacket(@Field("json") json: String): Observable<HttpResult<RedPacket>>

        /**
         * 查询会员消费情况
         * @param json params
         * @return 参与和消费次数
         */
        @FormUrlEncoded
        @POST("lazyPromotion/checkPopUpwindows")
        fun checkPopUpwindows(@Field("json") json: String): Observable<HttpResult<PopupNumber>>

        /**
         * 创建余额订单
         * @param json params
         */
        @FormUrlEncoded
        @POST("lazyPromotion/insertBalanceOrder")
        fun insertBalanceOrder(@Field("json") json: String): Observable<HttpResult<Any>>

        /**
         * 获取余额支付的金额和各种字段
         * @param json params
         * @return 支付结果
         */
        @FormUrlEncoded
        @POST("lazyPromotion/balanceForPay")
        fun balanceForPay(@Field("json") json: String): Observable<HttpResult<OrderResult>>
    }
}

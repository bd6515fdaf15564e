/*
 * Declares food menu and food order calls on the main host: menu listing, confirmation,
 * prepayment, order lists, status counts, cancellation, reordering, detail, settle and unsettle.
 * Responses use the HttpGResult wrapper instead of HttpResult. Each call still sends one
 * serialized json form field and yields an Observable from the companion's proxy.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.DiscoverBean
import com.calderio.data.dto.GoodOrderBean
import com.calderio.data.dto.HttpGResult
import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.OrderGResult
import com.calderio.data.dto.PayGood
import com.calderio.data.dto.PendingCount
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class GoodService : BaseService {

    /**
     * Paths sit under food/ rather than a lazy-prefixed segment, yet resolve against the same
     * API_HOST_URL as the coach and course services.
     */
    interface APIs {
        @FormUrlEncoded
        @POST("food/menu/list")
        fun getFoodMenuList(@Field("json") json: String): Observable<HttpGResult<DiscoverBean>>

        @FormUrlEncoded
        @POST("food/order/confirm")
        fun getOrderConfirm(@Field("json") json: String): Observable<HttpGResult<OrderGResult>>

        @FormUrlEncoded
        @POST("food/order/prepay")
        fun onPayGood(@Field("json") json: String): Observable<HttpGResult<PayGood>>

        @FormUrlEncoded
        @POST("food/order/list")
        fun getGoodOrdersList(@Field("json") json: String): Observable<HttpGResult<GoodOrderBean>>

        @FormUrlEncoded
        @POST("food/order/status")
        fun getOrderDeliveringNum(@Field("json") json: String): Observable<HttpGResult<PendingCount>>

        @FormUrlEncoded
        @POST("food/order/cancel")
        fun onCancelGoodOrder(@Field("json") json: String): Observable<HttpGResult<Any>>

        /**
         * Reordering decodes to a list of ItemListBeanX, not to an order type.
         */
        @FormUrlEncoded
        @POST("food/order/again")
        fun onGetGoodOrderAgain(@Field("json") json: String): Observable<HttpGResult<ArrayList<ItemListBeanX>>>

        /**
         * A single order decodes into the type nested in GoodOrderBean, so list entries and the
         * detail share one class.
         */
        @FormUrlEncoded
        @POST("food/order/info")
        fun getGoodOrderDetail(@Field("json") json: String): Observable<HttpGResult<GoodOrderBean.GoodOrderItemBean>>


        /**
         * Typed Any, as are cancel and unsettle, so no fixed model is applied to the payload and
         * callers get whatever generic structure Gson produces.
         */
        @FormUrlEncoded
        @POST("food/order/settle")
        fun getGoodSettle(@Field("json") json: String): Observable<HttpGResult<Any>>

        @FormUrlEncoded
        @POST("food/order/unsettle")
        fun getGoodUnSettle(@Field("json") json: String): Observable<HttpGResult<Any>>

    }

    companion object {
        val api: APIs = Retrofit.Builder()
                .baseUrl(BaseService.API_HOST_URL)
                .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(DataLayer.okHttpClient)
                .build()
                .create(APIs::class.java)
    }
}

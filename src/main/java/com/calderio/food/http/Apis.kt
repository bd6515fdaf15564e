/*
 * Declares the Retrofit endpoints for food ordering, plus one call for the LazyBeans change
 * history. Every food endpoint comes as a pair on one path: a form-encoded variant that carries
 * the whole request as JSON text in a single json field, and a variant that posts a JsonObject as
 * the body. Each food call returns an RxJava Observable of HttpGResult for HttpGHandler to unwrap,
 * while getLazyBeansChange returns HttpResult from the shared module. WebService calls only the
 * form-encoded half of each pair, and the body form of getLazyBeansChange.
 */
package com.calderio.food.http

import com.google.gson.JsonObject
import com.calderio.basicres.http.HttpResult
import com.calderio.food.models.DiscoverBean
import com.calderio.food.models.GoodOrderBean
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.LazyBeansChange
import com.calderio.food.models.OrderGResult
import com.calderio.food.models.PayGood
import com.calderio.food.models.PendingCount
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.ArrayList

/**
 * Retrofit implements this interface at runtime; WebService builds one implementation from each of
 * two Retrofit instances.
 */
interface Apis{

    /**
     * 餐饮商品列表
     */
    @FormUrlEncoded
    @POST("food/menu/list")
    fun getFoodMenuList(@Field("json") json: String): Observable<HttpGResult<DiscoverBean>>

    /**
     * Same path as the form variant above, but the request JSON is the body itself instead of a
     * json field.
     */
    @POST("food/menu/list")
    fun getFoodMenuList(@Body params: JsonObject): Observable<HttpGResult<DiscoverBean>>

    /**
     * 查看餐饮订单详情
     */
    @FormUrlEncoded
    @POST("food/order/info")
    fun getGoodOrderDetail(@Field("json") json: String): Observable<HttpGResult<GoodOrderBean.GoodOrderItemBean>>

    @POST("food/order/info")
    fun getGoodOrderDetail(@Body params: JsonObject): Observable<HttpGResult<GoodOrderBean.GoodOrderItemBean>>

    /**
     * 获取餐饮订单列表
     */
    @FormUrlEncoded
    @POST("food/order/list")
    fun getGoodOrdersList(@Field("json") json: String): Observable<HttpGResult<GoodOrderBean>>

    @POST("food/order/list")
    fun getGoodOrdersList(@Body params: JsonObject): Observable<HttpGResult<GoodOrderBean>>

    /**
     * 购物车去结算
     */
    @FormUrlEncoded
    @POST("food/order/settle")
    fun getGoodSettle(@Field("json") json: String): Observable<HttpGResult<Any>>

    /**
     * Result is typed Any, so the payload is not mapped onto a model class.
     */
    @POST("food/order/settle")
    fun getGoodSettle(@Body params: JsonObject): Observable<HttpGResult<Any>>


    /**
     * 购物车取消结算
     */
    @FormUrlEncoded
    @POST("food/order/unsettle")
    fun getGoodUnSettle(@Field("json") json: String): Observable<HttpGResult<Any>>

    @POST("food/order/unsettle")
    fun getGoodUnSettle(@Body params: JsonObject): Observable<HttpGResult<Any>>


    /**
     * LazyBeans变化记录
     */
    @POST("lazyBeans/getLazyBeansChange")
    fun getLazyBeansChange(@Body requestParams: JsonObject) : Observable<HttpResult<ArrayList<LazyBeansChange>>>

    /**
     * 确认餐饮订单
     */
    @FormUrlEncoded
    @POST("food/order/confirm")
    fun getOrderConfirm(@Field("json") json: String): Observable<HttpGResult<OrderGResult>>

    @POST("food/order/confirm")
    fun getOrderConfirm(@Body params: JsonObject): Observable<HttpGResult<OrderGResult>>

    /**
     * 是否有待配送的商品订单
     */
    @FormUrlEncoded
    @POST("food/order/status")
    fun getOrderDeliveringNum(@Field("json") json: String): Observable<HttpGResult<PendingCount>>

    /**
     * The body parameter is nullable here, unlike every other body variant in this interface.
     */
    @POST("food/order/status")
    fun getOrderDeliveringNum(@Body params: JsonObject?): Observable<HttpGResult<PendingCount>>

    /**
     * 取消商品订单
     */
    @FormUrlEncoded
    @POST("food/order/cancel")
    fun onCancelGoodOrder(@Field("json") json: String): Observable<HttpGResult<Any>>

    @POST("food/order/cancel")
    fun onCancelGoodOrder(@Body params: JsonObject): Observable<HttpGResult<Any>>

    /**
     * 餐饮 再来一单
     */
    @FormUrlEncoded
    @POST("food/order/again")
    fun onGetGoodOrderAgain(@Field("json") json: String): Observable<HttpGResult<ArrayList<ItemListBeanX>>>

    /**
     * Returns items as ItemListBeanX, the same type WebService.getGoodSettle takes as cart
     * contents.
     */
    @POST("food/order/again")
    fun onGetGoodOrderAgain(@Body params: JsonObject): Observable<HttpGResult<ArrayList<ItemListBeanX>>>

    /**
     * 派发商品订单的支付
     */
    @FormUrlEncoded
    @POST("food/order/prepay")
    fun onPayGood(@Field("json") json: String): Observable<HttpGResult<PayGood>>

    @POST("food/order/prepay")
    fun onPayGood(@Body params: JsonObject): Observable<HttpGResult<PayGood>>

}

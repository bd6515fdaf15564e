/*
 * Builds request JSON from typed arguments and returns the Retrofit Observable unchanged, leaving
 * subscription and callbacks to the caller. Each food method puts uid as a number plus its own
 * fields into a Gson JsonObject, logs most payloads, and passes the JSON text to the form-encoded
 * endpoint on the food proxy. getLazyBeansChange instead reads uid from the auth service, posts
 * the object as the body, and uses the host proxy. Access goes through the lazily created
 * singleton instance.
 */
package com.calderio.food.http

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.food.models.DiscoverBean
import com.calderio.food.models.GoodOrderBean
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.LazyBeansChange
import com.calderio.food.models.OrderGResult
import com.calderio.food.models.PayGood
import com.calderio.food.models.PendingCount
import io.reactivex.Observable
import java.util.ArrayList

class WebService private constructor() {

    companion object {
        /**
         * Built on first access under a lock, so every caller shares one WebService and its two
         * Apis proxies.
         */
        val instance: WebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { newInstance() }

        private fun newInstance(): WebService = WebService()

        /**
         * The two Apis proxies differ only in the Retrofit instance behind them, whose settings
         * are held in RetrofitHelper.
         */
        private fun createFoodApi() =
            RetrofitHelper.foodRetrofit.create(Apis::class.java)

        private fun createHostApi() =
            RetrofitHelper.hostRetrofit.create(Apis::class.java)
    }

    private val api: Apis by lazy {
        createFoodApi()
    }

    /**
     * Used only by getLazyBeansChange; every other method goes through api.
     */
    private val apiHost: Apis by lazy {
        createHostApi()
    }

    /**
     * Reading both lazies here builds the proxies while instance is first created, rather than on
     * each proxy's first request.
     */
    init {
        api
        apiHost
    }

    /**
     * 餐饮商品列表
     */
    fun getFoodMenuList(studioId: Int, uid: String): Observable<HttpGResult<DiscoverBean>> {
        val params = JsonObject()
        params.addProperty("studio_id", studioId)
        // uid arrives as text but is sent as a JSON number; toLong throws NumberFormatException
        // before any request when the text is not a decimal long. Example: studioId 3 and uid
        // "1024" give {"studio_id":3,"uid":1024}.
        params.addProperty("uid", uid.toLong())
        val param = params.toString()
        // The JSON text goes into the json form field; the returned Observable is cold, so nothing
        // is sent until a caller subscribes.
        return api.getFoodMenuList(param)
    }

    /**
     * 查看餐饮订单详情
     */
    fun getGoodOrderDetail(uid: String, orderNo: String): Observable<HttpGResult<GoodOrderBean.GoodOrderItemBean>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        params.addProperty("order_no", orderNo)
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "查看餐饮订单详情 param : $param")
        return api.getGoodOrderDetail(param)
    }

    /**
     * 获取餐饮订单列表
     */
    fun getGoodOrdersList(uid: String, skip: Int): Observable<HttpGResult<GoodOrderBean>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        params.addProperty("skip", skip)
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "获取餐饮订单列表 param : $param")
        return api.getGoodOrdersList(param)
    }

    /**
     * 购物车去结算
     */
    fun getGoodSettle(uid: String, itemList: List<ItemListBeanX>): Observable<HttpGResult<Any>> {
        // Only id and quantity of each item are sent, in list order; an empty list still yields
        // item_list as []. Example: one item with id 5 and quantity 2 gives item_list
        // [{"menu_item_id":5,"quantity":2}].
        val jsonArray = JsonArray()
        itemList.forEach {
            val item = JsonObject()
            item.addProperty("menu_item_id", it.id)
            item.addProperty("quantity", it.quantity)
            jsonArray.add(item)
        }
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        params.add("item_list", jsonArray)
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "购物车去结算 param : $param")
        return api.getGoodSettle(param)
    }

    /**
     * 购物车取消结算
     */
    fun getGoodUnSettle(uid: String): Observable<HttpGResult<Any>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "购物车取消结算 param : $param")
        return api.getGoodUnSettle(param)
    }

    /**
     * LazyBeans变化记录
     */
    fun getLazyBeansChange(event: Int): Observable<HttpResult<ArrayList<LazyBeansChange>>> {
        val param = JsonObject()
        // uid comes from the auth service rather than a parameter; the !! throws if that service
        // is absent, and toLong then applies as in the other methods.
        val uid = ServiceFactory.get().authService!!.getUserId()
        param.addProperty("uid", uid.toLong())
        param.addProperty("event", event)
        // The object itself is the body, and the result type is HttpResult rather than
        // HttpGResult, so HttpGHandler cannot subscribe to it.
        return apiHost.getLazyBeansChange(param)
    }

    /**
     * 确认餐饮订单
     */
    fun getOrderConfirm(uid: String, dineWay: String, personNum: Int, remark: String?): Observable<HttpGResult<OrderGResult>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        params.addProperty("dine_way", dineWay)
        params.addProperty("dine_person_number", personNum)
        // A null remark becomes JsonNull, so the remark key is still present in the payload.
        params.addProperty("remark", remark)
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "确认餐饮订单 param : $param")
        return api.getOrderConfirm(param)
    }

    /**
     * 是否有待配送的商品订单
     */
    fun getOrderDeliveringNum(uid: String): Observable<HttpGResult<PendingCount>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "展示配送数量 param : $param")
        return api.getOrderDeliveringNum(param)
    }

    /**
     * 取消商品订单
     */
    fun onCancelGoodOrder(uid: String, orderNo: String): Observable<HttpGResult<Any>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        params.addProperty("order_no", orderNo)
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "取消商品订单 param : $param")
        return api.onCancelGoodOrder(param)
    }

    /**
     * 餐饮 再来一单
     */
    fun onGetGoodOrderAgain(uid: String, orderNo: String): Observable<HttpGResult<ArrayList<ItemListBeanX>>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        params.addProperty("order_no", orderNo)
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "餐饮 再来一单 param : $param")
        return api.onGetGoodOrderAgain(param)
    }

    /**
     * 派发商品订单的支付
     */
    fun onPayGood(uid: String, orderNo: String, platform: String): Observable<HttpGResult<PayGood>> {
        val params = JsonObject()
        params.addProperty("uid", uid.toLong())
        params.addProperty("order_no", orderNo)
        params.addProperty("platform", platform)
        val param = params.toString()
        LogUtils.log(3, LogUtils.TAG, "发起餐饮的支付 param: $param")
        return api.onPayGood(param)
    }
}

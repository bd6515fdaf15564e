/*
 * Forwards takeaway and goods requests to GoodService.api and returns each Observable unchanged.
 * Every result here uses the HttpGResult envelope instead of the HttpResult used by the other
 * models, so callers need HttpGResult handling. The object keeps no state, so any ordering between
 * the menu, settlement, confirmation, payment and order calls is left to the callers.
 */
package com.calderio.data.model

import com.calderio.data.dto.DiscoverBean
import com.calderio.data.dto.GoodOrderBean
import com.calderio.data.dto.HttpGResult
import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.OrderGResult
import com.calderio.data.dto.PayGood
import com.calderio.data.dto.PendingCount
import com.calderio.data.service.GoodService

import io.reactivex.Observable

object GoodModel {

    /**
     * 获取外卖信息
     */
    fun getFoodMenuList(json: String): Observable<HttpGResult<DiscoverBean>> =
            GoodService.api.getFoodMenuList(json)

    /**
     * 获取点餐状态
     */
    fun getOrderDeliveringNum(json: String): Observable<HttpGResult<PendingCount>> =
            GoodService.api.getOrderDeliveringNum(json)

    /**
     * Like onCancelGoodOrder, getGoodSettle and getGoodUnSettle return HttpGResult<Any>, so their
     * payload has no declared type and callers must cast it or ignore it.
     */
    fun getGoodSettle(json: String): Observable<HttpGResult<Any>> =
            GoodService.api.getGoodSettle(json)

    fun getGoodUnSettle(json: String): Observable<HttpGResult<Any>> =
            GoodService.api.getGoodUnSettle(json)

    /**
     * 创建外卖订单
     */
    fun getOrderConfirm(json: String): Observable<HttpGResult<OrderGResult>> =
            GoodService.api.getOrderConfirm(json)

    /**
     * 外卖支付
     */
    fun onPayGood(json: String): Observable<HttpGResult<PayGood>> =
            GoodService.api.onPayGood(json)

    /**
     * 获取订单列表
     */
    fun getGoodOrdersList(json: String): Observable<HttpGResult<GoodOrderBean>> =
            GoodService.api.getGoodOrdersList(json)

    /**
     * 获取订单详情
     */
    fun getGoodOrderDetail(json: String): Observable<HttpGResult<GoodOrderBean.GoodOrderItemBean>> =
            GoodService.api.getGoodOrderDetail(json)

    /**
     * 再来一单
     */
    fun onGetGoodOrderAgain(json: String): Observable<HttpGResult<ArrayList<ItemListBeanX>>> =
            GoodService.api.onGetGoodOrderAgain(json)

    /**
     * 取消订单
     */
    fun onCancelGoodOrder(json: String): Observable<HttpGResult<Any>> =
            GoodService.api.onCancelGoodOrder(json)
}

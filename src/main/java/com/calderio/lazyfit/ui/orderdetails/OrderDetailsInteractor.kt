/*
 * Implements the order-details requests by building small JSON bodies with Gson's JsonObject,
 * sending them through the data-layer models and passing each reply to mInteractorOutput. Every
 * request follows the same chain: serialize the body to a string, subscribe on the IO scheduler,
 * deliver on the UI thread, bind to mInteractorOutput's lifecycle, then branch on isSuccess. A
 * reply with isSuccess == 1 goes to the success callback, any other reply goes to the failure
 * callback with the server's errorMsg, and a stream error goes to the failure callback with a
 * fixed network-error text. cancelOrder and deleteOrder differ only in courseHandleType.
 */
package com.calderio.lazyfit.ui.orderdetails

import android.util.Log

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.CourseModel
import com.calderio.data.model.OrderModel
import com.calderio.data.model.PartyModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

/**
 * mInteractorOutput is both the receiver of every result and the lifecycle owner that
 * bindLifecycle ties each subscription to.
 */
class OrderDetailsInteractor(val mInteractorOutput: OrderDetailsContracts.InteractorOutput) : OrderDetailsContracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }


    override fun queryRedPacket(orderNum:String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderNum", orderNum)
        val param = jsonObj.toString()
        LogUtils.e(" 分享红包 param ： $param")
        PartyModel
                .queryRedPacket(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ t ->
                    LogUtils.e(" 分享红包 result ： $t")
                    // Only an isSuccess of exactly 1 counts as success; any other value, such as
                    // 0, reports the server's errorMsg.
                    if (t.isSuccess == 1) {
                        mInteractorOutput.queryRedPacketSuccess(t.result.url!!)
                    } else {
                        mInteractorOutput.queryRedPacketError(t.errorMsg)
                    }
                }, { e ->
                    LogUtils.e("分享红包 error: ${e?.message}")
                    //接口报错
                    mInteractorOutput.queryRedPacketError("网络异常")
                })
    }

    override fun verifyCourseInfo(cid: Long, courseTypeId: Int) {
        val jsonObj = JsonObject()
        // For cid 12 and courseTypeId 3 the body is {"cid":12,"courseTypeId":3}; JsonObject keeps
        // insertion order.
        jsonObj.addProperty("cid", cid)
        jsonObj.addProperty("courseTypeId", courseTypeId)
        val param = jsonObj.toString()
        LogUtils.e("查询推荐私教课是否有效 param : $param")
        CourseModel
                .verifyCourseInfo(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ t ->
                    LogUtils.e("查询推荐私教课是否有效 result : $t")
                    if (t.isSuccess == 1) {
                        mInteractorOutput.verifyCourseInfoSuccess(t.result)
                    } else {
                        mInteractorOutput.verifyCourseInfoError(t.errorMsg)
                    }
                }, { e ->
                    LogUtils.e(e?.message)
                    mInteractorOutput.verifyCourseInfoError("网络异常")
                })
    }


    override fun cancelOrder(orderId: Long, orderNum: String, scheduleId: Int) {
        val jsonObj = JsonObject()
        // For orderId 5, orderNum "A1" and scheduleId 7 this builds
        // {"orderStatus":1,"id":5,"orderNum":"A1","scheduleId":7,"courseHandleType":"cancel"};
        // orderStatus is fixed at 1.
        jsonObj.addProperty("orderStatus", 1)
        jsonObj.addProperty("id", orderId)
        jsonObj.addProperty("orderNum", orderNum)
        jsonObj.addProperty("scheduleId", scheduleId)
        jsonObj.addProperty("courseHandleType", "cancel")
        val params = jsonObj.toString()
        Log.e("orderdebug", "取消订单 param： $params")
        // Cancel and delete go to the same OrderModel.deleteOrder call, so the server tells them
        // apart only by courseHandleType.
        OrderModel
                .deleteOrder(params)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ httpResult ->
                    Log.e("orderdebug ", " 取消订单 result:  $httpResult")
                    if (httpResult.isSuccess == 1) {
                        // The success callback receives the server's errorMsg field as its message
                        // text.
                        mInteractorOutput.onDeleteOrderSuccess(httpResult.errorMsg)
                    } else {
                        mInteractorOutput.onDeleteOrderFail(httpResult.errorMsg)
                    }
                }, {
                    LogUtils.e("取消订单 error: ${it.message}")
                    // Transport errors always yield the same fixed text, so the output cannot tell
                    // a network failure from a server refusal except by that message.
                    mInteractorOutput.onDeleteOrderFail("网络异常")
                })
    }

    override fun deleteOrder(orderId: Long, orderNum: String, scheduleId: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderStatus", 1)
        jsonObj.addProperty("id", orderId)
        jsonObj.addProperty("orderNum", orderNum)
        jsonObj.addProperty("scheduleId", scheduleId)
        // Same body as cancelOrder except for courseHandleType "delete", and it reports through
        // the same delete-order callbacks.
        jsonObj.addProperty("courseHandleType", "delete")
        val params = jsonObj.toString()
        Log.e("orderdebug", "删除订单 param： $params")
        OrderModel
                .deleteOrder(params)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ httpResult ->
                    Log.e("orderdebug ", " 删除订单 result:  $httpResult")
                    if (httpResult.isSuccess == 1) {
                        mInteractorOutput.onDeleteOrderSuccess(httpResult.errorMsg)
                    } else {
                        mInteractorOutput.onDeleteOrderFail(httpResult.errorMsg)
                    }

                }, {
                    LogUtils.e("删除订单 error: ${it.message}")
                    mInteractorOutput.onDeleteOrderFail("网络异常")
                })
    }

    override fun getOrderValidTime(orderNum: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderNum", orderNum)
        val params = jsonObj.toString()
        Log.e("orderdebug", "查询订单有效期 param： $params")
        OrderModel
                .getOrderValidTime(params)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ it ->
                    Log.e("orderdebug ", " 查询订单有效期 result:  $it")
                    if (it.isSuccess == 1) {
                        // Only the first entry of the returned result list is passed on; any
                        // further entries are ignored.
                        mInteractorOutput.onGetOrderValidTimeSuccess(it.result[0])
                    } else {
                        mInteractorOutput.onGetOrderValidTimeFail(it.errorMsg)
                    }
                }, {
                    LogUtils.e("查询订单有效期 error: ${it.message}")
                    // The failure callback gets the fixed network-error text here, while a
                    // server-side failure above gets the server's errorMsg.
                    mInteractorOutput.onGetOrderValidTimeFail("网络异常")
                })
    }

}

/*
 * Queries the backend for course validity, the user's order list and an order's valid time, and
 * reports each outcome to the InteractorOutput. Each query method builds a Gson JSON body, logs it
 * and passes the string to CourseModel or OrderModel. The request runs on the IO scheduler,
 * results arrive on the UI thread, and bindLifecycle ties the subscription to the output's
 * lifecycle. A response then picks a success or error callback, and any thrown error reports a
 * fixed network message.
 */
package com.calderio.lazyfit.ui.myorder

import android.util.Log

import cn.nekocode.kotgo.component.rx.onUI
import cn.nekocode.kotgo.component.rx.bindLifecycle

import com.google.gson.JsonObject
import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderValidTime
import com.calderio.data.model.CourseModel
import com.calderio.data.model.OrderModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MyOrderInteractor(val mInteractorOutput: MyOrderContracts.InteractorOutput): MyOrderContracts.Interactor{
    override fun unregister() {
        TODO("not implemented")
    }
    // 查询推荐私教课是否有效
    override fun verifyCourseInfo(cid: Long, courseTypeId: Int) {
        // The body holds only cid and courseTypeId, serialized to a string before the call.
        val jsonObj = JsonObject()
        jsonObj.addProperty("cid",cid)
        jsonObj.addProperty("courseTypeId",courseTypeId)
        val jsonString = jsonObj.toString()
        LogUtils.e("查询推荐私教课是否有效 param : $jsonString")
        CourseModel.verifyCourseInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<CoachBean>> {
                    LogUtils.e("查询推荐私教课是否有效 result : ${it}")
                    when{
                        // An exception thrown in an RxJava 2 success consumer is routed to the
                        // error consumer, so a null response ends in verifyCourseInfoError with
                        // the network message.
                        it == null -> throw KotlinNullPointerException()
                        // Only isSuccess equal to 1 counts as success; any other value reports
                        // errorMsg.
                        it.isSuccess == 1 -> mInteractorOutput.verifyCourseInfoSuccess(it.result)
                        else -> mInteractorOutput.verifyCourseInfoError(it.errorMsg)
                    }

                }, Consumer<Throwable> {
                    LogUtils.e("查询推荐私教课是否有效 error: ${it?.message}")
                    // The throwable's own message is only logged, never passed to the output.
                    mInteractorOutput.verifyCourseInfoError("网络异常")
                })
    }

    // 请求我的订单列表
    override fun getUserOrderList(uid: Long, orderStatus: Int, currentPage: Int?, pageSize: Int?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("orderStatus",orderStatus)
        // A null currentPage or pageSize is written as a JSON null rather than left out.
        jsonObj.addProperty("currentPage",currentPage)
        jsonObj.addProperty("pageSize",pageSize)
        val jsonString = jsonObj.toString()
        LogUtils.e("查询我的订单 param："+jsonString)
        OrderModel.getUserOrderList(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<ArrayResult<MyOrderBean>>> {
                    LogUtils.e("查询我的订单 result："+it.toString())
                    // Branches are tried in order, so isSuccess wins over errorCode. Code 9998
                    // also goes to the success callback with its result, 30006 triggers the
                    // authorization failure callback, and any other code reports errorMsg.
                    when {
                        it.isSuccess == 1 -> mInteractorOutput.getUserOrderListSuccess(it.result)
                        it.errorCode == "9998" -> mInteractorOutput.getUserOrderListSuccess(it.result)
                        it.errorCode == "30006" -> mInteractorOutput.onUserAuthorizationFailure()
                        else -> mInteractorOutput.getUserOrderListError(it.errorMsg)

                    }
                }, Consumer<Throwable> {
                    LogUtils.e("查询我的订单 error："+it.message)
                    mInteractorOutput.getUserOrderListError("网络异常")
                })
    }

    override fun getOrderValidTime(orderNum: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderNum",orderNum)
        val jsonString = jsonObj.toString()
        Log.d("debugtag" , "查询订单有效期 param： "+jsonString)
        // The body holds only orderNum, and the returned list is handed on unchanged.
        OrderModel.getOrderValidTime(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<ArrayList<OrderValidTime>>> {
                    Log.d("debugtag " , " 查询订单有效期 result:  "+it.toString())
                    when{
                        // As elsewhere, only isSuccess equal to 1 delivers the list; otherwise
                        // errorMsg goes to the fail callback.
                        it.isSuccess == 1 -> mInteractorOutput.onGetOrderValidTimeSuccess(it.result)
                        else -> mInteractorOutput.onGetOrderValidTimeFail(it.errorMsg)
                    }
                },Consumer<Throwable> {
                    LogUtils.e("查询订单有效期失败 error："+it.message)
                    mInteractorOutput.onGetOrderValidTimeFail("网络异常")
                })
    }
}

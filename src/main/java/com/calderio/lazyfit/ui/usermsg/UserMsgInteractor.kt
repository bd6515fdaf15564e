/*
 * Sends the user message screen's requests and turns each response into a call on
 * InteractorOutput. Each method builds a Gson JsonObject, serializes it to a string and logs it.
 * It then calls UserModel or OrderModel, subscribing on the IO scheduler, observing on the UI
 * thread and binding to mInteractorOutput's lifecycle. A response counts as successful only when
 * isSuccess equals 1. The methods share no state except mInteractorOutput, so they can be called
 * in any order.
 */
package com.calderio.lazyfit.ui.usermsg

import android.util.Log
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.OrderModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * mInteractorOutput receives every result and also owns the lifecycle that each subscription is
 * bound to.
 */
class UserMsgInteractor(val mInteractorOutput: UserMsgContracts.InteractorOutput): UserMsgContracts.Interactor{
    override fun changeUserCourse(id: Int, centerId: Int, scheduleId: Int, changeUser: String, status: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("id", id)
        jsonObj.addProperty("centerId", centerId)
        jsonObj.addProperty("scheduleId", scheduleId)
        jsonObj.addProperty("changeUser", changeUser)
        jsonObj.addProperty("status", status)

        // Serializes to compact JSON, for example id 5 and status 2 give a string containing
        // "id":5 and "status":2.
        val jsonString = jsonObj.toString()
        LogUtils.e("用户确认调课 param: $jsonString")

        UserModel
                .changeUserCourse(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("用户确认调课 result: $it")
                    // Any isSuccess value other than 1 goes to onChangeCourseFail with the
                    // server's errorMsg.
                    if(it.isSuccess == 1){
                        mInteractorOutput.onChangeCourseSuccess(it.result)
                    }
                    else {
                        mInteractorOutput.onChangeCourseFail(it.errorMsg)
                    }

                },Consumer {
                    LogUtils.e("用户确认调课 error" + it.message)
                    // A thrown error, such as a connection failure, is reported through
                    // onUnAttentionCoachError rather than onChangeCourseFail.
                    mInteractorOutput.onUnAttentionCoachError("网络异常")
                })

    }

    /**
     * On a response, the success branch makes no callback, so only a thrown error reaches the
     * output, through onUnAttentionCoachError.
     */
    override fun checkUserMsgStatus(id: Int, inforStatus: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("id", id)
        jsonObj.addProperty("inforStatus", inforStatus)
        val jsonString = jsonObj.toString()
        LogUtils.e("更改消息状态 param: $jsonString")

        UserModel
                .checkUserMsgStatus(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("更改消息状态 result: $it")
                    if(it.isSuccess == 1){

                    }

                },Consumer {
                    LogUtils.e("更改消息状态 error: ${it.message}")
                    mInteractorOutput.onUnAttentionCoachError("网络异常")
                })
    }

    /**
     * currentPage and pageSize are nullable and are added to the request as given.
     */
    override fun getUserMsgList(uid: Long, currentPage: Int?, pageSize: Int?) {

        val jsonObj = JsonObject()
        jsonObj.addProperty("receiveUserId", uid)
        jsonObj.addProperty("appId", 1)
        jsonObj.addProperty("currentPage", currentPage)
        jsonObj.addProperty("pageSize", pageSize)
        val jsonString = jsonObj.toString()
        LogUtils.e("更获取用户消息 param: $jsonString")

        UserModel
                .getUserMsg(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("更获取用户消息 result : $it")
                    //将资料显示在view
                    if(it.isSuccess == 1){
                        // On success, result may be null, and onGetUserMsgSuccess accepts a
                        // nullable result.
                        mInteractorOutput.onGetUserMsgSuccess(it.result)
                    }
                    //未查询到数据
                    else if(it.errorCode == "9998"){
                        mInteractorOutput.onGetUserMsgSuccess(it.result)
                    }
                    //授权失效
                    else if(it.errorCode == "30006"){
                        // Error code "30006" means the authorization has expired, so only
                        // onUserAuthorizationFailure is called and no error text is passed.
                        mInteractorOutput.onUserAuthorizationFailure()
                    }
                    else {
                        // Any other error code passes the server's errorMsg to the error callback.
                        mInteractorOutput.onGetUserMsgError(it.errorMsg)
                    }

                },Consumer {
                    LogUtils.e("更获取用户消息 error : ${it.message}")
                    // Thrown errors, such as network failures, reach the same error callback with
                    // a fixed message instead of the exception text.
                    mInteractorOutput.onGetUserMsgError("网络异常")
                })

    }

    /**
     * The order id is sent under the key "id", next to uid, messageId and appId.
     */
    override fun cancelOrder(uid: Long, orderId: Int, messageId: Int) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("uid",uid)
        jsonObject.addProperty("id",orderId)
        jsonObject.addProperty("messageId",messageId)
        jsonObject.addProperty("appId",1)
        val param = jsonObject.toString()
        LogUtils.e("取消订单 param ："+param)
        OrderModel.cancelOrder(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(object : Consumer<HttpResult<String>>{
                    override fun accept(httpResult: HttpResult<String>) {
                        Log.d("dana "," 取消订单 result: "+httpResult.toString())
                        if(httpResult.isSuccess == 1){
                            // The success callback receives the response's errorMsg text, not its
                            // result.
                            mInteractorOutput.onCancelOrderSuccess(httpResult.errorMsg)
                        }else{
                            mInteractorOutput.onCancelOrderFail(httpResult.errorMsg)
                        }
                    }
                },object :Consumer<Throwable>{
                    override fun accept(e: Throwable) {
                        LogUtils.e("取消订单 error : "+e.message)
                        // Network failures and server failures both go to onCancelOrderFail, here
                        // with a fixed message.
                        mInteractorOutput.onCancelOrderFail("网络异常")

                    }
                })
    }

    /**
     * Releases nothing, because each subscription is tied to mInteractorOutput's lifecycle through
     * bindLifecycle.
     */
    override fun unregister() {

    }
}

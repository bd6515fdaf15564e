/*
 * Runs the trial-course screen's network calls and reports each outcome to the InteractorOutput.
 * Each method builds a Gson JsonObject and passes its string form to a data model. The resulting
 * stream runs on the io scheduler, delivers on the UI thread and is bound to the output's
 * lifecycle. A response with isSuccess == 1 goes to the success callback. Any other response goes
 * to an error callback with its errorMsg, except that some error codes are sent to their own
 * callbacks. A thrown error is logged and reported as a fixed message.
 */
package com.calderio.lazyfit.ui.buytrialcourse

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.ScheduleDateResult
import com.calderio.data.model.CoachModel
import com.calderio.data.model.CourseModel
import com.calderio.data.model.OrderModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Receives every callback and also serves as the lifecycle passed to bindLifecycle.
 */
class BuyTrialCourseInteractor(val mInteractorOutput: BuyTrialCourseContracts.InteractorOutput) : BuyTrialCourseContracts.Interactor {
    /**
     * Left empty: requests are tied to the output's lifecycle through bindLifecycle rather than
     * tracked here.
     */
    override fun unregister() {
    }

    override fun getRandomCoach(courseId: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("courseTypeId",courseId)
        val jsonString = jsonObj.toString()
        // subscribeOn(io) keeps the request off the main thread, and onUI moves delivery back so
        // the callbacks can update views. bindLifecycle ties the subscription to
        // mInteractorOutput's lifecycle.
        CoachModel.findCoachByRandom(jsonString).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<CoachBean>> {
                    t ->
                    if (t.isSuccess == 1) {
                        mInteractorOutput.getRandomCoachSuccess(t.result)
                    } else {
                        mInteractorOutput.getRandomCoachError(t.errorMsg)
                    }
                }, Consumer<Throwable> {
                    e: Throwable ->
                    LogUtils.e("随机一位教练 error: " + e.message)
                    // The thrown error's message is only logged; the output always gets the same
                    // fixed text, whatever the cause.
                    mInteractorOutput.getRandomCoachError("网络异常")
                })
    }

    override fun getCoachListByCourse(courseId: Int) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("courseTypeId",courseId)
        val jsonString = jsonObj.toString()
        LogUtils.e("获取课程下的教练 param: $jsonString")
        CoachModel.findCoachListByCourse(jsonString).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<ArrayList<CoachBean>>> {
                    t ->
                    LogUtils.e("获取课程下的教练result : $t")
                    if (t.isSuccess == 1) {
                        mInteractorOutput.getCoachListSuccess(t.result)
                    } else {
                        // error code 9998 is treated as an empty coach list
                        if(t.errorCode == "9998"){
                            mInteractorOutput.getCoachListSuccess(ArrayList())
                        }else{
                            mInteractorOutput.getCoachListError(t.errorMsg)
                        }

                    }
                }, Consumer<Throwable> {
                    e: Throwable ->
                    LogUtils.e("获取课程下的教练 error: " + e.message)
                    mInteractorOutput.getCoachListError("网络异常")
                })
    }

    override fun getCourseScheduleDateList(uid :Long) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        val jsonString = jsonObj.toString()

        CourseModel.getCourseScheduleDateTime(jsonString).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<ScheduleDateResult>?> {
                    t ->
                    if (t!!.isSuccess == 1) {
                        // Only the dateDay list inside the ScheduleDateResult is passed on.
                        mInteractorOutput.onGetCourseScheduleDateListSuccess(t.result.dateDay)
                    } else {
                        mInteractorOutput.onGetCourseScheduleDateListError(t.errorMsg)
                    }
                }, Consumer<Throwable> {
                    e: Throwable ->
                    LogUtils.e("获取一周课程安排情况 error: " + e.message)
                    mInteractorOutput.onGetCourseScheduleDateListError("网络异常")
                })
    }

    /**
     * Field names differ from parameter names: courseId is sent as privateClassId and courseName
     * as courseOrderName.
     */
    override fun getTrialCourseOrderNumber(courseId: Int, courseName: String, couid: String?, cashCoupon: Double?, courseStartTime: String?, courseEndTime: String?, buyCoachTime: ArrayList<Int>, studioId: Int, cid: Long, uid: Long, price: Double, releaseDate: String?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("courseOrderName",courseName)
        jsonObj.addProperty("cid",cid)
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("price",price)
        jsonObj.addProperty("privateClassId",courseId)
        jsonObj.addProperty("studioId",studioId)
        // Gson's addProperty writes a null String as JSON null, so null start or end times are
        // sent as explicit nulls, unlike couid and cashCoupon below.
        jsonObj.addProperty("privCourseStartTime",courseStartTime)
        jsonObj.addProperty("privCourseEndTime",courseEndTime)
        // Unlike the times above, these two keys are absent from the body when null.
        if (couid != null) {
            jsonObj.addProperty("couid",couid)
        }
        if (cashCoupon != null) {
            jsonObj.addProperty("cashCoupon",cashCoupon)
        }

        // Copies the integers in list order; an empty list still sends "buyCoachTime": [].
        val jArray = JsonArray()
        for(i in buyCoachTime){
            jArray.add(i)
        }
        jsonObj.add("buyCoachTime",jArray)
        val jsonString = jsonObj.toString()
        LogUtils.e("生成私教课订单 param : $jsonString")
        OrderModel.getPrivateCourseOrderNumber(jsonString).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<OrderNumberResult>?> {
                    t ->
                    LogUtils.e("生成私教课订单 result: $t")
                    if (t!!.isSuccess == 1) {
                        // Forwards the price argument, so with price 99.0 the callback gets 99.0
                        // whatever the server returns.
                        mInteractorOutput.onGetTrialCourseOrderSuccess(t.result, price)
                    } else {
                        mInteractorOutput.onGetTrialCourseOrderError(t.errorMsg)
                    }
                }, Consumer<Throwable?> {
                    e ->
                    LogUtils.e("生成私教课订单 error: " + e?.message)
                    mInteractorOutput.onGetTrialCourseOrderError("网络异常")
                })
    }

    override fun getUserCoupon(uid: Long, status: Int?, couponType: String?) {

        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        // Null status or couponType are written as JSON null rather than omitted.
        jsonObj.addProperty("status",status)
        jsonObj.addProperty("couponType",couponType)
        val jsonString = jsonObj.toString()
        LogUtils.e("查询用户可用优惠券 param: $jsonString")


        UserModel.getUserCoupon(jsonString).subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<Coupons>?> {
                    t ->
                    LogUtils.e("查询用户可用优惠券 Result： $t")
                    if (t!!.isSuccess == 1) {
                        mInteractorOutput.onGetUserCouponListSuccess(t.result)
                    } else {
                        // Error codes are checked in order: 9998 goes to onGetUserCouponListNull
                        // and 30006 goes to onUserAuthorizationFailure. Any other code falls
                        // through to a generic error with the server's errorMsg.
                        if (t!!.errorCode == "9998") {
                            mInteractorOutput.onGetUserCouponListNull()
                        } else if (t!!.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onGetUserCouponListError(t!!.errorMsg)
                        }
                    }
                }, Consumer<Throwable?> {
                    e ->
                    LogUtils.e("查询用户可用优惠券 error: " + e!!.message)
                    mInteractorOutput.onGetUserCouponListError("网络异常")
                })
    }

}

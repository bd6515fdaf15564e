/*
 * Builds JSON request bodies with Gson's JsonObject and sends them through UserModel and
 * OrderModel to fetch the user's coupons and to create a public-course order. Each request
 * subscribes on the io scheduler, delivers on the UI thread and is bound to the lifecycle of the
 * output given to the constructor. Every outcome reaches that output as a callback. Replies are
 * split on isSuccess, and coupon replies are further split on errorCode.
 */
package com.calderio.lazyfit.ui.buypubliccourse

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.google.gson.JsonObject
import com.calderio.data.model.OrderModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils
import io.reactivex.schedulers.Schedulers

/**
 * The single output passed here receives the callbacks of both requests and also owns their
 * lifecycle binding.
 */
class BuyPublicCourseInteractor(val mInteractorOutput: BuyPublicCourseContracts.InteractorOutput) : BuyPublicCourseContracts.Interactor {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun getUserCoupon(uid: Long, status: Int?, couponType: String?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("status", status)
        jsonObj.addProperty("couponType", couponType)
        val jsonString = jsonObj.toString()
        LogUtils.e("查询用户可用优惠券 param: $jsonString")
        UserModel.getUserCoupon(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput)
            .subscribe({ t ->
                LogUtils.e("查询用户可用优惠券 Result： $t")
                // Only an isSuccess value of 1 counts as success; any other value goes to the
                // errorCode checks.
                if (t.isSuccess == 1) {
                    mInteractorOutput.onGetUserCouponListSuccess(t.result)
                } else {
                    // errorCode is compared as a string, so a code with any other text, including
                    // null, falls to the generic branch.
                    when {
                        t.errorCode == "9998" -> mInteractorOutput.onGetUserCouponListNull()
                        t.errorCode == "30006"-> mInteractorOutput.onUserAuthorizationFailure()
                        else -> {
                            mInteractorOutput.onGetUserCouponListError(t.errorMsg)
                        }
                    }
                }
            }, { e ->
                LogUtils.e("查询用户可用优惠券 error: ${e!!.message}")
                // The exception's message is only logged; the output always gets the same fixed
                // text, whatever the failure was.
                mInteractorOutput.onGetUserCouponListError("网络异常")
            })
    }

    override fun getTrialCourseOrderNumber(
        id: Long,
        courseTypeId: Int,
        courseOrderName: String,
        courseStartTime: String?,
        courseEndTime: String?,
        studioId: Int,
        cid: Long,
        uid: Long,
        classPrice: Double,
        couponType: String?,
        couponTicketNum: String?
    ) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("studioId", studioId)
        jsonObj.addProperty("id", id)
        jsonObj.addProperty("courseStartTime", courseStartTime)
        jsonObj.addProperty("courseEndTime", courseEndTime)
        jsonObj.addProperty("courseTypeId", courseTypeId)
        jsonObj.addProperty("courseOrderName", courseOrderName)
        jsonObj.addProperty("cid", cid)
        jsonObj.addProperty("uid", uid)
        // The same classPrice is later passed back in the success callback. For example, a caller
        // passing 49.0 gets 49.0 back, whatever the server's reply holds.
        jsonObj.addProperty("classPrice", classPrice)
        jsonObj.addProperty("couponType", couponType)
        jsonObj.addProperty("couponTicketNum", couponTicketNum)
        val jsonString = jsonObj.toString()
        LogUtils.e("生成购买团操课课的订单 param : $jsonString")
        OrderModel.getPublicCourseOrderNumber(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput)
            .subscribe({ t ->
                LogUtils.e("生成购买团操课课的订单 result: $t")
                if (t!!.isSuccess == 1) {
                    // The price forwarded here is the caller's argument, not a value read from
                    // t.result.
                    mInteractorOutput.onGetTrialCourseOrderSuccess(t.result, classPrice)
                } else {
                    mInteractorOutput.onGetTrialCourseOrderError(t.errorMsg)
                }
            }, {
                LogUtils.e("生成购买团操课课的订单 error: ${it?.message}")
                // This error callback gets a fixed message here, not the exception text, so the
                // output cannot tell a network failure from a server error message by its type.
                mInteractorOutput.onGetTrialCourseOrderError("网络异常")
            })
    }

}

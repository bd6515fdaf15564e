/*
 * Fetches a user's coupons for one status from the user model and turns the response into at most
 * one InteractorOutput callback. The request runs on the IO scheduler and is handed to onUI. It is
 * bound to the output's lifecycle before subscribing.
 */
package com.calderio.lazyfit.ui.mycoupon

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.google.gson.JsonObject
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MyCouponInteractor(val mInteractorOutput: MyCouponContracts.InteractorOutput) : MyCouponContracts.Interactor {
    override fun getUserCoupon(uid: Long, status: Int?) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        // Gson writes a null status as JSON null. For uid 42 and status 1 the body is
        // {"uid":42,"status":1}.
        jsonObj.addProperty("status", status)
        val jsonString = jsonObj.toString()
        LogUtils.e("查询用户可用优惠券 param: $jsonString")
        val mObservable: Observable<HttpResult<Coupons>> = UserModel.getUserCoupon(jsonString)
        mObservable.subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<Coupons>> { t ->
                    LogUtils.e("查询用户可用优惠券 Result： $t")
                    // Only isSuccess equal to 1 counts as success. Any other value is treated as
                    // failure and then split by error code.
                    if (t!!.isSuccess == 1) {
                        mInteractorOutput.onGetUserCouponListSuccess(t.result)
                    } else {
                        // This one error code goes to the authorization-failure callback instead
                        // of the generic error callback.
                        if (t.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onGetUserCouponListError(t.errorMsg)
                        }
                    }
                }, Consumer<Throwable> { e ->
                    LogUtils.e("查询用户可用优惠券 error: " + e!!.message)
                    // The output always receives the same fixed text here, and the thrown message
                    // appears only in the log.
                    mInteractorOutput.onGetUserCouponListError("网络异常")
                })
    }

    /**
     * Nothing is released here; the subscription is tied to the output through bindLifecycle
     * instead.
     */
    override fun unregister() {}
}

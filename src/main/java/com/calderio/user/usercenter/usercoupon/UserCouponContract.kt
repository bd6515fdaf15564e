/*
 * Declares the three roles of the coupon screen. The View receives coupon lists, tab counts and
 * assistant-dialog requests. The Presenter receives status requests and user actions, and the
 * ViewModel accepts requests keyed by type and status.
 */
package com.calderio.user.usercenter.usercoupon

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.CouponNew

class UserCouponContract {

    interface View : BaseView {

        fun showCouponData(couponData: ArrayList<CouponNew>)
        fun showCourseCount(notUsedCount: Int, overdueCount: Int, usedCount: Int)
        fun showAssistantDialog(alertMsg: String, appId: String, appPath: String)

    }


    interface Presenter {
        fun getCouponData(status: Int)
        fun onUserWebClick(context: Activity)
        fun onExchangeClick(context: Activity)
        fun toUseCoupon(couponNew: CouponNew)
    }


    interface ViewModel {
        fun requestCouponResult(couponType:String ,status: Int)
        /**
         * Exposes each request's outcome as an observable HTTP result wrapping the coupon list.
         */
        val couponResult: LiveData<HttpResult<List<CouponNew>>>
    }
}

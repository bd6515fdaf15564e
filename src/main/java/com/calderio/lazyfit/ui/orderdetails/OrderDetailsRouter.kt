/*
 * Turns the presenter's routing decisions into activity launches from the host Activity. Each
 * route packs order values into Bundle extras under string keys, which the target screens read
 * back by the same names.
 */
package com.calderio.lazyfit.ui.orderdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.lazyfit.ui.buytopay.ToPayActivity
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.util.LogUtils

class OrderDetailsRouter(val mView:Activity) :OrderDetailsContracts.Router {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun routingToPay(orderNumResult: OrderNumberResult, price: Double) {
        val intent = Intent(mView,ToPayActivity::class.java)
        val bundle = Bundle()
        // These keys must match what ToPayActivity reads. The extra fromOrderDetails, set to true,
        // tells that screen where it was opened from.
        bundle.putString("orderNum",orderNumResult.orderNum)
        bundle.putLong("orderId",orderNumResult.orderId)
        bundle.putInt("scheduleId",orderNumResult.scheduleId)
        bundle.putDouble("price",price)
        bundle.putBoolean("fromOrderDetails",true)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingBuyPrivateCourse(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean) {
        val intent = Intent(mView,BuyTrialCourseActivity::class.java)
        val bundle = Bundle()
        // Logs at error level on every private-course launch.
        LogUtils.e("购买私教课------")
        bundle.putInt("courseId",courseId)
        bundle.putString("courseTitle",courseTitle)
        bundle.putString("studioName",studioName)
        // Stored as a Parcelable, so CoachBean must implement Parcelable.
        bundle.putParcelable("randomCoach",randomCoach)
        bundle.putString("date","")
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingBuyPublicCourse(order:MyOrderBean) {

        // A public-course purchase goes through MainActivity instead of a dedicated purchase
        // screen.
        val intent = Intent(mView,MainActivity::class.java)
        //MainActivity  跳转到对应的页面
        intent.putExtra("currentPage",2)
        mView.startActivity(intent)
    }
}

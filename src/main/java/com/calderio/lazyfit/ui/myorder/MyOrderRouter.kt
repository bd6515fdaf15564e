/*
 * Opens other screens from the order list, with each method building an Intent for one target
 * activity and starting it from the held Activity. Data travels as Intent extras, mostly packed
 * into a Bundle under fixed string keys that the target screen must read back with the same names
 * and types. routingLogin also clears the stored user and closes the tracked activities.
 */
package com.calderio.lazyfit.ui.myorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.buytopay.ToPayActivity
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.orderdetails.OrderDetailsActivity
import com.orhanobut.hawk.Hawk

class MyOrderRouter(val mView: Activity) : MyOrderContracts.Router {

    override  fun unregister() {
        TODO("not implemented")
    }

    /**
     * 购买私教跳转
     */
    override fun routingBuyPrivateCourse(courseId: Int, courseTitle: String,studioName:String,randomCoach: CoachBean) {
        // Parcelable, Int and String values go under separate keys, so BuyTrialCourseActivity has
        // to read each key with the getter of the matching type.
        val intent = Intent(mView, BuyTrialCourseActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("courseId", courseId)
        bundle.putString("courseTitle", courseTitle)
        bundle.putString("studioName",studioName)
        bundle.putParcelable("randomCoach", randomCoach)
        bundle.putString("date","")
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    /**
     * 购买公开课跳转
     */
    override fun routingBuyPublicCourse() {
        val intent = Intent(mView, MainActivity::class.java)
        // MainActivity gets only the page index under "currentPage", with no course data attached.
        intent.putExtra("currentPage",2)
        mView.startActivity(intent)
    }

    /**
     * 跳转支付页面
     */
    override fun routingToPay(orderNumResult: OrderNumberResult, price: Double) {
        val intent = Intent(mView, ToPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("orderNum", orderNumResult.orderNum)
        // orderId is put as a Long and scheduleId as an Int, and a reader using the wrong getter
        // gets that getter's default value instead.
        bundle.putLong("orderId", orderNumResult.orderId)
        bundle.putInt("scheduleId", orderNumResult.scheduleId)
        bundle.putDouble("price", price)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingOrderDetail(order: MyOrderBean) {
        val intent = Intent(mView, OrderDetailsActivity::class.java)
        val bundle = Bundle()
        // The whole order is passed as a Parcelable, so OrderDetailsActivity gets its own copy and
        // changes there don't reach this list.
        bundle.putParcelable("order", order)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        // The login launch is queued first, then the saved "user" entry is deleted, and only then
        // are the tracked activities finished.
        Hawk.delete("user")
        // Throws if ActivityManager.instance was never set.
        ActivityManager.instance!!.finishAllActivity()
    }
}

/*
 * Turns the presenter's navigation requests into Activity launches from the host Activity. Each
 * target screen's inputs are packed into Bundle extras under fixed string keys. Only coupon
 * selection is started for a result.
 */
package com.calderio.lazyfit.ui.buypubliccourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.OrderNumberResult
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.bindmobile.BindMobileActivity
import com.calderio.lazyfit.ui.buytopay.ToPayActivity
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.calderio.lazyfit.ui.selectcoupon.SelectCouponActivity
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

class BuyPublicCourseRouter(val mView: Activity) : BuyPublicCourseContracts.Router {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun routingLogin() {
        // The login screen is started first. Then the stored "user" is deleted and every activity
        // tracked by ActivityManager is finished, so no screen from the old session stays open.
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingSelectCoupon(usableMoneyCouponList: ArrayList<MoneyCoupon>) {
        val intent = Intent(mView, SelectCouponActivity::class.java)
        val bundle = Bundle()
        // MoneyCoupon must be Parcelable for putParcelableArrayList.
        bundle.putParcelableArrayList("usablePublicClassCouponList",usableMoneyCouponList)
        intent.putExtras(bundle)
        // The request code comes from BuyTrialCourseActivity, so whoever handles the result must
        // check that same code.
        mView.startActivityForResult(intent, BuyTrialCourseActivity.REQUEST_COUPON)
    }

    override fun routingToPay(orderNumResult: OrderNumberResult, price: Double, couponTicketNum: String?,classId:Long) {
        val intent = Intent(mView, ToPayActivity::class.java)
        val bundle = Bundle()
        // The fixed type 3 goes along with the order number, order id and schedule id taken from
        // the server's order result.
        bundle.putInt("type", 3)
        bundle.putLong("classId", classId)
        // The presenter passes null here, so the extra is stored as null.
        bundle.putString("couponTicketNum", couponTicketNum)
        bundle.putString("orderNum", orderNumResult.orderNum)
        bundle.putLong("orderId", orderNumResult.orderId)
        bundle.putInt("scheduleId", orderNumResult.scheduleId)
        bundle.putDouble("price", price)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingBindMobile() {
        val intent = Intent(mView, BindMobileActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingPayResult(result: Boolean, price: Double?) {
        val intent = Intent(mView, PayResultActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("result", result)
        // The price is sent as text: a null price gives a null extra, and 0.0 becomes "0.0".
        bundle.putString("price", price?.toString())
        // MainActivity's fully qualified class name is passed under activityClazzName.
        bundle.putString("activityClazzName", MainActivity::class.java.name)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }
}

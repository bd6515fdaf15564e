/*
 * Turns the payment presenter's navigation requests into Activity calls: it opens the order list,
 * opens the order detail in place of the current screen, or closes the current screen.
 */
package com.calderio.food.ui.goodtopay

import android.app.Activity
import android.content.Intent
import com.calderio.food.ui.goodorder.GoodOrderActivity
import com.calderio.food.ui.goodorderdetail.GoodOrderDetailActivity

class GoodPayRouter : GoodPayContracts.Router {

    override fun routingGoodOrder(activity: Activity?) {
        val intent = Intent(activity, GoodOrderActivity::class.java)
        activity?.startActivity(intent)
    }

    override fun back(activity: Activity) {
        activity.finish()
    }

    /**
     * Passes the order number as "order_no" with isFromOrder false, then finishes the caller, so
     * Back does not return to payment.
     */
    override fun routingGoodOrderDetail(activity: Activity?, orderNum: String) {
        val intent = Intent(activity, GoodOrderDetailActivity::class.java)
        intent.putExtra("order_no", orderNum)
        intent.putExtra("isFromOrder", false)
        activity?.startActivity(intent)
        activity?.finish()
    }
}

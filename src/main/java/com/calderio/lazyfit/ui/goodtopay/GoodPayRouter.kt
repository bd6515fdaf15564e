/*
 * Navigates from the checkout screen: back closes it, routingGoodOrder opens GoodOrderActivity on
 * top of it, and routingGoodOrderDetail opens one order's detail and closes it.
 */
package com.calderio.lazyfit.ui.goodtopay

import android.app.Activity
import android.content.Intent

import com.calderio.lazyfit.ui.goodorder.GoodOrderActivity
import com.calderio.lazyfit.ui.goodorderdetail.GoodOrderDetailActivity

class GoodPayRouter(val mView: Activity) : GoodPayContracts.Router{
    override fun back() {
        mView.finish()
    }

    override fun routingGoodOrder() {
        val intent = Intent(mView, GoodOrderActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingGoodOrderDetail(order_no: String) {
        val intent = Intent(mView, GoodOrderDetailActivity::class.java)
        // This router always sends isFromOrder as false.
        intent.putExtra("order_no",order_no)
        intent.putExtra("isFromOrder",false)
        mView.startActivity(intent)
        // Finishing after startActivity removes the pay screen, so back from the detail screen
        // does not return to it.
        mView.finish()
    }

    override fun unregister() {
        TODO("not implemented")
    }
}

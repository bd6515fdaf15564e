/*
 * Turns the cart presenter's navigation requests into activity starts from the wrapped Activity,
 * passing data to the next screen through Intent extras.
 */
package com.calderio.lazyfit.ui.goodscart

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.lazyfit.ui.goodremark.GoodRemarkActivity
import com.calderio.lazyfit.ui.goodtopay.GoodPayActivity
import com.calderio.lazyfit.ui.main.MainActivity

class GoodsCartRouter(val mView: Activity) : GoodsCartContracts.Router {
    override fun unregister() {
        TODO("not implemented")
    }

    //去结算界面
    override fun routingToPay(order_no: String, price: Int) {
        var intent = Intent(mView, GoodPayActivity::class.java)
        var bundle = Bundle()
        bundle.putString("order_no", order_no)
        // Divides the integer summary by 100 as a decimal, so 1250 becomes 12.5.
        bundle.putDouble("price", price.toDouble() / 100)
        bundle.putInt("count", 900)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    //选择桌位备注界面
    override fun routingGoodRemark(remark: String, number: Int) {
        var intent = Intent(mView, GoodRemarkActivity::class.java)
        val bundle = Bundle()
        bundle.putString("remark", remark)
        bundle.putInt("number", number)
        intent.putExtras(bundle)
        // Started for a result so the cart activity gets the remark screen's reply under
        // REQUEST_TABLE_COUNT.
        mView.startActivityForResult(intent, GoodsCartActivity.REQUEST_TABLE_COUNT)
    }

    //回到主界面
    override fun routingBack() {
        val intent = Intent(mView, MainActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", false)
        mView.startActivity(intent)
        // Finishing removes the cart from the back stack once MainActivity has been started.
        mView.finish()
    }
}

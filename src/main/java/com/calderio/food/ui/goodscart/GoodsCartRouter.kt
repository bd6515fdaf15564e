/*
 * Builds the intents that leave the cart: to payment, to the remark screen for a result, and back
 * to the restaurant screen. Each method packs its arguments into extras under fixed keys that the
 * target screens read.
 */
package com.calderio.food.ui.goodscart

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.food.ui.good.RestaurantActivity
import com.calderio.food.ui.goodremark.GoodRemarkActivity
import com.calderio.food.ui.goodtopay.GoodPayActivity

class GoodsCartRouter : GoodsCartContracts.Router {
    override fun routingToPay(activity: Activity, orderNo: String, price: Int) {
        val intent = Intent(activity, GoodPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("orderNum", orderNo)
        // Divides the integer total by 100.0, so 2550 becomes 25.5, which GoodPayActivity reads
        // back with getDouble.
        bundle.putDouble("price", price / 100.0)
        // A fixed value, not taken from the arguments; GoodPayActivity passes it to bindData as
        // count.
        bundle.putInt("count", 900)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
    }

    override fun routingGoodRemark(activity: Activity, remark: String, number: Int) {
        val intent = Intent(activity, GoodRemarkActivity::class.java)
        val bundle = Bundle()
        bundle.putString("remark", remark)
        bundle.putInt("number", number)
        intent.putExtras(bundle)
        // Started for a result with GoodsCartActivity.REQUEST_TABLE_COUNT, so the remark screen's
        // answer returns through that activity's onActivityResult.
        activity?.startActivityForResult(intent, GoodsCartActivity.REQUEST_TABLE_COUNT)
    }

    override fun routingBack(activity: Activity) {
        val intent = Intent(activity, RestaurantActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", false)
        activity?.startActivity(intent)
        // Finishing after the start takes the cart off the back stack, so Back on the restaurant
        // screen does not return here.
        activity?.finish()
    }
}

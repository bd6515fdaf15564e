/*
 * Starts the screens the order-detail presenter navigates to, using the activity passed in as both
 * context and launcher. Payment gets the order number, price and remaining countdown in a Bundle.
 * Both restaurant routes open the main activity on page 1 with clearing flags, optionally carrying
 * the goods to re-order, and then finish this activity.
 */
package com.calderio.lazyfit.ui.goodorderdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.ui.goodscart.GoodsCartActivity
import com.calderio.lazyfit.ui.goodtopay.GoodPayActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.util.LogUtils
import java.util.ArrayList

class GoodOrderDetailRouter(val mView: Activity) : GoodOrderDetailContracts.Router {


    /***************************/
    // Lifecycle
    /**************************/

    override fun unregister() {
        TODO("not implemented")
    }

    /***************************/
    // Router
    /**************************/

    override fun routingToPay(order_no: String, price: Int, count: Int) {
        val intent = Intent(mView as Context, GoodPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("order_no", order_no)
        // The integer price is divided by 100 as a double, so 1250 arrives as 12.5.
        bundle.putDouble("price", price.toDouble() / 100)
        bundle.putInt("count", count)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }


    override fun routingRestaurant() {
        val intent = Intent(mView as Context, MainActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", true)
        mView.startActivity(intent)
        // Finishing after the start removes the detail screen from the back stack.
        mView.finish()
    }

    override fun routingRestaurant(againGoods: ArrayList<ItemListBeanX>) {
        val intent = Intent(mView as Context, MainActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", true)
        // Same extras as the no-argument overload, plus the re-order list under "againGoods".
        intent.putParcelableArrayListExtra("againGoods", againGoods)
        LogUtils.e("routingRestaurant: " + againGoods)
        mView.startActivity(intent)
        mView.finish()
    }

    /**
     * Unlike the restaurant routes, this leaves the detail activity open beneath the cart.
     */
    override fun routingGoodCart(selectedGoodDatas: ArrayList<ItemListBeanX>, summary: Int) {
        val intent = Intent(mView as Context, GoodsCartActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList("selectedGoodDatas", selectedGoodDatas)
        bundle.putInt("summary", summary)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }


    override fun routingBack() {
        // Only closes this activity and returns to whatever screen opened it.
        mView.finish()
    }


}

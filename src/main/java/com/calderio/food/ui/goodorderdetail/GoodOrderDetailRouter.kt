/*
 * Maps presenter navigation requests to activity starts, with all arguments carried as intent
 * extras. Both restaurant routes finish the current activity after starting the next one. The pay
 * and cart routes leave it on the back stack.
 */
package com.calderio.food.ui.goodorderdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.ui.good.RestaurantActivity
import com.calderio.food.ui.goodscart.GoodsCartActivity
import com.calderio.food.ui.goodtopay.GoodPayActivity

class GoodOrderDetailRouter : GoodOrderDetailContracts.Router {
    override fun routingBack(activity: Activity) {
        activity?.finish()
    }

    override fun routingRestaurant(activity: Activity, againGoods: ArrayList<ItemListBeanX>) {
        val intent = Intent(activity, RestaurantActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", true)
        // The reorder items travel as a parcelable list, alongside the same flags that the plain
        // restaurant route sends.
        intent.putParcelableArrayListExtra("againGoods", againGoods)
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "routingRestaurant: $againGoods")
        activity?.startActivity(intent)
        // Finishing right after the start removes this screen, so back from the restaurant does
        // not return here.
        activity?.finish()
    }

    override fun routingToPay(
        activity: Activity,
        orderNo: String,
        cost: Int,
        countDown: Int
    ) {
        val intent = Intent(activity, GoodPayActivity::class.java)
        var bundle = Bundle()
        bundle.putString("orderNum", orderNo)
        bundle.putDouble("price", cost / 100f.toDouble())
        bundle.putInt("count", countDown)
        intent.putExtras(bundle)
        // No finish here, so leaving the pay screen returns to this detail screen.
        activity?.startActivity(intent)
    }

    override fun routingRestaurant(activity: Activity) {
        val intent = Intent(activity, RestaurantActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", true)
        activity?.startActivity(intent)
        activity?.finish()
    }


    override fun routingGoodCart(
        activity: Activity,
        selectGoods: ArrayList<ItemListBeanX>,
        money: Int
    ) {
        val intent = Intent(activity, GoodsCartActivity::class.java)
        var bundle = Bundle()
        bundle.putParcelableArrayList("selectedGoodDatas", selectGoods)
        // The money value is passed as is, unlike the price on the pay route, which is divided by
        // 100.
        bundle.putInt("summary", money)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
    }


}

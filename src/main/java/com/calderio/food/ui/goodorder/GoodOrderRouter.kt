/*
 * Turns the presenter's navigation requests into explicit Intents for the target activities,
 * passing order or item data as extras under string keys. The two routes back to
 * RestaurantActivity also finish the current activity. They differ in isClearData and in whether
 * an againGoods list is attached.
 */
package com.calderio.food.ui.goodorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.ui.good.RestaurantActivity
import com.calderio.food.ui.goodorderdetail.GoodOrderDetailActivity
import com.calderio.food.ui.goodscart.GoodsCartActivity
import com.calderio.food.ui.goodtopay.GoodPayActivity

class GoodOrderRouter : GoodOrderContracts.Router{
    override fun routingGoodOrderDetail(context: Context, order_no: String) {
        val intent = Intent(context, GoodOrderDetailActivity::class.java)
        intent.putExtra("order_no", order_no)
        context?.startActivity(intent)
    }

    /**
     * The selected items and summary travel together in one Bundle under selectedGoodDatas and
     * summary.
     */
    override fun routingGoodCart(context: Context, list: ArrayList<ItemListBeanX>, summary: Int) {
        val intent = Intent(context, GoodsCartActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList("selectedGoodDatas", list)
        bundle.putInt("summary", summary)
        intent.putExtras(bundle)
        context?.startActivity(intent)

    }

    /**
     * isClearData false asks the restaurant screen to keep its current data.
     */
    override fun routingBack(activity: Activity) {
        val intent = Intent(activity, RestaurantActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", false)
        activity?.startActivity(intent)
        activity?.finish()
    }

    /**
     * amount is divided by 100.0 into a Double, so 1250 becomes 12.5. count carries the order's
     * remaining pay_count_down at the time of the tap.
     */
    override fun routingToPay(context: Context, number: String, amount: Int, count: Int) {
        val intent = Intent(context, GoodPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("orderNum", number)
        bundle.putDouble("price", amount / 100.0)
        bundle.putInt("count",count)
        intent.putExtras(bundle)
        context?.startActivity(intent)

    }

    /**
     * isClearData true is paired with the againGoods list, so the restaurant screen receives the
     * reordered items.
     */
    override fun routingRestaurant(activity: Activity, list: ArrayList<ItemListBeanX>) {
        val intent = Intent(activity, RestaurantActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", true)
        intent.putParcelableArrayListExtra("againGoods", list)
        LogUtils.log(3, LogUtils.TAG, "routingRestaurant: $list")
        activity?.startActivity(intent)
        activity?.finish()
    }

}

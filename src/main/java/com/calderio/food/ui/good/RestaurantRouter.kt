/*
 * Opens the cart and order screens from the restaurant screen, handing the cart screen its goods
 * and total through intent extras.
 */
package com.calderio.food.ui.good

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.ui.goodorder.GoodOrderActivity
import com.calderio.food.ui.goodscart.GoodsCartActivity

class RestaurantRouter : RestaurantConstracts.Router {

    override fun routingGoodCart(activityContext: Context?, selectedGoodList: ArrayList<ItemListBeanX>, summary: Int) {
        val intent = Intent(activityContext, GoodsCartActivity::class.java)
        val bundle = Bundle()
        // The keys selectedGoodDatas and summary must match what GoodsCartActivity reads.
        bundle.putParcelableArrayList("selectedGoodDatas", selectedGoodList)
        bundle.putInt("summary",summary)
        intent.putExtras(bundle)
        // With a null context the intent is built but no screen starts.
        activityContext?.startActivity(intent)
    }

    override fun routingGoodOrder(activityContext: Context?) {
        val intent = Intent(activityContext, GoodOrderActivity::class.java)
        activityContext?.startActivity(intent)
    }

}

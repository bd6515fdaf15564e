/*
 * Turns presenter requests into Activity launches from the order screen, passing order data as
 * intent extras. Going back or reordering returns to MainActivity and finishes this screen, while
 * the detail, payment and cart screens open on top of it.
 */
package com.calderio.lazyfit.ui.goodorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.ui.goodorderdetail.GoodOrderDetailActivity
import com.calderio.lazyfit.ui.goodscart.GoodsCartActivity
import com.calderio.lazyfit.ui.goodtopay.GoodPayActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.util.LogUtils

class GoodOrderRouter(val mView: Activity) : GoodOrderContracts.Router {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun routingBack() {
        val intent = Intent(mView, MainActivity::class.java)
        // Same extras as routingRestaurant, except that isClearData is false and no goods are
        // attached.
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 1)
        intent.putExtra("isClearData", false)
        mView.startActivity(intent)
        // Finishing removes the order list from the back stack, so back from MainActivity does not
        // return here.
        mView.finish()
    }

    override fun routingGoodOrderDetail(order_no: String) {
        val intent = Intent(mView, GoodOrderDetailActivity::class.java)
        intent.putExtra("order_no",order_no)
        mView.startActivity(intent)
    }

    override fun routingToPay(order_no: String, price: Int, count: Int) {
        val intent = Intent(mView, GoodPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("order_no", order_no)
        bundle.putDouble("price", price /100.toDouble())
        // count carries the remaining payment seconds from the presenter's pay_count_down.
        bundle.putInt("count", count)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingRestaurant(againGoods: ArrayList<ItemListBeanX>) {
        val intent = Intent(mView, MainActivity::class.java)
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty",1)
        // Unlike routingBack, isClearData is true and the reordered items travel as a parcelable
        // list under againGoods.
        intent.putExtra("isClearData",true)
        intent.putParcelableArrayListExtra("againGoods",againGoods)
        LogUtils.e("routingRestaurant: $againGoods")
        mView.startActivity(intent)
        mView.finish()
    }
    override fun routingGoodCart(selectedGoodDatas:ArrayList<ItemListBeanX>, summary:Int) {
        val intent = Intent(mView, GoodsCartActivity::class.java)
        val bundle = Bundle()
        // The list is put whole into the bundle as parcelables, together with the summary value.
        bundle.putParcelableArrayList("selectedGoodDatas", selectedGoodDatas)
        bundle.putInt("summary", summary)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

}

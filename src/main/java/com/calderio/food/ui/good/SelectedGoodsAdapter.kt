/*
 * Binds each selected good to a cart row showing its name, calories, price and quantity, and
 * registers the add and minus buttons for child-click callbacks.
 */
package com.calderio.food.ui.good

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.food.R
import com.calderio.food.models.ItemListBeanX

class SelectedGoodsAdapter(val layoutResId: Int, list: List<ItemListBeanX>)
    :
        BaseQuickAdapter<ItemListBeanX, BaseViewHolder>(layoutResId, list) {


    override fun convert(helper: BaseViewHolder,
                         item: ItemListBeanX?) {

        helper.setText(R.id.tx_good_title, item!!.name)
        helper.setText(R.id.tx_good_calory, "约" + item.calories + "kcal")

        val tx_good_summary = helper.getView<TextView>(R.id.tx_good_summary)
        val tx_good_summary_discount = helper.getView<TextView>(R.id.tx_good_summary_discount)
        // When the discount price equals the list price, only one price is shown. Otherwise the
        // list price is struck through and the discount price becomes the main price; for example,
        // price 3000 with discount 2500 shows 2500 as the main price.
        if (item.discount_price == item.price) {
            tx_good_summary.text = "¥" + ArithmeticUtils.getPrice(item.price)
            // The strike flag set in the other branch is not cleared on recycled rows, but the
            // empty text leaves nothing to strike.
            tx_good_summary_discount.text = ""
        } else {
            tx_good_summary_discount.text = "¥" + ArithmeticUtils.getPrice(item.price)
            tx_good_summary_discount.paint.flags = tx_good_summary_discount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tx_good_summary.text = "¥" + ArithmeticUtils.getPrice(item.discount_price)
        }


        helper.setText(R.id.tv_good_count, item.quantity.toString())

        helper.addOnClickListener(R.id.tv_goog_add)
        helper.addOnClickListener(R.id.tv_good_minus)

    }


    fun replaceData(list: List<ItemListBeanX>) {
        setNewData(list)

    }

}

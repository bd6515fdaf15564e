/*
 * Fills one row of the selected-goods list with the good's name, approximate calories, price and
 * quantity. It also registers the add and minus views as child clicks, which
 * SelectedGoodBottomSheet turns into listener callbacks.
 */
package com.calderio.lazyfit.ui.good

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.Arith

class SelectedGoodsAdapter(val layoutResId:Int,data:List<ItemListBeanX>): BaseQuickAdapter<ItemListBeanX, BaseViewHolder>(layoutResId,data) {

    override fun convert(helper: BaseViewHolder?, item: ItemListBeanX?) {
        helper!!.setText(R.id.tx_good_title,item!!.name)
        helper.setText(R.id.tx_good_calory,"约"+item.calories+"kcal")
        val tx_good_summary:TextView = helper.getView<TextView>(R.id.tx_good_summary)
        val tx_good_summary_discount:TextView = helper.getView<TextView>(R.id.tx_good_summary_discount)
        // If price is 1200 and discount_price is 1000, the discount view shows the formatted 1200
        // struck through and the main view shows the formatted 1000.
        if (item.discount_price == item.price){
            tx_good_summary.setText("¥"+Arith.getPrice(item.price))
            tx_good_summary_discount.setText("")
        }else {
            tx_good_summary_discount.setText("¥"+Arith.getPrice(item.price))
            // ORing the strike-through flag into the paint keeps the flags it already has.
            tx_good_summary_discount.getPaint().setFlags(tx_good_summary_discount.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            tx_good_summary.setText("¥"+Arith.getPrice(item.discount_price))
        }

        helper.setText(R.id.tv_good_count,item.quantity.toString())
        // These ids are the ones matched in SelectedGoodBottomSheet's child click listener.
        helper.addOnClickListener(R.id.tv_goog_add)
        helper.addOnClickListener(R.id.tv_good_minus)
    }
    /**
     * setNewData swaps in the new list and refreshes all rows.
     */
    fun replaceData(data: List<ItemListBeanX>) {setNewData(data) }
}

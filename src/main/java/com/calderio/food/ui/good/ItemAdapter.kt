/*
 * Binds each ItemListBeanX to a list row, filling in the Glide-loaded image, name, calorie text, a
 * pair of price views and the quantity. The base adapter calls convert for each row it shows, and
 * replaceData swaps in a whole new list through setNewData.
 */
package com.calderio.food.ui.good

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.food.R
import com.calderio.food.models.ItemListBeanX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class ItemAdapter(val layoutResId: Int, list: List<ItemListBeanX>) : BaseQuickAdapter<ItemListBeanX, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: ItemListBeanX) {
        val imgView = holder.getView<ImageView>(R.id.img_goods)
        val req = Glide.with(mContext)
        req.load(item.img).into(imgView)
        holder.setText(R.id.tx_good_title, item.name)
        holder.setText(R.id.tx_good_calory, "约" + item.calories + "kcal")
        var shijiSummary = holder.getView<TextView>(R.id.tx_good_summary)
        var yuanjiaSumary = holder.getView<TextView>(R.id.tx_good_summary_discount)
        // When discount_price equals price, a single price shows and the second view is emptied.
        // Otherwise price goes to the second view and discount_price to the first.
        if(item.discount_price == item.price){
            shijiSummary.text = ("¥" + ArithmeticUtils.getPrice(item.price))
            yuanjiaSumary.text = ""
        }else{
            // original price is shown struck through next to the discounted one
            yuanjiaSumary.text = ("¥" + ArithmeticUtils.getPrice(item.price))
            // The bitwise or adds the strike-through flag and keeps the paint's existing flags.
            yuanjiaSumary.getPaint().setFlags(yuanjiaSumary.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            shijiSummary.text = ("¥" + ArithmeticUtils.getPrice(item.discount_price))
        }
        holder.setText(R.id.tv_good_count, item.quantity)
    }

    fun replaceData(list: List<ItemListBeanX>) {
        setNewData(list)
    }
}

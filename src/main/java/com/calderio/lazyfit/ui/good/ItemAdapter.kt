/*
 * Binds each ItemListBeanX to a list row. Each row shows the good's image through Glide, its name,
 * calories and quantity, and its price; when a discount applies, it also shows the original price
 * struck through. replaceData swaps the whole list through the base adapter's setNewData.
 */
package com.calderio.lazyfit.ui.good

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.Arith

class ItemAdapter(val layoutResId: Int, data: List<ItemListBeanX>) : BaseQuickAdapter<ItemListBeanX, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ItemListBeanX?) {
        // helper and item are asserted non-null, so a null from the base adapter throws here or on
        // the Glide line.
        val img_goods = helper!!.getView<ImageView>(R.id.img_goods)

        Glide.with(mContext).load(item!!.img).apply(App.glideGoodOptions).into(img_goods)

        helper.setText(R.id.tx_good_title,item.name)
        helper.setText(R.id.tx_good_calory,"约"+item.calories+"kcal")

        val tx_good_summary = helper.getView<TextView>(R.id.tx_good_summary)
        val tx_good_summary_discount = helper.getView<TextView>(R.id.tx_good_summary_discount)

        // Equal prices mean no discount, so only one price shows and the secondary view is
        // blanked. Otherwise the discount price is the main figure and the original price goes in
        // the secondary view.
        if (item.discount_price == item.price) {
            tx_good_summary.text = "¥" + Arith.getPrice(item.price)
            tx_good_summary_discount.text = ""
        } else {
            tx_good_summary_discount.text = "¥" + Arith.getPrice(item.price)
            // The flag is OR-ed in so the view's other paint flags stay intact.
            tx_good_summary_discount.paint.flags = tx_good_summary_discount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tx_good_summary.text = "¥" + Arith.getPrice(item.discount_price)
        }

        // quantity is shown as text, since an Int passed to setText would be read as a string
        // resource id.
        helper.setText(R.id.tv_good_count,item.quantity.toString())
    }

    fun replaceData(data: List<ItemListBeanX>) {
        setNewData(data)
    }


}

/*
 * Binds hot event images into rounded image views, treating null items as loading placeholders.
 */
package com.calderio.home.ui.home.hotact

import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.home.R
import com.calderio.home.models.HotEventBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide

class HotActivityAdapter(list: List<HotEventBean>?) : BaseQuickAdapter<HotEventBean, BaseViewHolder>(
    R.layout.home_item_hot_activity, list) {

    public fun initLoadData(){
        val list = arrayListOf<HotEventBean>()
        // Two null items make one placeholder row in the host's two-column grid.
        list.addAll(arrayOfNulls<HotEventBean>(2) as Array<HotEventBean>)
        this.setNewData(list)
    }

    override fun convert(helper: BaseViewHolder, bean: HotEventBean?) {
        val lazRoundImageView =
            helper.getView<LazRoundImageView>(R.id.lriv_home_item_hot_activity)
        // A null bean runs the loading animation and disables the item view; a real bean stops it,
        // re-enables the view and loads defaultImage, showing the placeholder drawable while
        // loading and on error.
        if (bean == null) {
            lazRoundImageView.startLoadAnim()
            helper.itemView.isEnabled = false
        } else {
            lazRoundImageView.finishLoadAnim()
            helper.itemView.isEnabled = true
            Glide.with(mContext).load(bean.defaultImage).error(R.drawable.bg_placeholder)
                .placeholder(R.drawable.bg_placeholder)
                .into(lazRoundImageView)
        }

    }


}

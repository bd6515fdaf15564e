/*
 * Fills one list row per HotEventBean. Glide loads closeImage into the picture view, showing a
 * placeholder until it finishes, and the title goes into the name text.
 */
package com.calderio.home.ui.hotevent

import android.widget.ImageView
import com.calderio.home.R
import com.calderio.home.models.HotEventBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class HotEventAdapter(layoutResId: Int, data: List<HotEventBean>?) : BaseQuickAdapter<HotEventBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HotEventBean) {
        // Calling into() on a recycled row's ImageView replaces the earlier Glide request for that
        // view, so an old image does not land in a reused row.
        Glide
                .with(mContext)
                .load(item.closeImage)
                .placeholder(R.drawable.home_bg_empty)
                .into(helper.getView<ImageView>(R.id.riv_hot_event_pic))
        helper.setText(R.id.tv_eventName, item.title)
    }
}

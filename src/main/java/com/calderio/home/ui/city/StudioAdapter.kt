/*
 * Binds one Studio to a row of the studio list: an image loaded by Glide with a placeholder, the
 * name, the address, and the distance prefixed by an icon string. The distance view is registered
 * for child clicks, which CityActivity turns into a route map.
 */
package com.calderio.home.ui.city

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.home.R
import com.calderio.home.models.Studio

class StudioAdapter(layoutResId: Int, data: List<Studio>) : BaseQuickAdapter<Studio, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Studio) {
        // The shadow overlay shows only when businessStatus is 3.
        helper.setVisible(R.id.riv_studioImg_shadow, item.businessStatus == 3)
        Glide.with(mContext)
                .load(item.featureImage)
                .placeholder(R.drawable.home_bg_empty)
                .into(helper.getView<ImageView>(R.id.riv_studioImg))
        helper.setText(R.id.tv_studioName, item.studioName)
        helper.setText(R.id.tv_studio_address, item.address)
        helper.setText(R.id.tv_studio_distance, mContext.getString(R.string.icon_location2) + item.distance)
        helper.addOnClickListener(R.id.tv_studio_distance)
        // Type label: values 2 and 3 show a text, and other values hide it with INVISIBLE, which
        // keeps its space. Every branch sets visibility because rows are recycled.
        when (item.lazyStudio) {
            2 -> {
                helper.getView<View>(R.id.tv_studioType).visibility = View.VISIBLE
                helper.setText(R.id.tv_studioType, "企业Club")
            }
            3 -> {
                helper.getView<View>(R.id.tv_studioType).visibility = View.VISIBLE
                helper.setText(R.id.tv_studioType, "合作门店")
            }
            else -> {
                helper.getView<View>(R.id.tv_studioType).visibility = View.INVISIBLE
            }
        }
    }
}

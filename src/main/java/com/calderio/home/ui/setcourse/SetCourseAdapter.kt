/*
 * Fills one row per IndexConfigBean: name, describe and subTitle go into three text views. Glide
 * loads imgUrl into the rounded image.
 */
package com.calderio.home.ui.setcourse

import com.calderio.home.R
import com.calderio.home.models.IndexConfigBean
import com.makeramen.roundedimageview.RoundedImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class SetCourseAdapter(layoutResId: Int) :
    BaseQuickAdapter<IndexConfigBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: IndexConfigBean) {
        val riv_setCourse = holder.itemView.findViewById<RoundedImageView>(R.id.riv_setCourse)
        holder.setText(R.id.tv_setCourse_name, item.name)
            .setText(R.id.tv_setCourse_introduce, item.describe)
            .setText(R.id.tv_setCourse_off, item.subTitle)
        // home_bg_empty is shown in the image view until Glide finishes loading imgUrl.
        Glide.with(mContext)
            .load(item.imgUrl)
            .placeholder(R.drawable.home_bg_empty)
            .into(riv_setCourse)
    }

}

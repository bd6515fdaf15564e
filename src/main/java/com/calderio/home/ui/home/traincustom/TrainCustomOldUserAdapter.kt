/*
 * Binds each HomeAssistantImageInfo into a course row with an image, a title, a subtitle and a
 * button label chosen by its status, and only the first row can get a membership badge.
 * memberStatus and surplusContent are plain fields read while binding, so they take effect on the
 * next bind and not before.
 */
package com.calderio.home.ui.home.traincustom

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.home.R
import com.calderio.home.models.HomeAssistantBean.HomeAssistantImageInfo
import com.makeramen.roundedimageview.RoundedImageView

class TrainCustomOldUserAdapter:BaseQuickAdapter<HomeAssistantImageInfo,BaseViewHolder>(R.layout.home_item_home_train_custom) {
    private var mMemberStatus:Int = 0
    private var mSurplusContent:String? = null

    var memberStatus: Int
        get() = mMemberStatus
        set(value) {
            mMemberStatus = value
        }

    var surplusContent: String?
        get() = mSurplusContent
        set(value) {
            mSurplusContent = value
        }

    override fun convert(helper: BaseViewHolder, item: HomeAssistantImageInfo?) {
        val imageView = helper.getView<RoundedImageView>(R.id.riv_trainCustom_oldUser_picture)
        Glide.with(mContext)
            .load(item?.imagePath)
            .placeholder(R.drawable.bg_placeholder)
            .into(imageView)

        helper.setText(R.id.tv_trainCustom_oldUser_title,item?.planName?:"Null title")
        // With surplusContent "9.9" the subtitle is desc, a newline, then 低至¥9.9/节; a null or
        // empty value shows desc alone.
        helper.setText(R.id.tv_trainCustom_oldUser_subTitle,if (mSurplusContent.isNullOrEmpty()) item?.desc else item?.desc + "\n"+ "低至¥"+ mSurplusContent + "/节")
        helper.setText(R.id.tv_trainCustom_oldUser_bt,if (item?.status == 1) "预约课程" else "立即定制")
        //我的定制
        if (helper.layoutPosition == 0){ //第一个
            if (mMemberStatus == 1 || mMemberStatus == 2) {
            helper.setGone(R.id.rl_customizes_layout, true)
            helper.setImageResource(R.id.iv__customizes_icon, if (mMemberStatus == 1) R.drawable.customizes_icon01 else R.drawable.customizes_icon02)
            helper.setText(R.id.tv_customizes_text, if (mMemberStatus == 1) "专属定制" else "尊享定制")
                helper.setGone(R.id.rl_customizes_up_layout, mMemberStatus == 1)
        } else {
            helper.setGone(R.id.rl_customizes_layout, false)
            helper.setGone(R.id.rl_customizes_up_layout, false)
        }
        } else {
            // Other rows hide both views explicitly, because recycled holders may have shown the
            // badge.
            helper.setGone(R.id.rl_customizes_layout, false)
            helper.setGone(R.id.rl_customizes_up_layout, false)
        }
        // Registers the up layout for child clicks so that TrainCustom's item-child listener
        // receives them.
        helper.addOnClickListener(R.id.rl_customizes_up_layout)

    }
}

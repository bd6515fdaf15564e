/*
 * Binds each merged profile row: the row type decides whether the header shows and which padding
 * applies, a non-empty description shows its text, and up to the first three image URLs load into
 * three fixed image views. All three image views are registered as child-click targets so the
 * activity's listener can open the row's full URL list.
 */
package com.calderio.home.ui.coach.coachcase

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class CoachCaseAdapter(layoutResId: Int, data: List<CoachCaseActivity.ListBean>) :
        BaseQuickAdapter<CoachCaseActivity.ListBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: CoachCaseActivity.ListBean) {
        val tv_header = helper.getView<TextView>(R.id.tv_header)
        val tv_desc = helper.getView<TextView>(R.id.tv_coach_caseDesc)
        val iv_caseImg1 = helper.getView<ImageView>(R.id.riv_coach_caseImg1)
        val iv_caseImg2 = helper.getView<ImageView>(R.id.riv_coach_caseImg2)
        val iv_caseImg3 = helper.getView<ImageView>(R.id.riv_coach_caseImg3)
        helper.addOnClickListener(R.id.riv_coach_caseImg1)
                .addOnClickListener(R.id.riv_coach_caseImg2)
                .addOnClickListener(R.id.riv_coach_caseImg3)


        // Both branches set header visibility and padding, so a recycled holder of either type
        // never keeps the other type's look; headers get 16 dp sides and 8 dp top and bottom,
        // other rows only 4 dp on top.
        when (item.type) {
            CoachCaseActivity.ListBean.HEADER -> {
                tv_header.visibility = View.VISIBLE
                helper.itemView.setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(8f), SizeUtils.dp2px(16f), SizeUtils.dp2px(8f))
                tv_header.text = item.header
            }
            CoachCaseActivity.ListBean.NROMAL -> {
                tv_header.visibility = View.GONE
                helper.itemView.setPadding(0, SizeUtils.dp2px(4f), 0, 0)
            }


        }
        // Null and empty descriptions are treated alike and hide the text view.
        if (item.desc != null && item.desc.length > 0) {
            tv_desc.visibility = View.VISIBLE
            tv_desc.text = item.desc
        } else {
            tv_desc.visibility = View.GONE
        }
        // Example: four URLs fill all three views and leave the fourth for the viewer only; two
        // URLs show the first two and hide the third; a null or empty list hides all three.
        if (item.imgUrls != null && !item.imgUrls.isEmpty()) {
            iv_caseImg1.visibility = View.VISIBLE
            Glide.with(mContext).load(item.imgUrls[0]).placeholder(R.drawable.home_bg_empty).into(iv_caseImg1)
            if (item.imgUrls.size > 1) {
                iv_caseImg2.visibility = View.VISIBLE
                Glide.with(mContext).load(item.imgUrls[1]).placeholder(R.drawable.home_bg_empty).into(iv_caseImg2)

            } else {
                iv_caseImg2.visibility = View.GONE
            }
            if (item.imgUrls.size > 2) {
                iv_caseImg3.visibility = View.VISIBLE
                Glide.with(mContext).load(item.imgUrls[2]).placeholder(R.drawable.home_bg_empty).into(iv_caseImg3)
            } else {
                iv_caseImg3.visibility = View.GONE
            }
        } else {
            iv_caseImg1.visibility = View.GONE
            iv_caseImg2.visibility = View.GONE
            iv_caseImg3.visibility = View.GONE
        }

    }
}

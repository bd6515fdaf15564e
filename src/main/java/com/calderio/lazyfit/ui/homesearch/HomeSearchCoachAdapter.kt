/*
 * Binds each CoachBean of a search result to a reusable list row: it loads the photo with Glide,
 * sets the name, picks a sex icon, an authentication badge and a star medal for authenticated
 * coaches, then rebuilds a styled price line. Rows are recycled, so every branch sets each view it
 * touches and stale content never carries over. replaceData swaps the whole list through
 * setNewData.
 */
package com.calderio.lazyfit.ui.homesearch

import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.widget.BabushkaText

class HomeSearchCoachAdapter(layoutResId: Int, data: List<CoachBean>)
    : BaseQuickAdapter<CoachBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Both sizes are converted from sp to pixels once per adapter with the application context, so
     * convert reuses them for every row instead of recomputing.
     */
    val _14SP = DensityUtil.sp2px(App.mContext, 14f)
    val _22SP = DensityUtil.sp2px(App.mContext, 22f)

    override fun convert(helper: BaseViewHolder?, coachBean: CoachBean?) {
        val civ_coach_avatar = helper!!.getView<ImageView>(R.id.civ_coach_avatar)
        Glide.with(mContext).load(coachBean!!.definedPhoto).apply(App.glideOptions).into(civ_coach_avatar)
        helper.setText(R.id.tv_coach_name, coachBean.realityName)//教练名
        //性别
        if (coachBean.sex == 1) {//男
            helper.setImageResource(R.id.iv_coach_sex, R.mipmap.ic_sex_coach_man)
        } else {
            helper.setImageResource(R.id.iv_coach_sex, R.mipmap.ic_sex_coach_women)
        }
        //认证
        if (coachBean.status == 2) {//已认证
            helper.setImageResource(R.id.iv_coach_auth, R.mipmap.ic_coach_auth_possess)
            //星级
            when (coachBean.starRating) {
                1 -> helper.setImageResource(R.id.iv_coach_medal, R.mipmap.ic_coach_medal_star_1)
                2 -> helper.setImageResource(R.id.iv_coach_medal, R.mipmap.ic_coach_medal_star_2)
                3 -> helper.setImageResource(R.id.iv_coach_medal, R.mipmap.ic_coach_medal_star_3)
                4 -> helper.setImageResource(R.id.iv_coach_medal, R.mipmap.ic_coach_medal_star_4)
                else -> helper.setImageResource(R.id.iv_coach_medal, R.mipmap.ic_coach_medal_star_5)
            }
        } else {
            helper.setImageResource(R.id.iv_coach_auth, R.mipmap.ic_coach_auth_no)
            helper.getView<ImageView>(R.id.iv_coach_medal).setImageDrawable(null)
        }
        //课时价钱
        val tv_coach_unitprice = helper.getView<BabushkaText>(R.id.tv_coach_unitprice)
        // Clearing first matters because pieces accumulate on the view; without reset a recycled
        // row would append to the old price. For unitPrice 120 the result is the symbol at 14sp,
        // 120 at 22sp and the per-lesson suffix at 14sp, all in one green.
        tv_coach_unitprice.reset()
        tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder("¥").textColor(Color.parseColor("#01C688")).textSize(_14SP).build())
        tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder(coachBean.unitPrice.toString()).textColor(Color.parseColor("#01C688")).textSize(_22SP).build())
        tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder("/课时").textColor(Color.parseColor("#01C688")).textSize(_14SP).build())
        tv_coach_unitprice.display()
    }

    fun replaceData(data: MutableList<CoachBean>) {
        this.setNewData(data)
    }
}

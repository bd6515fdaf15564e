/*
 * Binds each row of the other-train strip. A null item is treated as a loading placeholder: the
 * picture and title run their loading animation and the price and next views are hidden. A real
 * item stops the animations, loads the picture with Glide and builds a two-style title. It then
 * fills the price texts, which differ by whether a coupon price exists. initLoadData puts four
 * nulls into the list so four placeholders show before real data arrives.
 */
package com.calderio.home.ui.home.othertrain

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.models.IndexConfigBean

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide

class OtherTrainAdapter : BaseQuickAdapter<IndexConfigBean, BaseViewHolder>(R.layout.home_item_home_other_train) {

    // Fills the list with empty items so the loading placeholders are shown
    fun initLoadData() {
        val list = mutableListOf<IndexConfigBean?>()
        // Four null entries give four placeholder rows, and convert shows the loading state for
        // each.
        list.addAll(arrayOfNulls<IndexConfigBean>(4))
        setNewData(list)
    }


    override fun convert(helper: BaseViewHolder, bean: IndexConfigBean?) {
        val pictureIv =  helper.getView<LazRoundImageView>(R.id.lriv_otherTrain_picture)
        val titleTv = helper.getView<LazText>(R.id.ltv_otherTrain_trainTitle)
        val originalPriceTv = helper.getView<TextView>(R.id.tv_otherTrain_originalPrice)

        // With BaseQuickAdapter's setGone(id, visible), passing false sets the view to GONE. The
        // return leaves the text and price fields untouched for placeholder rows.
        if (bean == null) {
            pictureIv.startLoadAnim()
            titleTv.startLoadAnim()

            helper.setGone(R.id.iconBt_otherTrain_next, false)
            helper.setGone(R.id.tv_otherTrain_disCountPrice, false)
            helper.setGone(R.id.tv_otherTrain_originalPrice, false)
            return
        }

        // Rows are recycled, so a holder that last showed a placeholder still has its animations
        // running and its views gone. Both must be reset here.
        pictureIv.finishLoadAnim()
        titleTv.finishLoadAnim()
        helper.setGone(R.id.iconBt_otherTrain_next, true)
        helper.setGone(R.id.tv_otherTrain_disCountPrice, true)
        helper.setGone(R.id.tv_otherTrain_originalPrice, true)

        Glide.with(mContext)
            .load(bean.imgUrl)
            .placeholder(R.drawable.bg_placeholder)
            .into(pictureIv)


        val spb = SpannableStringBuilder()
        // Name and subtitle are joined by one space. If the name is "Yoga", the text is "Yoga
        // Sub", the gray 12sp spans cover indices 5 to the end, and bold covers 0 to 5, including
        // the space.
        spb.append("${bean.name} ${bean.subTitle}")
        spb.setSpan(ForegroundColorSpan(Color.parseColor("#FF909090")), bean.name.length + 1, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spb.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(12f)), bean.name.length + 1, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spb.setSpan(StyleSpan(Typeface.BOLD), 0, bean.name.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        titleTv.text = spb

        // With no coupon price the discount label is set to an empty string rather than hidden.
        helper.setText(R.id.tv_otherTrain_disCountPrice, if (bean.couponPrice.isNullOrEmpty()) "" else "券后¥${bean.couponPrice}起")

        // When a coupon exists the original price is struck through in light gray without "起", so
        // "99"/"199" shows "券后¥99起" and a struck "￥199". Otherwise it reads "￥199起" in white. The
        // strike flag is cleared explicitly in the else branch because a recycled view may still
        // carry it.
        if (!bean.couponPrice.isNullOrEmpty()) {
            originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            helper.setText(R.id.tv_otherTrain_originalPrice, if (bean.classPrice.isNullOrEmpty()) "" else "￥" + bean.classPrice)
                    .setTextColor(R.id.tv_otherTrain_originalPrice, Color.parseColor("#FFCECFCF"))
        } else {
            originalPriceTv.paintFlags = originalPriceTv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            helper.setText(R.id.tv_otherTrain_originalPrice, if (bean.classPrice.isNullOrEmpty()) "" else "￥" + bean.classPrice + "起")
                    .setTextColor(R.id.tv_otherTrain_originalPrice, Color.parseColor("#ffffff"))
        }
    }
}

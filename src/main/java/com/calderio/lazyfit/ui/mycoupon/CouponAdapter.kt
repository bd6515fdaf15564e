/*
 * Binds each MoneyCoupon row in a BaseQuickAdapter list. The layout is chosen by couponType:
 * private course, money, or group course. Each type sets its label, icon, validity and source
 * text, and then the status (0 unused, 1 used up, 2 expired) picks the status badge, background
 * and wave colour. Rows are recycled, so any view a branch leaves untouched shows data from an
 * earlier row.
 */
package com.calderio.lazyfit.ui.mycoupon

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.MoneyCoupon
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.WaveLine

class CouponAdapter(val layoutResId: Int, val data: ArrayList<MoneyCoupon>) :
    BaseQuickAdapter<MoneyCoupon, BaseViewHolder>(layoutResId, data) {

    /**
     * This is captured on the first convert call, before this method changes any colour. It keeps
     * the colours the amount view had at that moment, so the money status 0 branch can restore
     * them after a row was greyed.
     */
    private var amountTextColors: ColorStateList? = null

    /**
     * Holders are recycled. Any view a branch leaves unset keeps what an earlier row bound, such
     * as the grey amount colour, which only the money coupon's status 0 resets.
     */
    override fun convert(helper: BaseViewHolder?, item: MoneyCoupon?) {
        // The wave line's colour is set in every status branch below. It goes through the WaveLine
        // object, because the holder has no setter for it.
        var waveLine = helper?.getView<View>(R.id.waveLine_coupon) as WaveLine
        if (amountTextColors == null) {
            amountTextColors = helper.getView<TextView>(R.id.tv_coupon_count_or_money)?.textColors
        }
        // A couponType other than the three listed leaves every view as the recycled row had it.
        when (item!!.couponType) {
            "COURSE_PRIVATE" -> {//私教课
                helper?.setText(R.id.tv_coupon_type, "私教券")
                helper?.setVisible(R.id.tv_coupon_type_prom, false)
                helper?.setBackgroundRes(R.id.iv_coupon_icon, R.mipmap.ic_coupon_private)
                helper?.setText(R.id.tv_coupon_useTime, "")
                helper?.setText(R.id.tv_coupon_source, "购买私教课获得")
                helper?.setText(R.id.tv_coupon_count, "共1张")
                // Private coupons hide the amount view. The grey colour that statuses 1 and 2 set
                // on it stays on the hidden view until a money coupon with status 0 resets it.
                helper?.setVisible(R.id.tv_coupon_count_or_money, false)
                when (item.status) {
                    0 -> {//未使用
                        helper?.setVisible(R.id.img_coupon_status, false)
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_trial)
                        waveLine.setWaveColor(Color.parseColor("#24CBBC"))
                    }
                    1 -> {//已用完
                        helper?.setVisible(R.id.img_coupon_status, true)
                        helper?.setBackgroundRes(R.id.img_coupon_status, R.mipmap.ic_coupon_used)
                        helper?.setTextColor(R.id.tv_coupon_count_or_money, Color.parseColor("#818181"))
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_overdue)
                        waveLine.setWaveColor(Color.parseColor("#B4B4B4"))
                    }
                    2 -> {//过期
                        helper?.setVisible(R.id.img_coupon_status, true)
                        helper?.setBackgroundRes(R.id.img_coupon_status, R.mipmap.ic_coupon_timeout)
                        helper?.setTextColor(R.id.tv_coupon_count_or_money, Color.parseColor("#818181"))
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_overdue)
                        waveLine.setWaveColor(Color.parseColor("#B4B4B4"))
                    }
                }
            }
            "MONEY" -> {//代金券
                helper?.setText(R.id.tv_coupon_type, "代金券")
                helper?.setVisible(R.id.tv_coupon_type_prom, false)
                helper?.setBackgroundRes(R.id.iv_coupon_icon, R.mipmap.ic_coupon_money)
                helper?.setText(R.id.tv_coupon_useTime, "永久有效")
                helper?.setText(R.id.tv_coupon_source, "私教课补偿")
                helper?.setVisible(R.id.tv_coupon_count_or_money, true)
                // The amount is shown without decimals. If money is a Double, 30.0 becomes "¥ 30"
                // and 30.9 also becomes "¥ 30", because toInt truncates.
                helper?.setText(R.id.tv_coupon_count_or_money, "¥ " + item.money.toInt())
                helper?.setText(R.id.tv_coupon_count, "共1张")
                when (item.status) {
                    0 -> {//未使用
                        helper?.setVisible(R.id.img_coupon_status, false)
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_money)
                        // This restores the captured colours, not a fixed colour, so an unused
                        // money coupon matches the layout's own styling even on a holder that an
                        // expired row had greyed.
                        amountTextColors?.let { helper?.getView<TextView>(R.id.tv_coupon_count_or_money)?.setTextColor(it) }
                        waveLine.setWaveColor(Color.parseColor("#E8C37F"))
                    }
                    1 -> {//已用完
                        helper?.setVisible(R.id.img_coupon_status, true)
                        helper?.setBackgroundRes(R.id.img_coupon_status, R.mipmap.ic_coupon_used)
                        helper?.setTextColor(R.id.tv_coupon_count_or_money, Color.parseColor("#818181"))
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_overdue)
                        waveLine.setWaveColor(Color.parseColor("#B4B4B4"))
                    }
                    2 -> {//过期
                        helper?.setVisible(R.id.img_coupon_status, true)
                        helper?.setBackgroundRes(R.id.img_coupon_status, R.mipmap.ic_coupon_timeout)
                        helper?.setTextColor(R.id.tv_coupon_count_or_money, Color.parseColor("#818181"))
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_overdue)
                        waveLine.setWaveColor(Color.parseColor("#B4B4B4"))
                    }
                }
            }
            "COURSE_GROUP" -> {//团课
                helper?.setText(R.id.tv_coupon_type, "团操券")
                helper?.setVisible(R.id.tv_coupon_type_prom, true)
                helper?.setBackgroundRes(R.id.iv_coupon_icon, R.mipmap.ic_coupon_public_class)
                helper?.setVisible(R.id.tv_coupon_count_or_money, false)
                // Only isValid equal to 1 shows an expiry date. Every other value shows the
                // not-activated text, and expireTime is then never read.
                if (item.isValid == 1) {
                    // Only the text before the first space is kept. A value "A B" shows "A", and a
                    // value with no space is shown whole.
                    helper?.setText(R.id.tv_coupon_useTime, "有效期至" + item.expireTime!!.split(" ")[0])
                } else {
                    helper?.setText(R.id.tv_coupon_useTime, "未激活")
                }
                // Channels 2, 3 and 5 each set the source and count text. Any other channel sets
                // neither, so both keep the recycled row's values.
                when (item.getFromChannelId) {
                    2 -> {
                        helper?.setText(R.id.tv_coupon_source, "红包分享获得")
                        helper?.setText(R.id.tv_coupon_count, "共1张")
                    }
                    3 -> {
                        // A senderId of zero or less picks the second source text.
                        if (item.senderId > 0) {
                            helper?.setText(R.id.tv_coupon_source, "活动赠送")
                        } else {
                            helper?.setText(R.id.tv_coupon_source, "活动购买")
                        }
                        // With count 3 this shows "共3张". The other channels always show one.
                        helper?.setText(R.id.tv_coupon_count, "共" + item.count.toString() + "张")
                    }
                    5 -> {
                        helper?.setText(R.id.tv_coupon_source, "注册获得")
                        helper?.setText(R.id.tv_coupon_count, "共1张")
                    }
                }
                // A status other than 0, 1 or 2 changes neither the badge, the background nor the
                // wave colour, in this branch as in the other two.
                when (item.status) {
                    0 -> {//未使用
                        helper?.setVisible(R.id.img_coupon_status, false)
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_publicclass)
                        waveLine.setWaveColor(Color.parseColor("#FF8761"))
                    }
                    1 -> {//已用完
                        helper?.setVisible(R.id.img_coupon_status, true)
                        helper?.setBackgroundRes(R.id.img_coupon_status, R.mipmap.ic_coupon_used)
                        helper?.setTextColor(R.id.tv_coupon_count_or_money, Color.parseColor("#818181"))
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_overdue)
                        waveLine.setWaveColor(Color.parseColor("#B4B4B4"))
                    }
                    2 -> {//过期
                        helper?.setVisible(R.id.img_coupon_status, true)
                        helper?.setBackgroundRes(R.id.img_coupon_status, R.mipmap.ic_coupon_timeout)
                        helper?.setTextColor(R.id.tv_coupon_count_or_money, Color.parseColor("#818181"))
                        helper?.setBackgroundRes(R.id.iv_coupon_top_background, R.drawable.bg_coupon_overdue)
                        waveLine.setWaveColor(Color.parseColor("#B4B4B4"))
                    }
                }

            }

        }
    }
}

/*
 * Shows a coupon hint text in a full-width, wrap-height popup, with mask, animation and initial
 * touchability all turned off by the getters. initView binds the text and cancel views, and
 * setCouponHint then fills the text. setCouponHint may only run after initView, because the
 * lateinit fields are unset before it. Tapping the cancel icon dismisses the popup.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

class CouponHintPopup(context: Context) : BasePopup(context) {

    private lateinit var iv_reserver_coupon_cancel:ImageView
    private lateinit var tv_coupon_tip_popup:TextView

    override fun getLayoutResId(): Int =
        R.layout.reserver_popup_coupon_tip
    override fun getShowAnimResId(): Int =
        0
    override fun getHideAnimResId(): Int =
        0
    override fun getAnimStyle(): Int =
        0
    override fun getIsShowAnim(): Boolean =
        false
    override fun getIsInitTouchable(): Boolean =
        false
    override fun getIsShowMask(): Boolean =
        false
    override fun getIsInternalMask(): Boolean =
        false
    override fun getInitWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getInitHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT


    override fun initView(view: View) {
        setClippingEnabled(false)
        tv_coupon_tip_popup=view.findViewById(R.id.tv_coupon_tip_popup)
        iv_reserver_coupon_cancel=view.findViewById(R.id.iv_reserver_coupon_cancel)
        iv_reserver_coupon_cancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Overwrites any earlier hint, so the text view shows only the latest string passed in.
     */
    fun setCouponHint(text:String){
        tv_coupon_tip_popup.text=text
    }
}

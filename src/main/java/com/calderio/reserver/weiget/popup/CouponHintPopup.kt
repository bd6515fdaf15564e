package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

/**
 * Coupon hint without mask, animation or outside touch; the shown text comes only from
 * setCouponHint.
 */
class CouponHintPopup(context: Context) : BasePopup(context) {

    private lateinit var iv_reserver_coupon_cancel:ImageView
    private lateinit var tv_coupon_tip_popup:TextView

    override val layoutResId: Int
        get() = R.layout.reserver_popup_coupon_tip
    override val showAnimResId: Int
        get() = 0
    override val hideAnimResId: Int
        get() = 0
    override val animStyle: Int
        get() = 0
    override val isShowAnim: Boolean
        get() = false
    override val isInitTouchable: Boolean
        get() = false
    override val isShowMask: Boolean
        get() = false
    override val isInternalMask: Boolean
        get() = false
    override val initWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val initHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT


    override fun initView(view: View) {
        // PopupWindow clipping is off so the hint may be drawn past the screen edges instead of
        // being pushed back inside.
        setClippingEnabled(false)
        tv_coupon_tip_popup=view.findViewById(R.id.tv_coupon_tip_popup)
        iv_reserver_coupon_cancel=view.findViewById(R.id.iv_reserver_coupon_cancel)
        iv_reserver_coupon_cancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Needs the view bound in initView; calling this earlier throws for an uninitialized lateinit
     * property.
     */
    fun setCouponHint(text:String){
        tv_coupon_tip_popup.text=text
    }
}

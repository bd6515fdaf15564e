/*
 * Shows layout reserver_popup_lkvip_tip in a full-width, wrap-height popup over a mask, animated
 * through the popup_anim style. It takes no data. The cancel icon found in initView just dismisses
 * it, so the popup needs no calls beyond showing it.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

class LKVipTipPopup(context: Context) : BasePopup(context) {

    override fun getLayoutResId(): Int =
        R.layout.reserver_popup_lkvip_tip
    override fun getShowAnimResId(): Int =
        0
    override fun getHideAnimResId(): Int =
        0
    override fun getAnimStyle(): Int =
        R.style.popup_anim
    override fun getIsShowAnim(): Boolean =
        true
    override fun getIsInitTouchable(): Boolean =
        true
    override fun getIsShowMask(): Boolean =
        true
    override fun getIsInternalMask(): Boolean =
        false
    override fun getInitWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getInitHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT


    override fun initView(view: View) {
        // Kept local because nothing else needs the cancel icon once its click handler is set.
        val iv_cancel = view.findViewById<ImageView>(R.id.iv_reserver_lkvip_cancel)


        iv_cancel.setOnClickListener {
            dismiss()
        }
    }



}

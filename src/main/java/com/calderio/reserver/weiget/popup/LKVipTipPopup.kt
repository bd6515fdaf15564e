package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

/**
 * Static tip with only a close button; full width, content height, masked and animated through
 * popup_anim.
 */
class LKVipTipPopup(context: Context) : BasePopup(context) {

    override val layoutResId: Int
        get() = R.layout.reserver_popup_lkvip_tip
    override val showAnimResId: Int
        get() = 0
    override val hideAnimResId: Int
        get() = 0
    override val animStyle: Int
        get() = R.style.popup_anim
    override val isShowAnim: Boolean
        get() = true
    override val isInitTouchable: Boolean
        get() = true
    override val isShowMask: Boolean
        get() = true
    override val isInternalMask: Boolean
        get() = false
    override val initWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val initHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT


    override fun initView(view: View) {
        val iv_cancel = view.findViewById<ImageView>(R.id.iv_reserver_lkvip_cancel)


        // The only handler here; nothing else in this popup reacts to taps.
        iv_cancel.setOnClickListener {
            dismiss()
        }
    }



}

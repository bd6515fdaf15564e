/*
 * Shows layout reserver_popup_seat_disable in a full-width, wrap-height popup animated through
 * popup_anim, with the internal mask setting on and the outer mask off. The close icon dismisses
 * it. The reselect text only invokes onReselectSeat.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

class SeatDisablePopup(context: Context) : BasePopup(context) {

    private lateinit var ivClose: ImageView
    private lateinit var tvReselect: TextView
    /**
     * Set by the caller before the reselect text is tapped; when it is null, the tap does nothing.
     * The popup stays open either way, so dismissing it is up to the callback.
     */
    var onReselectSeat: (() -> Unit)? = null


    override fun getLayoutResId(): Int =
        R.layout.reserver_popup_seat_disable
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
        false
    override fun getIsInternalMask(): Boolean =
        true
    override fun getInitWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getInitHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close_popup)
        tvReselect = view.findViewById(R.id.tv_reselect_seat)

        ivClose.setOnClickListener {
            dismiss()
        }
        tvReselect.setOnClickListener {
            onReselectSeat?.invoke()
        }
    }


}

package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

/**
 * Shown when a seat can't be used. The close icon dismisses, while reselect only calls
 * onReselectSeat.
 */
class SeatDisablePopup(context: Context) : BasePopup(context) {

    private lateinit var ivClose: ImageView
    private lateinit var tvReselect: TextView
    var onReselectSeat: (() -> Unit)? = null


    override val layoutResId: Int
        get() = R.layout.reserver_popup_seat_disable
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
        get() = false
    override val isInternalMask: Boolean
        get() = true
    override val initWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val initHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close_popup)
        tvReselect = view.findViewById(R.id.tv_reselect_seat)

        ivClose.setOnClickListener {
            dismiss()
        }
        // Does not dismiss; the caller decides through onReselectSeat whether to close the popup.
        // A null callback makes the tap do nothing.
        tvReselect.setOnClickListener {
            onReselectSeat?.invoke()
        }
    }


}

/*
 * Shows layout reserver_popup_add_coach_code in a full-width, wrap-height popup over a mask. It
 * animates through the popup_anim style, since the separate show and hide animation resources are
 * both 0. Its only behavior is closing itself when the close button is tapped.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

class AddCoachCodePopup(context: Context) : BasePopup(context) {

    /**
     * Bound in initView to the layout's image and name views. Nothing in this class writes to
     * them, so they keep whatever the layout defines.
     */
    private lateinit var ivCoachCode: ImageView
    private lateinit var ivCoachName: TextView

    override fun getLayoutResId(): Int =
        R.layout.reserver_popup_add_coach_code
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
        val btCloseAdd = view.findViewById<ImageView>(R.id.bt_popup_close)
        ivCoachCode = view.findViewById(R.id.iv_popup_code)
        ivCoachName = view.findViewById(R.id.tv_popup_name)

        btCloseAdd.setOnClickListener {
            dismiss()
        }
    }


}

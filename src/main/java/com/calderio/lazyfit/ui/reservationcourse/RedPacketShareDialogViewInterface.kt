/*
 * Binds the red-packet share dialog's buttons. The arrow-close button only dismisses the dialog,
 * while the share button dismisses it and then calls the presenter's shareRedPacketButtonClick.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

class RedPacketShareDialogViewInterface(val fragment: ReservationCourseFragment) :
        CommonDialogFragment.ViewInterface {
    override fun getChildView(view: View?, layoutResId: Int) {

        // The view must be non-null or the !! throws before any listener is attached.
        view!!.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener (
                RedPacketShareCloseListener(this))

        view.findViewById<Button>(R.id.bt_popup_action_share).setOnClickListener(
                RedPacketShareButtonListener(this))
    }
}

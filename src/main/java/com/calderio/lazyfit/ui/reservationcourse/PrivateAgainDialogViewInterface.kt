/*
 * Connects the buy-private-again dialog's close icon and action button, found in the given view,
 * to listeners. Those listeners hold this object and reach the fragment's dialog field and
 * presenter through it. layoutResId is ignored.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

internal class PrivateAgainDialogViewInterface(val fragment: ReservationCourseFragment) : CommonDialogFragment.ViewInterface {

    override fun getChildView(view: View, layoutResId: Int) {
        view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener(PrivateAgainDialogCloseListener(this))
        view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener(PrivateAgainDialogActionListener(this))
    }
}

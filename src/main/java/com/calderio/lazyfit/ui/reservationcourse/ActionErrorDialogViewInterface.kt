/*
 * Binds the action-error dialog's inflated view by giving both the arrow-close image button and
 * the confirm button a listener that only dismisses dialog_action_error through the owning
 * fragment.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

class ActionErrorDialogViewInterface(val fragment: ReservationCourseFragment) :
        CommonDialogFragment.ViewInterface{
    override fun getChildView(view: View?, layoutResId: Int) {
        // The view must be non-null or the !! throws; after this check the later lookup reuses the
        // same view without another assertion.
        view!!.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener(
                ActionErrorCloseListener(this)
        )

        view.findViewById<Button>(R.id.bt_popup_action_error).setOnClickListener(
                ActionErrorConfirmListener(this)
        )
    }
}

/*
 * Binds three buttons of the dialog held in dialog_action_retire_timein. The leave button confirms
 * retiring through the presenter, and the rules button calls the presenter's
 * onCheckReservationRules. Both then dismiss the dialog, while the arrow-close button only
 * dismisses it.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

class RetireTimeinDialogViewInterface(val fragment: ReservationCourseFragment):CommonDialogFragment.ViewInterface {
    override fun getChildView(view: View?, layoutResId: Int) {

        view!!.findViewById<Button>(R.id.bt_popup_reservation_leave).setOnClickListener(
                RetireTimeinLeaveListener(this))

        view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener (
                RetireTimeinCloseListener(this))

        view.findViewById<Button>(R.id.bt_routing_reservationRules).setOnClickListener(
                RetireTimeinRulesListener(this))
    }
}

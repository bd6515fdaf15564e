/*
 * Binds the dialog held in dialog_action_retire_timeout with the same three buttons as the in-time
 * retire dialog. The leave and rules buttons call the presenter and then dismiss the dialog, while
 * the close button only dismisses it. It also writes a fixed notice into tv_course_leave_count.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

class RetireTimeoutDialogViewInterface(val fragment: ReservationCourseFragment):CommonDialogFragment.ViewInterface {
    override fun getChildView(view: View?, layoutResId: Int) {

        view!!.findViewById<Button>(R.id.bt_popup_reservation_leave).setOnClickListener(
                RetireTimeoutLeaveListener(this))

        view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener (
                RetireTimeoutCloseListener(this))

        view.findViewById<Button>(R.id.bt_routing_reservationRules).setOnClickListener(
                RetireTimeoutRulesListener(this))

        // This fixed two-line notice, split by the newline, replaces whatever text the layout
        // gives tv_course_leave_count each time the view is built.
        var content = "亲，距离开课1小时内退课\n我们将扣除您该课一半的费用"

        val tv = view.findViewById<TextView>(R.id.tv_course_leave_count)
        tv.text = content
    }
}

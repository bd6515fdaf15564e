/*
 * Binds the course-limit dialog's buttons. The arrow-close button only dismisses the dialog, while
 * bt_popup_reservation_leave dismisses it and then triggers a presenter data refresh.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

class CourseLimitDialogViewInterface(val fragment: ReservationCourseFragment) :
        CommonDialogFragment.ViewInterface {
    override fun getChildView(view: View?, layoutResId: Int) {

        // The view must be non-null or the !! throws before any listener is attached.
        view!!.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener (
                CourseLimitCloseListener(this))

        view.findViewById<Button>(R.id.bt_popup_reservation_leave).setOnClickListener(
                CourseLimitConfirmListener(this))
    }
}

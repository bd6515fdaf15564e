/*
 * Connects the buy-course dialog's close icon to a dismiss listener, and its button with id
 * bt_popup_action_error to the action listener. Both listeners hold this object to reach the
 * fragment. layoutResId is ignored.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

//购买课程对话框的按钮事件
internal class ToBuyCourseDialogViewInterface(val fragment: ReservationCourseFragment) : CommonDialogFragment.ViewInterface {

    override fun getChildView(view: View, layoutResId: Int) {
        view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener(ToBuyCourseDialogCloseListener(this))
        view.findViewById<View>(R.id.bt_popup_action_error).setOnClickListener(ToBuyCourseDialogActionListener(this))
    }

}

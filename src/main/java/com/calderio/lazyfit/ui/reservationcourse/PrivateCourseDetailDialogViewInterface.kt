/*
 * Connects the private-course-detail dialog's close icon and detail button, looked up in the given
 * view, to listeners. Those listeners keep this object and use its fragment for the dialog and
 * presenter. layoutResId is not read.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

//私教详情对话框的按钮事件
internal class PrivateCourseDetailDialogViewInterface(val fragment: ReservationCourseFragment) : CommonDialogFragment.ViewInterface {
    override fun getChildView(view: View, layoutResId: Int) {
        view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener(PrivateCourseDetailDialogCloseListener(this))
        view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener(PrivateCourseDetailDialogActionListener(this))
    }
}

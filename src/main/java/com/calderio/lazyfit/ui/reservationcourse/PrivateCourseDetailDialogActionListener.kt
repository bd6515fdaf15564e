/*
 * Dismisses the fragment's private-course-detail dialog, then reports the click to the presenter
 * through onPrivateCourseDetailDialogClick; the dialog field must be non-null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

internal class PrivateCourseDetailDialogActionListener(private val owner: PrivateCourseDetailDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_toPrivateCourseDetail!!.dismiss()
        owner.fragment.mPresenter.onPrivateCourseDetailDialogClick()
    }
}

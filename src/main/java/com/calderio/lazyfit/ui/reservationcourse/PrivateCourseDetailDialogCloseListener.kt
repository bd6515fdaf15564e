/*
 * Only dismisses the fragment's private-course-detail dialog, found through the owning view
 * interface; throws if that field is null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

internal class PrivateCourseDetailDialogCloseListener(private val owner: PrivateCourseDetailDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_toPrivateCourseDetail!!.dismiss()
    }
}

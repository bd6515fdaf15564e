/*
 * Dismisses the fragment's course-limit dialog on click; courseLimitDialog must be non-null or the
 * !! throws.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class CourseLimitCloseListener(private val viewInterface:CourseLimitDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.courseLimitDialog!!.dismiss()
    }
}

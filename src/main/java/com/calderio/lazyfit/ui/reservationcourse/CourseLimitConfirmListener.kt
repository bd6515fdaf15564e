/*
 * Confirm handler for the course-limit dialog that first dismisses it and then asks the presenter
 * to refresh its data.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class CourseLimitConfirmListener(private val viewInterface:CourseLimitDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.courseLimitDialog!!.dismiss()
        viewInterface.fragment.mPresenter.refreshData()
    }
}

/*
 * Dismisses the fragment's public course-detail dialog, then calls onPublicCourseDetailDialogClick
 * on the presenter; the dialog field must be non-null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

//移除公教详情点击事件
internal class PublicCourseDetailDialogActionListener(private val owner: PublicCourseDetailDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_toCourseDetail!!.dismiss()
        owner.fragment.mPresenter.onPublicCourseDetailDialogClick()
    }
}

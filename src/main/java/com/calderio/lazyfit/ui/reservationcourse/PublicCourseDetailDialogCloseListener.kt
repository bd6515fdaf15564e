/*
 * Only dismisses the fragment's public course-detail dialog, reached through the owning view
 * interface; throws if the field is null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

//移除公教详情对话框点击事件
internal class PublicCourseDetailDialogCloseListener(private val owner: PublicCourseDetailDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_toCourseDetail!!.dismiss()
    }
}

/*
 * Only dismisses the fragment's buy-course dialog, found through the owning view interface; throws
 * if it is null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

//移除购买课程对话框点击事件
internal class ToBuyCourseDialogCloseListener(private val owner: ToBuyCourseDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_toBuyCourse!!.dismiss()
    }
}

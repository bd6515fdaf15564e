/*
 * Dismisses the fragment's buy-course dialog, then calls onBuyCourseDialogClick on the presenter;
 * the dialog field must be non-null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

//移除购买课程监听
internal class ToBuyCourseDialogActionListener(private val owner: ToBuyCourseDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_toBuyCourse!!.dismiss()
        owner.fragment.mPresenter.onBuyCourseDialogClick()
    }
}

/*
 * Dismisses the fragment's lazy-coin dialog, then asks the presenter to pay for the public course
 * through onBuyPublicCoursePay.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

//购买公共课程
internal class UnbindUseLazyCoinDialogBuyListener(private val owner: UnbindUseLazyCoinDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_unbind_use_lazycoin!!.dismiss()
        owner.fragment.mPresenter.onBuyPublicCoursePay()
    }
}

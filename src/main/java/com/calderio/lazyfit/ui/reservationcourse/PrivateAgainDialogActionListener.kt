/*
 * Dismisses the fragment's buy-private-again dialog, then tells the presenter the action button
 * was clicked; the dialog field must be non-null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

internal class PrivateAgainDialogActionListener(private val owner: PrivateAgainDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_buy_private_again!!.dismiss()
        owner.fragment.mPresenter.onBuyPrivateCourseDialogClick()
    }
}

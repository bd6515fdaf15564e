/*
 * Only dismisses the fragment's buy-private-again dialog, which it reaches through the shared view
 * interface; the dialog field must be set.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

internal class PrivateAgainDialogCloseListener(private val owner: PrivateAgainDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_buy_private_again!!.dismiss()
    }
}

/*
 * Only dismisses the fragment's lazy-coin dialog, reached through the owning view interface;
 * throws if that field is null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

internal class UnbindUseLazyCoinDialogCloseListener(private val owner: UnbindUseLazyCoinDialogViewInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment.dialog_unbind_use_lazycoin!!.dismiss()
    }
}

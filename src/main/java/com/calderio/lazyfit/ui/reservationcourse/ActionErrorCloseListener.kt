/*
 * Click handler that dismisses the fragment's action-error dialog, and does nothing when that
 * dialog reference is null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class ActionErrorCloseListener(private val viewInterface: ActionErrorDialogViewInterface) :
        View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.dialog_action_error?.dismiss()
    }
}

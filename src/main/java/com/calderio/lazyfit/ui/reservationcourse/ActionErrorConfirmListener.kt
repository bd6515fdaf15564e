/*
 * Confirm handler for the action-error dialog that dismisses it, and does nothing when
 * dialog_action_error is null.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class ActionErrorConfirmListener(private val viewInterface: ActionErrorDialogViewInterface) :
        View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.dialog_action_error?.dismiss()
    }
}

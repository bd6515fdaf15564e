/*
 * Confirm handler for the action-success dialog that dismisses it; dialog_action_success must be
 * non-null or the !! throws.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class ActionSuccessConfirmListener(private val viewInterface: ActionSuccessDialogViewInterface):
        View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.dialog_action_success!!.dismiss()
    }
}

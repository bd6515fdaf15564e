/*
 * Dismisses dialog_action_retire_timein on the arrow-close tap; that dialog must be non-null or
 * the !! throws.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class RetireTimeinCloseListener(val viewInterface: RetireTimeinDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.dialog_action_retire_timein!!.dismiss()
    }
}

/*
 * Dismisses dialog_action_retire_timeout on the arrow-close tap; that dialog must be non-null or
 * the !! throws.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class RetireTimeoutCloseListener(val viewInterface: RetireTimeoutDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.dialog_action_retire_timeout!!.dismiss()
    }
}

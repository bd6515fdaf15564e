/*
 * Calls the presenter's onCheckReservationRules, then dismisses dialog_action_retire_timein; if
 * that dialog is null, the presenter call has already run before the !! throws.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class RetireTimeinRulesListener(val viewInterface: RetireTimeinDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.mPresenter.onCheckReservationRules()
        viewInterface.fragment.dialog_action_retire_timein!!.dismiss()
    }
}

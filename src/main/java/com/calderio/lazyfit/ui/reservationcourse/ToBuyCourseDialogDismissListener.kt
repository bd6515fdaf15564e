/*
 * Dismisses the fragment's dialog_toBuyCourse on click; that dialog must be non-null or the !!
 * throws.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

internal class ToBuyCourseDialogDismissListener(val viewInterface: ToBuyCourseDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.dialog_toBuyCourse!!.dismiss()
    }
}

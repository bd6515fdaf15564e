/*
 * Fills the lazy-coin dialog's prompt with msg and stores that TextView in the fragment's
 * tx_unbind, which leaves the fragment a handle to it after setup. It then connects the close icon
 * and the buy-public-course button to listeners. Those listeners hold this object and reach the
 * fragment's dialog and presenter through it.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import android.widget.TextView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

internal class UnbindUseLazyCoinDialogViewInterface(val fragment: ReservationCourseFragment, private val msg: String) : CommonDialogFragment.ViewInterface {

    override fun getChildView(view: View, layoutResId: Int) {
        fragment.tx_unbind = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
        fragment.tx_unbind!!.text = msg
        view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener(UnbindUseLazyCoinDialogCloseListener(this))
        view.findViewById<View>(R.id.bt_buy_publiccourse).setOnClickListener(UnbindUseLazyCoinDialogBuyListener(this))
    }
}

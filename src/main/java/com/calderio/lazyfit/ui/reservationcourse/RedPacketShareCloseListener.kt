/*
 * Closes the red-packet share dialog without sharing; redPacketShareDialog must be non-null or the
 * !! throws.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class RedPacketShareCloseListener(private val viewInterface:RedPacketShareDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.redPacketShareDialog!!.dismiss()
    }
}

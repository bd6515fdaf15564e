/*
 * Share button handler for the red-packet dialog that closes the dialog and then hands the share
 * action to the presenter.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View

class RedPacketShareButtonListener(private val viewInterface:RedPacketShareDialogViewInterface):View.OnClickListener {
    override fun onClick(p0: View?) {
        viewInterface.fragment.redPacketShareDialog!!.dismiss()
        viewInterface.fragment.mPresenter.shareRedPacketButtonClick()
    }
}

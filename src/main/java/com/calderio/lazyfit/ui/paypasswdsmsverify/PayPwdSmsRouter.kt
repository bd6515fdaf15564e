/*
 * Opens the payment password reset screen from the given activity, leaving that activity on the
 * back stack.
 */
package com.calderio.lazyfit.ui.paypasswdsmsverify

import android.app.Activity
import android.content.Intent

import com.calderio.lazyfit.ui.paypasswordsetting.PayPwdResetActivity

class PayPwdSmsRouter(val mView: Activity) : PayPwdSmsContracts.Router {
    override fun unregister() {
    }

    override fun routingPayPasswdReset() {
        val intent = Intent(mView, PayPwdResetActivity::class.java)
        mView.startActivity(intent)
    }
}

/*
 * Leaves the verify flow by ending the top activity twice, closing the two topmost screens tracked
 * by ActivityManager.
 */
package com.calderio.lazyfit.ui.bindmobileverify

import android.app.Activity

import com.calderio.lazyfit.util.ActivityManager

class BindMobileVerifyRouter(val mView: Activity) : BindMobileVerifyContracts.Router {


    override fun back() {
        ActivityManager.instance?.endTopActivity()
        ActivityManager.instance?.endTopActivity()
    }
}

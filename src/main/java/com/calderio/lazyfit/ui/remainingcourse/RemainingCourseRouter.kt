/*
 * Router for the remaining-course screen, keeping the activity it is built from as mView.
 */
package com.calderio.lazyfit.ui.remainingcourse

import android.app.Activity

class RemainingCourseRouter(val mView:Activity): RemainingCourseContracts.Router {

    override fun unregister() {
        TODO("not implemented")
    }
}

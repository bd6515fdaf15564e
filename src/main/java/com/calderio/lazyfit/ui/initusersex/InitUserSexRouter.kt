/*
 * Router that opens InitUserTargetActivity from the given activity with an explicit intent. Its
 * unregister does nothing.
 */
package com.calderio.lazyfit.ui.initusersex

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.ui.initusertarget.InitUserTargetActivity

class InitUserSexRouter(val view: Activity) : InitUserSexContracts.Router {
    override fun unregister() {

    }

    override fun routingInitTraget() {
        val router=Intent(view,InitUserTargetActivity::class.java)
        view.startActivity(router)
    }
}

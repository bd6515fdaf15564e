/*
 * Moves from goal selection to the ability setup screen by starting InitUserAbilityActivity from
 * the given activity.
 */
package com.calderio.lazyfit.ui.initusertarget

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.ui.inituserability.InitUserAbilityActivity

class InitUserTargetRouter(val view: Activity) : InitUserTargetContracts.Router {

    override fun unregister() {}

    override fun routingInitUserAbility() {
        view.startActivity(Intent(view, InitUserAbilityActivity::class.java))
    }
}

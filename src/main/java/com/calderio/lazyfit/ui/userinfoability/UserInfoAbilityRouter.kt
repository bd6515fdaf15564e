/*
 * Returns the chosen ability to the launching activity in an "ability" extra with RESULT_OK, then
 * finishes that activity.
 */
package com.calderio.lazyfit.ui.userinfoability

import android.app.Activity
import android.content.Intent

class UserInfoAbilityRouter(val mView:Activity):UserInfoAbilityContracts.Router {

    override fun routingUserInfo(ability: String) {
        val i = Intent()
        i.putExtra("ability", ability)
        this.mView.setResult(Activity.RESULT_OK, i)
        this.mView.finish()
    }

    override fun unregister() {
          TODO("not implemented")
    }
}

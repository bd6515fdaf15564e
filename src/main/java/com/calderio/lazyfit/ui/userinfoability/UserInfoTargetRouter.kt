/*
 * Returns the chosen goal to the caller. routingUserInfo puts it under the "goal" extra, sets
 * RESULT_OK on the given activity and finishes it, so the caller receives it in onActivityResult.
 */
package com.calderio.lazyfit.ui.userinfoability

import android.app.Activity
import android.content.Intent

class UserInfoTargetRouter(val mView: Activity) : UserInfoTargetContracts.Router {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun routingUserInfo(target: String) {
        val intent = Intent()
        intent.putExtra("goal", target)
        mView.setResult(Activity.RESULT_OK, intent)
        mView.finish()
    }
}

/*
 * Handles this screen's navigation from the Activity it is given. It opens coach details with the
 * coach and the studio name in a Bundle, opens the Me screen, or sends the user to phone login.
 */
package com.calderio.lazyfit.ui.getcoach

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.coachdetails.CoachDetailsActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.orhanobut.hawk.Hawk

class GetCoachRouter : GetCoachContracts.Router {
    val mView: Activity

    constructor(mView: Activity) {
        this.mView = mView
    }

    override fun routingCoachDetails(coach: CoachBean, studioName: String) {
        val intent = Intent(mView, CoachDetailsActivity::class.java)
        val bundle = Bundle()

        // putParcelable requires CoachBean to be Parcelable.
        bundle.putParcelable("coach", coach)
        bundle.putString("studioName", studioName)
        intent.putExtras(bundle)

        mView.startActivity(intent)
    }

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        // Login is started first. The stored user is then deleted, and every activity tracked by
        // ActivityManager is finished. instance!! throws if no instance exists.
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingMe() {
        val intent = Intent(mView, MeActivity::class.java)
        mView.startActivity(intent)
    }

    override fun unregister() {
    }


}

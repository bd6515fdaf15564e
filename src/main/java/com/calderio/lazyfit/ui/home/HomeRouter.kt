/*
 * Turns home-screen navigation requests into screen launches from the held Activity mView. Each
 * routing method builds an explicit Intent for one target screen, attaches the extras that screen
 * reads by key, and starts it from mView, while back finishes mView itself. routingLogin also
 * deletes the stored "user" entry and closes the tracked activities, and unregister has an empty
 * body.
 */
package com.calderio.lazyfit.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.bodytesthistory.BodyTestHistoryActivity
import com.calderio.lazyfit.ui.gymvenue.GymVenueActivity
import com.calderio.lazyfit.ui.homesearch.HomeSearchActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.orhanobut.hawk.Hawk

class HomeRouter(val mView: Activity) : HomeContracts.Router {
    override fun back() {
        mView.finish()
    }

    override fun routingParty() {
        val intent = Intent(mView, MainActivity::class.java)
        // MainActivity is opened here and in routingReservationCourse; the two differ by
        // currentPage (1 here, 2 there) and by isToParty, which is set to 0 only here.
        intent.putExtra("currentPage", 1)
        intent.putExtra("isToParty", 0)
        mView.startActivity(intent)
    }

    /*去预约课程*/
    override fun routingReservationCourse() {
        val intent = Intent(mView, MainActivity::class.java)
        intent.putExtra("currentPage", 2)
        mView.startActivity(intent)
    }

    override fun routingGymVenue(studioVenueDetailsBean: StudioVenueDetailsBean) {
        val intent = Intent(mView, GymVenueActivity::class.java)
        val bundle = Bundle()
        // The bean goes in as a Parcelable under "studioVenueDetailsBean", so GymVenueActivity
        // must read it back with that same key.
        bundle.putParcelable("studioVenueDetailsBean", studioVenueDetailsBean)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    /*去首页搜索页*/
    override fun routingHomeSearch() {
        val intent = Intent(mView, HomeSearchActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingMe() {
        mView.startActivity(Intent(mView, MeActivity::class.java))
    }

    /**
     * Starts the login screen, then deletes the stored "user" entry and finishes every activity
     * the app manager tracks. ActivityManager.instance must be set before this runs, or the !! throws.
     */
    override fun routingLogin() {
        mView.startActivity(Intent(mView, PhoneLoginActivity::class.java))
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    /*体测历史*/
    override fun routingBodyTestHistory(url:String?) {
        val intent = Intent(mView, BodyTestHistoryActivity::class.java)
        // A null url is still put under "entry_url", so the history screen gets a null String for
        // that key.
        intent.putExtra("entry_url",url)
        mView.startActivity(intent)
    }

    override fun unregister() {
    }
}

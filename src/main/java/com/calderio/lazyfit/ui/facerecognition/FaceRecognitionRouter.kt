/*
 * Sends the user from the face recognition screen to other screens, using the given Activity both
 * to start the next screen and to finish itself. Going to login also clears the stored user and
 * closes every activity tracked by ActivityManager.
 */
package com.calderio.lazyfit.ui.facerecognition

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.facerules.FaceRulesActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.orhanobut.hawk.Hawk

class FaceRecognitionRouter(val mView: Activity) : FaceRecognitionContracts.Router {
    /**
     * Opens MainActivity on page 2 and passes orderNum, which may be null.
     */
    override fun routingMain(orderNum: String?) {
        val intent = Intent(mView, MainActivity::class.java)
        intent.putExtra("currentPage", 2)
        intent.putExtra("orderNum",orderNum)
        mView.startActivity(intent)
    }

    /**
     * Starts the login screen, deletes the "user" entry from Hawk, then closes all activities that
     * ActivityManager tracks; the !! throws if ActivityManager.instance is null.
     */
    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        val activityManager = ActivityManager.instance
        activityManager!!.finishAllActivity()
    }

    override fun back() {
        mView.finish()
    }

    override fun routingFaceRules() {
        val intent = Intent(mView, FaceRulesActivity::class.java)
        mView.startActivity(intent)
    }

    override fun unregister() {
        TODO("not implemented")
    }
}

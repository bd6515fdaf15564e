package com.calderio.lazyfit

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.lazyfit.launch.LaunchActivity
import com.lf.api.WorkoutManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A new user's first start: the launch screen asks for consent and the user agrees, so the app adds its
 * after-consent layers and starts its SDKs (App.initThirdSdk). The app's hosts point at the suite server.
 */
fun agreeAtFirstStart(): LaunchActivity {
    val app = RuntimeEnvironment.getApplication()
    ShellServer.server
    SharedPreferencesUtils.getInstances().setAgreeProtocol(app, false)
    OAuthStatic.isAgreeProtocol = false
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    nextStarted(launch) // the launch screen goes on to the guide pages
    shadowOf(app).clearNextStartedActivities()
    return launch
}

/** Waits until the app has bound the equipment SDK's WorkoutManager (after its licence check). */
fun awaitEquipmentSdk(): Boolean {
    val app = RuntimeEnvironment.getApplication()
    fun bound() = WorkoutManager.getInstance() != null &&
        shadowOf(app).allStartedServices.any { it.component?.className == WorkoutManager::class.java.name }
    val end = System.currentTimeMillis() + 10000
    while (!bound() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return bound()
}

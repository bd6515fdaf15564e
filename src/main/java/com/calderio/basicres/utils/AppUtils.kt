package com.calderio.basicres.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object AppUtils {
    /** Request code of the system notification settings opened by toSetNotification. */
    const val PUSH_SETTING_REQUEST_CODE = 1001

    /** The app's version name, "" without a context. */
    @JvmStatic
    fun version(context: Context?): String =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""

    /** Whether the user allows this app's notifications. */
    @JvmStatic
    fun checkNotification(context: Context?): Boolean =
        context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the system notification settings of this app, answering to PUSH_SETTING_REQUEST_CODE. */
    @JvmStatic
    fun toSetNotification(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivityForResult(intent, PUSH_SETTING_REQUEST_CODE)
    }

    /** Whether a process of packageName (default: this app) is in the foreground. */
    @JvmStatic
    @JvmOverloads
    fun isAppForeground(context: Context?, packageName: String? = context?.packageName): Boolean {
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return am.runningAppProcesses?.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName
        } ?: false
    }
}

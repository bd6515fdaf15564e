/*
 * Every check reads the active network's NetworkInfo through info, so with no active network each
 * boolean is false and the type is 0; getNetWorkTypeName turns that code into a name.
 */
package com.calderio.basicres.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.telephony.TelephonyManager

/** Network state; getNetWorkType answers 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 other. */
object NetworkUtils {
    private fun info(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    @JvmStatic
    fun isConnected(context: Context): Boolean = info(context)?.isConnected == true

    @JvmStatic
    fun isAvailable(context: Context): Boolean = info(context)?.isAvailable == true

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean =
        info(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    @JvmStatic
    fun getNetWorkType(context: Context): Int {
        val info = info(context)
        if (info == null || !info.isConnected) return 0
        if (info.type == ConnectivityManager.TYPE_WIFI) return 1
        // Connected networks that are neither Wi-Fi nor mobile count as other.
        if (info.type != ConnectivityManager.TYPE_MOBILE) return 5
        // Among mobile subtypes, the listed 2G ones give 2, LTE 4, NR 5, and every other subtype,
        // unknown included, 3.
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> 2
            TelephonyManager.NETWORK_TYPE_LTE -> 4
            TelephonyManager.NETWORK_TYPE_NR -> 5
            else -> 3
        }
    }

    /**
     * Names sit at their codes' indexes, e.g. an NR link gives 5 and so "other".
     */
    @JvmStatic
    fun getNetWorkTypeName(context: Context): String =
        arrayOf("none", "wifi", "2g", "3g", "4g", "other")[getNetWorkType(context)]

    @JvmStatic
    fun openWirelessSettings(context: Context) {
        // NEW_TASK lets a context that is not an Activity start the settings screen.
        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun toSystemNetworkSetting(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}

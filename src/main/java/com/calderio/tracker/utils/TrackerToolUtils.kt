/*
 * Gathers device and app facts for tracking: carrier label, connectivity, device and app
 * identifiers, and a weekday digit for a date string. Every lookup that needs a runtime permission
 * checks it first and returns a fixed default when it is missing: OTHER, UNKNOWN, false or true.
 * The private getMNC reaches callers only through getMNCDesc, which turns the TrackerMNC constant
 * into its label.
 */
package com.calderio.tracker.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.calderio.basicres.utils.LogUtils
import com.calderio.tracker.data.TrackerMNC
import com.calderio.tracker.data.TrackerNetworkType
import com.tencent.smtt.utils.Apn
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

internal object TrackerToolUtils {
    /**
     * Reads the operator code only when READ_PHONE_STATE is granted; without the permission, or
     * with an empty code, the result is OTHER.
     */
    private fun getMNC(context: Context): TrackerMNC {
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        var provider: String? = null
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            provider = telephonyManager.networkOperator
        }
        if (provider == null || provider.isEmpty()) {
            return TrackerMNC.OTHER
        }
        try {
            // Drops the first three characters and parses the rest as the network code. A value
            // ending in "03" gives 3 and so CTCC, and one ending in "11" gives 11, also CTCC.
            // Codes 0 and 2 both map to CMCC. Text shorter than three characters, exactly three
            // characters, or non-numeric text throws here, and the catch falls through to OTHER.
            val operatorId = provider.substring(3).toInt()
            if (operatorId == 0) {
                return TrackerMNC.CMCC
            } else if (operatorId == 1) {
                return TrackerMNC.CUCC
            } else if (operatorId == 2) {
                return TrackerMNC.CMCC
            } else if (operatorId == 3) {
                return TrackerMNC.CTCC
            } else if (operatorId == 11) {
                return TrackerMNC.CTCC
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return TrackerMNC.OTHER
    }

    /**
     * When ACCESS_NETWORK_STATE is not granted this returns true, so a missing permission counts
     * as online. Otherwise it is true only for an active network that is connected or connecting.
     */
    @SuppressLint("MissingPermission")
    private fun isNetworkAvailable(context: Context): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = conManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnectedOrConnecting
        }
        return true
    }

    /**
     * Returns an empty string when the setting is absent, so callers get "" rather than null.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        val androidID =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return androidID ?: ""
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    fun getAppVersionName(context: Context): String {
        // Starts as "" so that a failed package lookup returns an empty name from the final
        // return.
        var versionName = ""
        var versionCode = 0
        try {
            // ---get the package info---
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
            // versionCode is read only for the debug log line below.
            versionCode = pi.versionCode
            LogUtils.log(
                Log.DEBUG,
                LogUtils.TAG,
                "versionName: $versionName     versioncode: $versionCode"
            )
            return if (versionName == null || versionName.length == 0) {
                ""
            } else versionName
        } catch (e: Exception) {
            // Any exception, such as NameNotFoundException, is logged. The method then returns
            // whatever versionName held at that point, which is "" if the lookup itself failed.
            LogUtils.d("VersionInfo  Exception", e.toString())
        }
        return versionName
    }

    /**
     * Reads the channel from the application's manifest meta-data. It returns "" when the app info
     * or meta-data bundle is missing, or on NameNotFoundException. Other exceptions are not caught
     * here.
     */
    fun getChannelName(activity: Activity): String? {
        try {
            var appInfo: ApplicationInfo? = null
            val manager = activity.packageManager
            if (manager != null) {
                appInfo = manager.getApplicationInfo(
                        activity.packageName,
                        PackageManager.GET_META_DATA
                )
            }

            if (appInfo != null) {
                val bundle = appInfo!!.metaData
                if (bundle != null) {
                    // getString returns null for a missing key; that becomes an empty string.
                    return bundle!!.getString("BaiduMobAd_CHANNEL") ?: ""
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Only WIFI, NO_NET and UNKNOWN come out of this method. Any connected non-Wi-Fi network
     * yields UNKNOWN, and so does a missing ACCESS_NETWORK_STATE permission.
     * Apn.isNetworkAvailable separates connected from NO_NET.
     */
    internal fun getNetworkType(context: Context): TrackerNetworkType {
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (isWiFi(context)) {
                return TrackerNetworkType.WIFI
            }
            return if (Apn.isNetworkAvailable(context)) {
                TrackerNetworkType.UNKNOWN
            } else {
                TrackerNetworkType.NO_NET
            }
        }
        return TrackerNetworkType.UNKNOWN
    }

    /**
     * Maps a yyyy-MM-dd string to one digit, DAY_OF_WEEK minus one: Sunday (1) gives "0" and
     * Saturday (7) gives "6". Because DAY_OF_WEEK is always 1..7, exactly one branch below matches
     * and the result is a single digit.
     */
    fun getWeek(pTime: String): String {
        var Week = ""
        val format = SimpleDateFormat("yyyy-MM-dd")
        val c = Calendar.getInstance()
        try {
            c.time = format.parse(pTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "0"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "1"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "2"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "3"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "4"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "5"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "6"
        }
        return Week
    }

    /**
     * 判断当前网络是否WiFi
     */
    fun isWiFi(context: Context): Boolean {
        // Without ACCESS_NETWORK_STATE this reports false. Otherwise it is true only when the
        // active network's type is TYPE_WIFI.
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = conManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                return true
            }
        }
        return false
    }

    /**
     * Public entry to carrier detection. It returns one of the desc labels, "unknown" when the
     * permission is missing or the code is not one of those handled in getMNC.
     */
    fun getMNCDesc(context: Context): String {
        return getMNC(context).desc()
    }
}

/*
 * Builds one JSON object from the app's own package info, the Build fields and the display
 * metrics, and returns it as text. Each call reads the values again.
 */
package com.calderio.web.rebellion.utils

import android.content.Context
import android.os.Build
import org.json.JSONObject

/**
 * Reads the app and device configuration that H5 pages ask for with getAppConfig, as JSON text.
 */
class ReadDeviceInfoUtils(private val context: Context) {

    fun getDeviceInfo(): String {
        val info = JSONObject()
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val metrics = context.resources.displayMetrics
        info.put("platform", "android")
        info.put("packageName", context.packageName)
        info.put("versionName", packageInfo.versionName)
        info.put("versionCode", packageInfo.versionCode)
        info.put("systemVersion", Build.VERSION.RELEASE)
        info.put("sdkInt", Build.VERSION.SDK_INT)
        info.put("brand", Build.BRAND)
        info.put("model", Build.MODEL)
        info.put("screenWidth", metrics.widthPixels)
        info.put("screenHeight", metrics.heightPixels)
        // Converted so the double overload of JSONObject.put is used; a density of 2.75 is written
        // as 2.75.
        info.put("density", metrics.density.toDouble())
        return info.toString()
    }
}

/*
 * Keeps small, long-lived string values in one private SharedPreferences file. Each public method
 * calls initPrefs first, so the file is opened lazily on first use.
 */
package com.calderio.rebellion.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 用于存放长期数据
 * 谨慎使用，不要在这里放大量的数据
 */
object DiskSPUtils {

    private var diskPrefs: SharedPreferences? = null

    private val PREFS_DISK_DATA = "prefs_disk_data"

    /**
     * A double-checked lock opens the file once. If RebellionUtils.appContext is null, the prefs
     * stay null, so reads return null and writes do nothing.
     */
    private fun initPrefs() {
        if (diskPrefs == null) {
            synchronized(this) {
                if (diskPrefs == null) {
                    diskPrefs = RebellionUtils.appContext?.getSharedPreferences(PREFS_DISK_DATA, Context.MODE_PRIVATE)
                }
            }
        }
    }

    fun getDiskValue(key: String): String? {
        initPrefs()
        return diskPrefs?.getString(key, null)
    }

    fun moveDiskValue(key: String) {
        initPrefs()
        diskPrefs?.edit()?.remove(key)?.apply()
    }

    fun saveDiskValue(key:String,value : String) {
        initPrefs()
        diskPrefs?.edit()?.putString(key,value)?.apply()
    }
}

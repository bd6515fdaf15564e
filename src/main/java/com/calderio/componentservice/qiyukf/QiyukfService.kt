/*
 * Declares the operations behind QiyukfService: registering and removing listeners by key,
 * connecting and opening the service, handling an Activity's intent, logout, cache clearing,
 * behavior reporting with JSON parameters, and setting user info from a string.
 */
package com.calderio.componentservice.qiyukf

import android.app.Activity

import org.json.JSONObject

interface QiyukfService {

    fun add(key: String, listener: QiyukfListener)
    fun remove(key: String, listener: QiyukfListener)

    fun connectQiYuService(activity: Activity)
    fun parseIntent(activity: Activity)
    fun unicornLogout()

    fun unicornClearCache()

    fun openQiYuService()

    fun setBehavior(activity: Activity, action: String, param: JSONObject)

    fun setEntranceActivity(activity: Activity)

    fun initYSFUInfo(info: String)
}

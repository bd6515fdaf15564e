/*
 * Implements QiyukfService by forwarding every call unchanged to the UnicornUtils singleton, so
 * user info, registered listeners and the entrance activity are all held there, not in this class.
 */
package com.calderio.qiyukf

import android.app.Activity
import com.calderio.componentservice.qiyukf.QiyukfListener
import com.calderio.componentservice.qiyukf.QiyukfService
import com.calderio.qiyukf.util.UnicornUtils
import org.json.JSONObject

class QiyukfServiceImpl : QiyukfService {
    override fun parseIntent(activity: Activity) {
        UnicornUtils.getInstance().parseIntent(activity)
    }

    override fun setEntranceActivity(activity: Activity) {
        // Only the activity's class is passed on, not the instance.
        UnicornUtils.getInstance().setServiceEntranceActivity(activity.javaClass)
    }

    override fun initYSFUInfo(md5AccId: String) {
        UnicornUtils.getInstance().initYSFUInfo(md5AccId)
    }

    override fun connectQiYuService(activity: Activity) {
        UnicornUtils.getInstance().consultService(activity)
    }

    override fun setBehavior(activity: Activity, type: String, jsonObject: JSONObject) {
        UnicornUtils.getInstance().setBehavior(activity, type, jsonObject)
    }

    override fun unicornLogout() {
        UnicornUtils.getInstance().unicornLogout()
    }

    override fun unicornClearCache() {
        UnicornUtils.getInstance().unicornClearCache()
    }

    override fun add(type: String, yuService: QiyukfListener) {
        UnicornUtils.getInstance().addListener(type, yuService)
    }

    override fun remove(type: String, yuService: QiyukfListener) {
        UnicornUtils.getInstance().removeListener(type, yuService)
    }

    override fun openQiYuService() {
        // Opens the service with a fixed title, an empty string for the first argument and null
        // for the last.
        UnicornUtils.getInstance().openService("", "在线客服", null)
    }
}

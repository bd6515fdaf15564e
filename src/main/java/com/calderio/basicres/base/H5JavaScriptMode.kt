/*
 * Exposes methods that page JavaScript can call on the WebView bridge, reading and writing
 * page-tracking identifiers through the tracker service from ServiceFactory. The two getters
 * return the tracker's parent page name and parent id. setPageEndPid parses a JSON argument and
 * records a page name and id, using the owning activity's trackPageName when no name is given.
 */
package com.calderio.basicres.base

import android.util.Log
import android.webkit.JavascriptInterface

import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService

import org.json.JSONException
import org.json.JSONObject

/**
 * 与js交互时用到的方法在这里面
 */

class H5JavaScriptMode(private val activity: BaseActivity<*>) {

    @JavascriptInterface
    fun getPageName(arg: Any?): String? {
        // The !! throws NullPointerException when the factory has no tracker service; that
        // exception is not caught here.
        var pName = ServiceFactory.get().trackService!!.getParentName()
        Log.e("H5JavaScriptMode", "getPageName() pName = $pName")
        return pName
    }

    @JavascriptInterface
    fun getPagePid(arg: Any?): String? {
        var pid = ServiceFactory.get().trackService!!.getParentPid()
        Log.e("H5JavaScriptMode", "getPagePid() pid = $pid")
        return pid
    }

    @JavascriptInterface
    fun setPageEndPid(arg: Any?): Boolean {
        Log.e("H5JavaScriptMode", "setPageEndPid() = ${arg}")
        // Only JSONException is caught and turned into false, so a non-JSON argument returns false
        // while a missing tracker service still throws.
        return try {
            val json = JSONObject("$arg")
            // Each key is looked for as text in the whole raw string, not as a JSON key. For
            // example {"pid":"12"} gives pageName = activity.trackPageName and pageId = "12",
            // while {} gives the activity name and an empty id.
            val pageName = if (arg.toString().contains("pageName")) {
                json.getString("pageName")
            } else {
                activity.trackPageName
            }
            val pageId = if (arg.toString().contains("pid")) {
                json.getString("pid")
            } else {
                ""
            }
            Log.e(
                "H5JavaScriptMode",
                "pageName = $pageName" + " ,pageId = " + pageId
            )
           ServiceFactory.get().trackService!!.addLastPageId(pageName, pageId)
            true
        } catch (e: JSONException) {
            false
        }
    }
}

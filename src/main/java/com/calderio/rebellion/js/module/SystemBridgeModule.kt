/*
 * Exposes device and app queries to page script. Many methods ignore their message and either
 * forward to rebellionImp or return a fixed value. The others check a JSONObject message the same
 * way the other bridge modules do: they log through consoleLog, print Unit and return early on bad
 * input. requestPermission and scanQRCode keep state in public fields, such as callback handler
 * names, a pending message and a flag, so the state outlives the call that starts the asynchronous
 * request. Each new call overwrites the fields its branch sets.
 */
package com.calderio.rebellion.js.module

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.provider.Settings

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.rebellion.utils.ZhuoyitongDetector

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.BarUtils

class SystemBridgeModule(view: BaseRebellionView, imp: RebellionJsImp) : BridgeModule(view, imp) {
    /**
     * Holds the backMethodHandler name from the latest requestPermission call that passed
     * validation. It is null when that call had no handler.
     */
    var permissionMethodHandler: String? = null;

    /**
     * Set only when scanQRCode finds both permissions granted and starts a scan.
     */
    var scanQRCodeCallBackHandler: String? = null;
    /**
     * Holds the whole scan message while the permission request is pending. It is set to null when
     * a scan actually starts.
     */
    var pendingScanQRCodeMsg: JSONObject? = null;
    /**
     * True when the last started scan had needResult equal to 0.
     */
    var scanQRCodeNeeddDspose: Boolean = false;





    fun getBaseLibraryVersion(msg: Any?): Int {
        return 7
    }

    fun fetchBatteryLevel(msg: Any?): Int? {
        return rebellionImp.fetchBatteryLevel(msg)
    }

    /**
     * Checks only the GPS provider through the activity's LocationManager. Other location
     * providers do not affect the result.
     */
    fun getGpsStatus(msg: Any?): Boolean {
        val locationManager = view.activityContext
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Opens the system location settings screen and returns at once. No result is reported back to
     * the caller.
     */
    fun goToOpenGps(msg: Any?) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        view.activityContext.startActivity(intent)
    }

    @Throws(JSONException::class)
    fun callPhone(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("phoneNumber")) {
                consoleLog("callPhone() -> 缺少参数 phoneNumber")
                println(Unit)
                return
            }
            rebellionImp.callPhone(jsonObject.getString("phoneNumber"))
        } else {
            consoleLog("callPhone() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * Returns false for a non-object message or a missing textContent. Otherwise it returns the
     * result of rebellionImp.setClipboardData.
     */
    @Throws(JSONException::class)
    fun setClipboardData(msg: Any?): Boolean {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("textContent")) {
                consoleLog("setClipboardData() -> 缺少参数 textContent")
                println(Unit)
                return false
            }
            return rebellionImp.setClipboardData(jsonObject.getString("textContent"))
        } else {
            consoleLog("setClipboardData() -> 参数需要是个对象")
            println(Unit)
        }
        return false
    }


    fun getToken(msg: Any?): String? {
        return rebellionImp.getToken(msg)
    }

    fun getUid(msg: Any?): String? {
        return rebellionImp.getUid(msg)
    }


    fun getUserInfo(msg: Any?): String? {
        return rebellionImp.getUserInfo(msg)
    }

    @Throws(JSONException::class)
    fun getAppConfig(msg: Any?): String? {
        return rebellionImp.getAppConfig(msg)
    }

    fun getCacheTotal(msg: Any?): String {
        return rebellionImp.getCacheTotal()
    }

    fun cleanCacheTotal(msg: Any?) {
        rebellionImp.cleanCacheTotal()
    }

    fun finishAllActivity(msg: Any?) {
        rebellionImp.finishAllActivity()
    }

    /**
     * refresh is optional. If present and not a Boolean, the call returns false without calling
     * goLoginPage.
     */
    @Throws(JSONException::class)
    fun goLogin(msg: Any?): Boolean {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (jsonObject.has("refresh") && jsonObject.get("refresh") !is Boolean) {
                consoleLog("goLogin() -> 参数类型错误 refresh: boolean")
                println(Unit)
                return false
            }
            return rebellionImp.goLoginPage()
        } else {
            consoleLog("goLogin() -> 参数需要是个对象")
            println(Unit)
        }
        return false
    }

    fun initGpsLocationStatus(msg: Any?) {
        rebellionImp.initGpsLocationStatus()
    }

    fun getNetworkType(msg: Any?): String {
        return rebellionImp.getNetworkType()
    }

    fun isNgw(msg: Any?): Boolean {
        return true
    }

    fun isZhuoyitongEnvironment(msg: Any?): Boolean {
        return ZhuoyitongDetector.isZhuoyitong
    }

    /**
     * BarUtils reports the status bar height in pixels.
     */
    fun getStatusBarHeight(msg: Any?): Int {
        return BarUtils.getStatusBarHeight()
    }

    fun getAppVersionConfig(msg: Any?): String? {
        return rebellionImp.getAppVersionConfig(msg)
    }

    fun cleanTokenAndMsg(msg: Any?) {
        rebellionImp.cleanTokenAndMsg()
    }

    fun getLocation(msg: Any?): String? {
        return rebellionImp.getLocation(msg)
    }


    @Throws(JSONException::class)
    fun requestPermission(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            // permissionList must be present and be a JSONArray. A missing key and a wrong type
            // produce the same log line.
            if (!jsonObject.has("permissionList") || jsonObject.get("permissionList") !is JSONArray ) {
                consoleLog("requestPermission() -> 缺少参数/参数类型错误 permissionList: JSONArray")
                println(Unit)
                return
            }
            // Each element is read with getString. For example, ["android.permission.CAMERA"]
            // becomes a list with one entry.
            val jsonArray =  jsonObject.getJSONArray("permissionList")
            val permissionList = ArrayList<String>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                permissionList.add(jsonArray.getString(i))
            }
            // The handler is stored before the request is sent, and is reset to null when
            // backMethodHandler is absent, so a handler from an earlier call is never reused.
            permissionMethodHandler = if (jsonObject.has("backMethodHandler")) jsonObject.getString("backMethodHandler") else null
            rebellionImp.requestPermission(permissionList)
        } else {
            consoleLog("requestPermission() -> 参数需要是个对象")
            println(Unit)
        }
    }

    fun scanQRCode(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            // needResult must be an Int. A value such as 1.5 is a Double and is rejected, as is a
            // missing key.
            if (!jsonObject.has("needResult") || jsonObject.get("needResult") !is Int) {
                consoleLog("scanQRCode() -> 参数类型错误 needResult 是 Int")
                println(Unit)
                return
            }
            // The scan starts only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted.
            var hasPermission =  ContextCompat.checkSelfPermission(view.activityContext , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
            hasPermission = hasPermission && (ContextCompat.checkSelfPermission(view.activityContext, Manifest.permission.CAMERA) == PERMISSION_GRANTED)
            if (hasPermission) {
                pendingScanQRCodeMsg = null
                // needResult 0 sets the flag to true, and any other integer, for example 1, sets
                // it to false.
                scanQRCodeNeeddDspose = jsonObject.getInt("needResult")  == 0
                scanQRCodeCallBackHandler = if (jsonObject.has("backMethodHandler")) jsonObject.getString("backMethodHandler") else null
                // The flag and handler are set before the scan is launched with request code
                // RECODE_QR_CODE.
                rebellionImp.scanQRCode(RebellionUtils.RECODE_QR_CODE)
            } else {
                // When either permission is missing, both are requested together under
                // REQUEST_QR_CODE_PERMISSION and the message is kept. The handler and flag are
                // left as an earlier call set them.
                ActivityCompat.requestPermissions(view.activityContext, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA),RebellionUtils.REQUEST_QR_CODE_PERMISSION)
                pendingScanQRCodeMsg = jsonObject
            }
        } else {
            consoleLog("scanQRCode() -> 参数需要是个对象")
            println(Unit)
        }
    }



}

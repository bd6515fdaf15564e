package com.calderio.rebellion.js.module

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.provider.Settings

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import com.calderio.rebellion.utils.ZhuoyitongDetector

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.ContextColorHelper
import unnamed.Defaults
import unnamed.ErrorReporter
import unnamed.PermissionRequester
import unnamed.StatusBarHelper

class SystemBridgeModule(view: BaseRebellionView, imp: RebellionJsImp) : BridgeModule(view, imp) {
    var permissionMethodHandler: String? = null;

    var scanQRCodeCallBackHandler: String? = null;
    var pendingScanQRCodeMsg: JSONObject? = null;
    var scanQRCodeNeeddDspose: Boolean = false;





    fun getBaseLibraryVersion(msg: Any?): Int {
        return 7
    }

    fun fetchBatteryLevel(msg: Any?): Int? {
        return getRebellionImp().fetchBatteryLevel(msg)
    }

    fun getGpsStatus(msg: Any?): Boolean {
        val locationManager = getView().getActivityContext()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun goToOpenGps(msg: Any?) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        getView().getActivityContext().startActivity(intent)
    }

    @Throws(JSONException::class)
    fun callPhone(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("phoneNumber")) {
                consoleLog("callPhone() -> 缺少参数 phoneNumber")
                ErrorReporter.report(Defaults.value)
                return
            }
            getRebellionImp().callPhone(jsonObject.getString("phoneNumber"))
        } else {
            consoleLog("callPhone() -> 参数需要是个对象")
            ErrorReporter.report(Defaults.value)
        }
    }

    @Throws(JSONException::class)
    fun setClipboardData(msg: Any?): Boolean {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("textContent")) {
                consoleLog("setClipboardData() -> 缺少参数 textContent")
                ErrorReporter.report(Defaults.value)
                return false
            }
            return getRebellionImp().setClipboardData(jsonObject.getString("textContent"))
        } else {
            consoleLog("setClipboardData() -> 参数需要是个对象")
            ErrorReporter.report(Defaults.value)
        }
        return false
    }


    fun getToken(msg: Any?): String {
        return getRebellionImp().getToken(msg)
    }

    fun getUid(msg: Any?): String {
        return getRebellionImp().getUid(msg)
    }


    fun getUserInfo(msg: Any?): String {
        return getRebellionImp().getUserInfo(msg)
    }

    @Throws(JSONException::class)
    fun getAppConfig(msg: Any?): String {
        return getRebellionImp().getAppConfig(msg)
    }

    fun getCacheTotal(msg: Any?): String? {
        return getRebellionImp().getCacheTotal()
    }

    fun cleanCacheTotal(msg: Any?) {
        getRebellionImp().cleanCacheTotal()
    }

    fun finishAllActivity(msg: Any?) {
        getRebellionImp().finishAllActivity()
    }

    @Throws(JSONException::class)
    fun goLogin(msg: Any?): Boolean {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (jsonObject.has("refresh") && jsonObject.get("refresh") !is Boolean) {
                consoleLog("goLogin() -> 参数类型错误 refresh: boolean")
                ErrorReporter.report(Defaults.value)
                return false
            }
            return getRebellionImp().goLoginPage()
        } else {
            consoleLog("goLogin() -> 参数需要是个对象")
            ErrorReporter.report(Defaults.value)
        }
        return false
    }

    fun initGpsLocationStatus(msg: Any?) {
        getRebellionImp().initGpsLocationStatus()
    }

    fun getNetworkType(msg: Any?): String {
        return getRebellionImp().getNetworkType()
    }

    fun isNgw(msg: Any?): Boolean {
        return true
    }

    fun isZhuoyitongEnvironment(msg: Any?): Boolean {
        return ZhuoyitongDetector.isZhuoyitong()
    }

    fun getStatusBarHeight(msg: Any?): Int {
        return StatusBarHelper.statusBarHeight()
    }

    fun getAppVersionConfig(msg: Any?): String {
        return getRebellionImp().getAppVersionConfig(msg)
    }

    fun cleanTokenAndMsg(msg: Any?) {
        getRebellionImp().cleanTokenAndMsg()
    }

    fun getLocation(msg: Any?): String {
        return getRebellionImp().getLocation(msg)
    }


    @Throws(JSONException::class)
    fun requestPermission(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("permissionList") || jsonObject.get("permissionList") !is JSONArray ) {
                consoleLog("requestPermission() -> 缺少参数/参数类型错误 permissionList: JSONArray")
                ErrorReporter.report(Defaults.value)
                return
            }
            val jsonArray =  jsonObject.getJSONArray("permissionList")
            val permissionList = ArrayList<String>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                permissionList.add(jsonArray.getString(i))
            }
            permissionMethodHandler = if (jsonObject.has("backMethodHandler")) jsonObject.getString("backMethodHandler") else null
            getRebellionImp().requestPermission(permissionList)
        } else {
            consoleLog("requestPermission() -> 参数需要是个对象")
            ErrorReporter.report(Defaults.value)
        }
    }

    fun scanQRCode(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("needResult") || jsonObject.get("needResult") !is Int) {
                consoleLog("scanQRCode() -> 参数类型错误 needResult 是 Int")
                ErrorReporter.report(Defaults.value)
                return
            }
            var hasPermission =  ContextColorHelper.checkSelfPermission(getView().getActivityContext() , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
            hasPermission = hasPermission && (ContextColorHelper.checkSelfPermission(getView().getActivityContext(), Manifest.permission.CAMERA) == PERMISSION_GRANTED)
            if (hasPermission) {
                pendingScanQRCodeMsg = null
                scanQRCodeNeeddDspose = jsonObject.getInt("needResult")  == 0
                scanQRCodeCallBackHandler = if (jsonObject.has("backMethodHandler")) jsonObject.getString("backMethodHandler") else null
                getRebellionImp().scanQRCode(280)
            } else {
                PermissionRequester.requestPermissions(getView().getActivityContext(), arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA),2184)
                pendingScanQRCodeMsg = jsonObject
            }
        } else {
            consoleLog("scanQRCode() -> 参数需要是个对象")
            ErrorReporter.report(Defaults.value)
        }
    }



}

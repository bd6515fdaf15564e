/*
 * Exposes share actions and mini-program launches to page script by checking a message and passing
 * its fields to rebellionImp. Each method first requires the message to be a JSONObject, then
 * checks its required keys in a fixed order. The first failed check logs a message through
 * consoleLog, prints Unit and returns without calling rebellionImp. Optional keys that are absent
 * are passed on as null, or as false for backHome. No state is kept between calls, so the methods
 * can be called in any order.
 */
package com.calderio.rebellion.js.module

import android.util.Base64

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp

import org.json.JSONException
import org.json.JSONObject


/**
 * Has no fields of its own; every method reads only its message and the rebellionImp handed to
 * BridgeModule.
 */
class ShareBridgeModule(view:BaseRebellionView, imp:RebellionJsImp): BridgeModule(view,imp) {



    /**
     * Requires platform and shareUrl and treats the other four keys as optional. Arguments go to
     * rebellionImp in the order platform, shareUrl, shareTitle, shareDescription, thumbnail bytes,
     * qqShareImageUrl.
     */
    @Throws(JSONException::class)
    fun onNativeShareAction(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            // 判断是否缺少了必需参数
            if (!jsonObject.has("platform")) {
                consoleLog("onNativeShareAction() -> 缺少参数 platform: WXCircle-微信朋友圈  WXFriend-微信好友  QQFriend-QQ好友  QQZone-QQ空间")
                // println(Unit) writes the text kotlin.Unit to standard output. Every rejection
                // branch in this module does this after logging.
                println(Unit)
                return
            }
            if(!jsonObject.has("shareUrl")) {
                consoleLog("onNativeShareAction() -> 缺少参数 shareUrl: 分享链接")
                println(Unit)
                return
            }

            // Only shareImageThumb is converted here: Base64 text is decoded with Base64.DEFAULT
            // into raw bytes, so "AAEC" becomes the three bytes 0, 1, 2. Malformed Base64 makes
            // Base64.decode throw IllegalArgumentException, which this method does not catch.
            rebellionImp.onNativeShareAction(jsonObject.getString("platform")
                    ,jsonObject.getString("shareUrl")
                    , if (jsonObject.has("shareTitle")) jsonObject.getString("shareTitle") else null
                    , if (jsonObject.has("shareDescription")) jsonObject.getString("shareDescription") else null
                    , if (jsonObject.has("shareImageThumb")) Base64.decode(jsonObject.getString("shareImageThumb"), Base64.DEFAULT) else null
                    , if (jsonObject.has("qqShareImageUrl")) jsonObject.getString("qqShareImageUrl") else null)

        } else {
            consoleLog("onNativeShareAction() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * Uses the same checks as onNativeShareAction but requires shareImageUrl instead of shareUrl.
     * Only the two strings are forwarded.
     */
    @Throws(JSONException::class)
    fun onNativeShareImage(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            // 判断是否缺少了必需参数
            if (!jsonObject.has("platform")) {
                consoleLog("onNativeShareImage() -> 缺少参数 platform: WXCircle-微信朋友圈  WXFriend-微信好友  QQFriend-QQ好友  QQZone-QQ空间")
                println(Unit)
                return
            }
            if(!jsonObject.has("shareImageUrl")) {
                consoleLog("onNativeShareImage() -> 缺少参数 shareImageUrl: 图片Url")
                println(Unit)
                return
            }

            rebellionImp.onNativeShareImage(jsonObject.getString("platform")
                    ,jsonObject.getString("shareImageUrl"))

        } else {
            consoleLog("onNativeShareImage() -> 参数需要是个对象")
            println(Unit)
        }
    }


    /**
     * Unlike onNativeShareAction, this passes shareImageThumb on as the plain string and does not
     * decode it from Base64.
     */
    @Throws(JSONException::class)
    fun onNativeShareImageThumb(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            // 判断是否缺少了必需参数
            if (!jsonObject.has("platform")) {
                consoleLog("onNativeShareImageThumb() -> 缺少参数 platform: WXCircle-微信朋友圈  WXFriend-微信好友  QQFriend-QQ好友  QQZone-QQ空间")
                println(Unit)
                return
            }
            if(!jsonObject.has("shareImageThumb")) {
                consoleLog("onNativeShareImageThumb() -> 缺少参数 shareImageThumb: 图片Url")
                println(Unit)
                return
            }

            rebellionImp.onNativeShareImageThumb(jsonObject.getString("platform")
                    ,jsonObject.getString("shareImageThumb"))

        } else {
            consoleLog("onNativeShareImageThumb() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * The parameter is a non-null Any, so Kotlin callers cannot pass null here, unlike the other
     * methods. Both appId and appPath must be present before openWeiXinMini is called.
     */
    @Throws(JSONException::class)
    fun openAssistant(msg: Any) {
        if (msg is JSONObject) {
            val jsonObject = msg
            // 判断是否缺少了必需参数
            if (!jsonObject.has("appId")) {
                consoleLog("openAssistant() -> 缺少参数 appId")
                println(Unit)
                return
            }
            if (!jsonObject.has("appPath")) {
                consoleLog("openAssistant() -> 缺少参数 appPath")
                println(Unit)
                return
            }
            rebellionImp.openWeiXinMini(jsonObject.getString("appId"), jsonObject.getString("appPath"))
        } else {
            consoleLog("openAssistant() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * Requires appId, appPath and alertMsg, checked in that order. backHome is optional.
     */
    @Throws(JSONException::class)
    fun openWXMini(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            // 判断是否缺少了必需参数
            if (!jsonObject.has("appId")) {
                consoleLog("openWXMini() -> 缺少参数 appId")
                println(Unit)
                return
            }
            if (!jsonObject.has("appPath")) {
                consoleLog("openWXMini() -> 缺少参数 appPath")
                println(Unit)
                return
            }
            if (!jsonObject.has("alertMsg")) {
                consoleLog("openWXMini() -> 缺少参数 alertMsg")
                println(Unit)
                return
            }

            // If backHome is present it must already be a Boolean. A string such as "true" fails
            // this is-check and the call returns early, even though getBoolean could read it.
            if (jsonObject.has("backHome") && jsonObject.get("backHome") !is Boolean) {
                consoleLog("openWXMini() -> 参数类型错误 backHome: Boolean")
                println(Unit)
                return
            }
            // The argument order differs from the key checks: alertMsg comes first, then appId,
            // appPath, and backHome, which defaults to false when absent.
            rebellionImp.openWXMiniAlert(jsonObject.getString("alertMsg"),
                    jsonObject.getString("appId"),
                    jsonObject.getString("appPath"),
                    if (jsonObject.has("backHome")) jsonObject.getBoolean("backHome") else false)
        } else {
            consoleLog("openWXMini() -> 参数需要是个对象")
            println(Unit)
        }
    }
}

/*
 * Receives JPush callbacks. Most of them only call the base class and log. The exception is
 * onNotifyMessageOpened. It parses the notification extras, whose androidExtrasKey value is itself
 * a JSON string, and picks a destination by exact match on the notification title. It then routes
 * through toHomePage, toWebPage, ARouter or a component service. It also calls reportDataWhenOpen,
 * which reports the open to JPush and to MainTracker. The helpers keep no state, so each callback
 * stands on its own. Every failure inside the opened handler ends in a caught exception that is
 * printed and not rethrown.
 */
package com.calderio.lazyfit.receiver

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.App
import com.calderio.lazyfit.tracker.MainTracker

import unnamed.JsBridgeMode
import unnamed.RouteDispatcher
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

class JPushMsgReceiver : JPushMessageReceiver() {
    /**
     * Top-level key in the notification extras JSON. reportDataWhenOpen reads its byte value and
     * passes it to reportNotificationOpened, using 0 when the key is absent.
     */
    private val KEY_WHICH_PUSH_SDK = "rom_type"

    /**
     * Uses App.mContext, not the callback's context. Only toWebPage calls it, to choose between
     * deferring the URL to MainActivity and opening the web page directly.
     */
    private fun isAppForeground(): Boolean {
        return AppUtils.isAppForeground(App.mContext)
    }

    /**
     * The in-app, custom-message and multi-action callbacks only delegate and log; none of them
     * routes anywhere.
     */
    override fun onInAppMessageClick(context: Context, message: NotificationMessage) {
        super.onInAppMessageClick(context, message)
        LogUtils.d(TAG, "[onInAppMessageClick] $message")
    }

    override fun onInAppMessageShow(context: Context, message: NotificationMessage) {
        super.onInAppMessageShow(context, message)
        LogUtils.d(TAG, "[onInAppMessageShow] $message")
    }

    override fun onMessage(context: Context?, message: CustomMessage) {
        super.onMessage(context, message)
        LogUtils.d(TAG, "[onMessage] $message")
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        LogUtils.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        super.onMultiActionClicked(context, intent)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        super.onNotifyMessageArrived(context, message)
        LogUtils.d(TAG, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        super.onNotifyMessageOpened(context, message)
        LogUtils.d(TAG, "[onNotifyMessageOpened] $message")
        // Catching Throwable means any failure is printed and dropped, along with any reporting
        // that had not run yet. This covers an NPE from a missing service behind !!, or
        // getAsJsonObject on extras that are not a JSON object.
        try {
            //点击后根据通知标题不同，分别跳转不同的页面
            val notificationExtra = message.notificationExtras//json格式
            //通知中需要的参数
            var extraNotifyMessage: JsonObject? = null
            //透传中的参数
            var extraMessageStr: String? = null
            // Two-level parse, for example {"androidExtrasKey":"{\"courseId\":5}"} gives
            // extraMessageStr "{\"courseId\":5}" and extraNotifyMessage {courseId:5}. Without the
            // key, or with an empty value, both stay null.
            if (!notificationExtra.isNullOrEmpty()) {
                try {
                    val jsonTxt = JsonParser().parse(notificationExtra)

                    //添加判空
                    if (jsonTxt != null) {
                        val jsonObject = jsonTxt.getAsJsonObject()
                        if (jsonObject.has("androidExtrasKey")) {
                            extraMessageStr = jsonObject.get("androidExtrasKey")?.getAsString()
                            if (!extraMessageStr.isNullOrEmpty()) {
                                //需要的参数
                                extraNotifyMessage = JsonParser().parse(extraMessageStr).getAsJsonObject()
                            }
                        }
                    }

                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            // Matching is on the exact title text. Any title not listed goes to the else branch
            // and opens the home page.
            when (message.notificationTitle) {

            //拼团成功跳转页面
                "拼团成功" ->
                    try {
                        //处理跳转
                        if (!notificationExtra.isNullOrEmpty()) {
                            // The web page opens only when extras exist and the user is logged in.
                            // Otherwise the home page opens with the raw extras.
                            val serviceFactory = ServiceFactory.get()
                            val authService = serviceFactory.authService!!
                            if (authService.isLogin()) {
                                toWebPage(notificationExtra, context)
                            } else {
                                toHomePage(notificationExtra, context)
                            }
                        } else {
                            toHomePage(notificationExtra, context)
                        }
                        // Reporting runs after navigation, so if navigation throws JsonParseException this open
                        // is not reported.
                        reportDataWhenOpen(context, notificationExtra, extraMessageStr, message.notificationContent)
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }

            //拼团失败状态，跳转页面
                "拼团失败" ->
                    try {
                        //处理跳转
                        if (!notificationExtra.isNullOrEmpty()) {
                            val serviceFactory = ServiceFactory.get()
                            val authService = serviceFactory.authService!!
                            if (authService.isLogin()) {
                                toWebPage(notificationExtra, context)
                            } else {
                                toHomePage(notificationExtra, context)
                            }
                        } else {
                            toHomePage(notificationExtra, context)
                        }
                        reportDataWhenOpen(context, notificationExtra, extraMessageStr, message.notificationContent)
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }

                "课程评价提醒" -> {
                    try {
                        // Missing scheduleId and coachId become 0, while a missing courseType is
                        // added as JSON null. For example, extras {"scheduleId":12,"coachId":3}
                        // give param {"scheduleId":12,"coachId":3,"courseType":null}.
                        val params = JsonObject()
                        params.addProperty("scheduleId", extraNotifyMessage?.get("scheduleId")?.getAsLong() ?: 0L)
                        params.addProperty("coachId", extraNotifyMessage?.get("coachId")?.getAsLong() ?: 0L)
                        params.addProperty("courseType", extraNotifyMessage?.get("courseType")?.getAsInt())
                        // Opens the route with linkUrl set to BaseUrl.MODPATH plus
                        // "/appointDetail" and the parameters serialized as a JSON string.
                        ARouter.getInstance().build("/rebellion/activity").withString("linkUrl", BaseUrl.MODPATH + "/appointDetail").withString("param", params.toString()).navigation(context)
                        reportDataWhenOpen(context, notificationExtra, extraMessageStr, message.notificationContent)
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }
                }

                "送你一份价值280元到店礼"-> {
                    try {
                        // Logged-in users go to their coupons through the user service; everyone
                        // else goes to the home page.
                        val authService = ServiceFactory.get().authService!!
                        //判断是否登陆
                        if (authService.isLogin()) {
                            ServiceFactory.get().userService!!.toUserCoupon()
                        } else {
                            toHomePage(notificationExtra, context)
                        }
                        reportDataWhenOpen(context, notificationExtra, extraMessageStr, message.notificationContent)
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }
                }
                "排队到号通知" -> {
                    try {
                        // Unlike the other branches, this one reports before routing, so the open
                        // is reported even if routing throws. A missing courseId is passed as 0.
                        reportDataWhenOpen(context, notificationExtra, extraMessageStr, message.notificationContent)
                        ServiceFactory.get().homeService!!.routerGroupDance(extraNotifyMessage?.get("courseId")?.getAsInt() ?: 0, 1)
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    // Reporting here sits outside any inner try, so a JSON error in
                    // reportDataWhenOpen is caught by the outer Throwable handler.
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "onNotifyMessageOpened else ==== ")
                    //else其他情况跳转首页并携带参数
                    //处理跳转
                    toHomePage(notificationExtra, context)
                    reportDataWhenOpen(context, notificationExtra, extraMessageStr, message.notificationContent)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * @param context        context
     * @param extrasStr      推送方携带的额外参数
     * @param messageJSONStr 推送内容中的第三方数据
     */
    private fun reportDataWhenOpen(context: Context,
                                   extrasStr: String?, messageJSONStr: String?, title: String) {
        // For example, extras {"rom_type":2} give rom 2, and extras without the key give 0. Parse
        // errors propagate to the caller's catch.
        var rom: Byte? = null
        if (!extrasStr.isNullOrEmpty()) {
            val element = JsonParser().parse(extrasStr).getAsJsonObject().get(KEY_WHICH_PUSH_SDK)
            if (element != null) {
                rom = element.getAsByte()
            }
        }
        reportData(context, extrasStr, rom ?: 0.toByte())
        // Copies each top-level key of the message JSON into the map. Nested values stay as raw
        // JsonElements, and the map is empty when there is no message string.
        val map: HashMap<String, JsonElement> = hashMapOf()
        if (!messageJSONStr.isNullOrEmpty()) {
            val obj = JsonParser().parse(messageJSONStr).getAsJsonObject()
            for (key in obj.keySet()) {
                map.put(key, obj.get(key))
            }
        }

        // The title argument receives whatever the caller passes; every call in
        // onNotifyMessageOpened passes message.notificationContent.
        MainTracker.initTrackOpenPush(title, map, context)
    }

    /**
     * 主动调用 reportNotificationOpened 上报点击事件
     */
    private fun reportData(context: Context,
                           extraMsgStr: String?, rom: Byte) {
        // Null extras are reported as an empty string.
        JPushInterface.reportNotificationOpened(context, extraMsgStr ?: "", rom)
    }

    /**
     * 跳转主页并携带参数
     */
    private fun toHomePage(extraData: String?, context: Context) {
        // Posts a MessageWrap "message" event before navigating. The raw notification extras
        // string, possibly null, goes to MainActivity under "extraData".
        EventBus.getDefault().post(MessageWrap.getInstance("message"))
        val pushParams: HashMap<String, String?> = hashMapOf()
        pushParams.put("extraData", extraData)
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/main/MainActivity", pushParams)
    }

    /**
     * 跳转到h5页面
     */
    private fun toWebPage(extrasStr: String, context: Context) {
        // Only JsonParseException is caught here. Any other failure propagates to the outer catch in
        // onNotifyMessageOpened.
        try {


            // Re-parses the extras from scratch rather than reusing the values parsed in
            // onNotifyMessageOpened. Only JsonParseException is caught below.
            val extrasObj = JsonParser().parse(extrasStr).getAsJsonObject()

            var messageExtrasStr: String? = null

            if (extrasObj.has("androidExtrasKey")) {

                messageExtrasStr = extrasObj.get("androidExtrasKey").getAsString()
            }

            // Without a non-empty androidExtrasKey value, the home page opens with the original
            // extras.
            if (messageExtrasStr.isNullOrEmpty()) {
                toHomePage(extrasStr, context)
                return
            }
            val obj = JsonParser().parse(messageExtrasStr).getAsJsonObject()
            // The target URL is the makeGroupPage field of the nested JSON. It is null when that
            // field is absent.
            val url = obj.get("makeGroupPage")?.getAsString()
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "JPushReceiver === $url")

            // The event is posted on both paths. In the background the URL travels to MainActivity
            // as PUSH_H5_URL; in the foreground the common activity opens it directly under the
            // title "邀请有礼".
            if (!url.isNullOrEmpty()) {
                EventBus.getDefault().post(MessageWrap.getInstance("message"))
                if (!isAppForeground()) {
                    val pushParams: HashMap<String, String?> = hashMapOf()
                    pushParams.put("PUSH_H5_URL", url)
                    RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/main/MainActivity", pushParams)
                } else {
                    val attestationService = ServiceFactory.get().activitiesService!!
                    attestationService.toCommonActivity("邀请有礼", url)
                }
            } else {
                //跳转首页
                toHomePage(extrasStr, context)
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the mini program only when userName is non-empty; a null path is sent as an empty
     * string.
     */
    private fun toWxMini(userName: String?, path: String?) {
        if (!userName.isNullOrEmpty()) {
            ServiceFactory.get().thirdPartyService!!.openWxMini(userName, path ?: "")
        }
    }

    companion object {
        /**
         * Tag for this receiver's LogUtils.d calls.
         */
        private val TAG = "JPushMsgReceiver"
    }
}

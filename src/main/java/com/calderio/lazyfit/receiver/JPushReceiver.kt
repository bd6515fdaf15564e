/*
 * Handles JPush broadcast intents. Registration, custom-message and notification-received actions
 * each only post a "message" event on the EventBus. Notification-opened actions are routed by
 * notification title to the coupon page, group-dance routing, an in-app web page or an appointment
 * detail page, and fall back to the home page otherwise. toHomePage and toWebPage post the same
 * event first, then either launch MainActivity through RouteDispatcher when the app is in the
 * background or open the page directly when it is in the foreground. Any exception in onReceive is
 * logged under TAG instead of escaping the receiver.
 */
package com.calderio.lazyfit.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.App
import org.greenrobot.eventbus.EventBus
import unnamed.JsBridgeMode
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonObject
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.RouteDispatcher

class JPushReceiver : BroadcastReceiver() {

    private val gson = Gson()

    /**
     * App.mContext must already be set, because the !! throws a NullPointerException when it is
     * null.
     */
    private fun isAppForeground(): Boolean {
        return AppUtils.isAppForeground(App.mContext, App.mContext!!.getPackageName())
    }


    /**
     * Returns true only when one running process has this process's pid and is named exactly after
     * the package, that is, when the code runs in the main process; with no such entry it returns
     * false.
     */
    private fun shouldInit(): Boolean {
        //获取当前activity管理器对象
        val am = App.mContext!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //获取运行的进程对象
        val processInfos = am.runningAppProcesses
        //包名
        val mainProcessName = App.mContext!!.packageName
        //pid 进程id
        val myPid = Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }

        return false
    }

    /**
     * The event is always posted; navigation to MainActivity happens only when the app is not in
     * the foreground, so a foreground app just receives the event.
     */
    private fun toHomePage(context: Context) {
        EventBus.getDefault().post(MessageWrap.getInstance("message"))
        if (!isAppForeground()) {
            RouteDispatcher.navigate(
                JsBridgeMode.NATIVE,
                "/main/MainActivity"
            )
        }
    }

    /**
     * body is the notification EXTRA JSON whose "androidExtrasKey" holds a second, nested JSON
     * string; for example {"androidExtrasKey":"{\"makeGroupPage\":\"x\"}"} yields url "x".
     */
    private fun toWebPage(body: String, context: Context) {
        try {
            val `object` = JsonParser().parse(body).getAsJsonObject()

            val results = if (`object`.has("androidExtrasKey")) `object`.get("androidExtrasKey")
                .getAsString() else null

            // A missing or empty "androidExtrasKey" falls back to the home page.
            if (results.isNullOrEmpty()) {
                toHomePage(context)
                return
            }
            // The extras value is JSON text and is parsed a second time; malformed text throws
            // JsonSyntaxException, caught below, while valid non-object JSON throws
            // IllegalStateException, which reaches the catch in onReceive.
            val json = JsonParser().parse(results).getAsJsonObject()
            // get returns null for an absent key, so the safe call turns a missing "makeGroupPage"
            // into a null url and the home-page fallback.
            val url = json.get("makeGroupPage")?.getAsString()
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "JPushReceiver === $url")
            if (url == null || url.isEmpty()) {
                toHomePage(context)
            } else {
                EventBus.getDefault().post(MessageWrap.getInstance("message"))
                // In the background the url travels to MainActivity under "PUSH_H5_URL"; in the
                // foreground the common activity is opened at once with a fixed title and the url.
                if (!isAppForeground()) {
                    val paramsMap = HashMap<String, Any?>()
                    paramsMap["PUSH_H5_URL"] = url
                    RouteDispatcher.navigate(
                        JsBridgeMode.NATIVE,
                        "/main/MainActivity",
                        paramsMap
                    )
                } else {
                    val activitiesService = ServiceFactory.get().activitiesService!!
                    activitiesService.toCommonActivity("邀请有礼", url)
                }
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }

    }

    /**
     * The required extras are read with !!. If one is missing, nothing is posted or opened and the
     * outer catch logs the exception.
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val bundle = intent.extras
            // These three actions differ only in which extras must be present; each posts the same
            // "message" event.
            if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {
                val regId = bundle!!.getString("cn.jpush.android.REGISTRATION_ID")!!
                EventBus.getDefault().post(MessageWrap.getInstance("message"))
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {
                val extra = bundle!!.getString("cn.jpush.android.EXTRA")!!
                val title = bundle.getString("cn.jpush.android.TITLE")!!
                val content = bundle.getString("cn.jpush.android.MESSAGE")!!
                EventBus.getDefault().post(MessageWrap.getInstance("message"))
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent.action) {
                val extra = bundle!!.getString("cn.jpush.android.EXTRA")!!
                val title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")!!
                val content = bundle.getString("cn.jpush.android.ALERT")!!
                EventBus.getDefault().post(MessageWrap.getInstance("message"))
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action) {
                val extra = bundle!!.getString("cn.jpush.android.EXTRA")!!
                // Because the title is read with !!, a missing title aborts before the when, so
                // the fallback branch below only sees non-null titles that match no case.
                val contentTitle =
                    bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")!!
                when (bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")) {
                    "送你一份价值280元到店礼" -> {
                        try {
                            // Logged-in users go to the coupon page; everyone else goes to the
                            // home page.
                            val tCouponService = ServiceFactory.get().authService!!
                            if (tCouponService.isLogin()) {
                                val userService = ServiceFactory.get().userService!!
                                userService.toUserCoupon()
                            } else {
                                toHomePage(context)
                            }
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }
                    }
                    "排队到号通知" -> {
                        // Expects EXTRA such as {"androidExtrasKey":"{\"courseId\":12}"}, which
                        // calls routerGroupDance(12, 1); without "androidExtrasKey",
                        // groupDanceData stays null and the !! below throws, so nothing is routed.
                        val rangeInfo = bundle.getString("cn.jpush.android.EXTRA")
                        var groupDanceData: String? = null
                        try {

                            val json = JsonParser().parse(rangeInfo!!).getAsJsonObject()
                            if (json.has("androidExtrasKey")) {
                                groupDanceData = json.get("androidExtrasKey").getAsString()
                            }

                            val json3 = JsonParser().parse(groupDanceData!!).getAsJsonObject()
                            val homeService = ServiceFactory.get().homeService!!
                            homeService.routerGroupDance(json3.get("courseId").getAsInt(), 1)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }
                    }

                    "拼团成功" -> {
                        // Only a logged-in user with a non-empty EXTRA reaches toWebPage; an empty
                        // EXTRA or a logged-out user lands on the home page.
                        val groupData = bundle.getString("cn.jpush.android.EXTRA")
                        try {
                            if (groupData != null && groupData.length != 0) {
                                val groupDanceAuthService = ServiceFactory.get().authService!!
                                if (groupDanceAuthService.isLogin()) {
                                    toWebPage(groupData, context)
                                } else {
                                    toHomePage(context)
                                }
                            } else {
                                toHomePage(context)
                            }
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }
                    }

                    "拼团失败" -> {
                        // Same handling as the previous title: the web page for logged-in users
                        // with a non-empty EXTRA, the home page otherwise.
                        val groupData = bundle.getString("cn.jpush.android.EXTRA")
                        try {
                            if (groupData != null && groupData.length != 0) {
                                val groupDanceAuthService = ServiceFactory.get().authService!!
                                if (groupDanceAuthService.isLogin()) {
                                    toWebPage(groupData, context)
                                } else {
                                    toHomePage(context)
                                }
                            } else {
                                toHomePage(context)
                            }
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }
                    }
                    "课程评价提醒" -> {
                        // Rebuilds a request object from the nested schedule JSON; for example
                        // {"scheduleId":5,"courseType":2} becomes
                        // {"scheduleId":5,"coachId":0,"courseType":2}.
                        val param = bundle.getString("cn.jpush.android.EXTRA")
                        try {

                            val json = JsonParser().parse(param!!).getAsJsonObject()
                            val paramData =
                                if (json.has("androidExtrasKey")) json.get("androidExtrasKey")
                                    .getAsString() else null


                            // A missing "androidExtrasKey" leaves paramData null, and the !!
                            // throws before any navigation happens.
                            val jsonScheduleData = JsonParser().parse(paramData!!).getAsJsonObject()
                            val requestParams = JsonObject()
                            requestParams.addProperty(
                                "scheduleId",
                                jsonScheduleData?.get("scheduleId")?.getAsLong() ?: 0L
                            )
                            requestParams.addProperty(
                                "coachId",
                                jsonScheduleData?.get("coachId")?.getAsLong() ?: 0L
                            )
                            // Unlike the two ids, courseType has no default, so a missing value is
                            // added as JSON null.
                            requestParams.addProperty(
                                "courseType",
                                jsonScheduleData?.get("courseType")?.getAsInt()
                            )
                            // The param string is the serialized JsonObject, appended to the
                            // appointDetail page under BaseUrl.MODPATH.
                            ARouter
                                .getInstance()
                                .build("/rebellion/activity")
                                .withString(
                                    "linkUrl",
                                    BaseUrl.MODPATH + "/appointDetail"
                                )
                                .withString(
                                    "param",
                                    requestParams.toString()
                                )
                                .navigation(context)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }

                    }
                    else -> toHomePage(context)
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" != intent.action
                && "cn.jpush.android.intent.CONNECTION" != intent.action
            ) {
                // 其他未处理的 action
                intent.action!!
            }
        } catch (e: Exception) {
            // Catching Exception here also covers the NullPointerExceptions from !! and the
            // IllegalStateExceptions from non-object JSON thrown in every branch above.
            Log.e(TAG, "onReceive failed for action ${intent.action}", e)
        }

    }

    companion object {
        /**
         * Log tag used only by the catch in onReceive.
         */
        private val TAG = "JIGUANG-Example"
    }
}

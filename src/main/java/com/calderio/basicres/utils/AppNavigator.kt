/*
 * Opens a destination chosen by an open type and a URL: an in-app web page, a mini program, a
 * native route, or a tab of MainActivity. Callers create it with build(), chain the setters, and
 * call push(), which runs pushCore after an optional login check. Services come from
 * ServiceFactory at call time. The current activity from ActivityManager anchors the confirmation
 * dialog and decides how a tab switch is done.
 */
package com.calderio.basicres.utils

import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.main.MainActivity
import org.greenrobot.eventbus.EventBus
import unnamed.JsBridgeMode
import com.google.gson.Gson
import unnamed.RouteDispatcher
import com.blankj.utilcode.util.ToastUtils

class AppNavigator(
    private val openType: AppNavigatorOpenType,
    private val url: String
) {
    private var channelInfo: ChannelInfo? = null
    private var openWxAppRemind: String? = null
    private var params: Map<String, Any?>? = null
    private var useLogin:Boolean=false
    private var wxAppId: String? = null

    companion object {
        fun build(openType: AppNavigatorOpenType,url:String):AppNavigator{
            return AppNavigator(openType, url)
        }

    }

    fun setUseLogin(useLogin: Boolean): AppNavigator {
        this.useLogin = useLogin
        return this
    }

    fun setParams(params: Map<String, Any?>): AppNavigator {
        this.params = params
        return this
    }

    fun setWxAppId(wxAppId: String): AppNavigator {
        this.wxAppId = wxAppId
        return this
    }

    fun setOpenMiniAppRemind(openWxAppRemind: String): AppNavigator {
        this.openWxAppRemind = openWxAppRemind
        return this
    }

    fun setChannelInfo(adId: String, adType: ChannelType): AppNavigator {
        val channelInfo = ChannelInfo(adId, adType)
        this.channelInfo = channelInfo
        return this
    }

    private fun pushCore() {
        if (this.useLogin) {
            // A missing auth service gives null, which also counts as logged out.
            if (ServiceFactory.get().authService?.isLogin()!=true) {
                val param = hashMapOf<String, Any?>()
                param["channelId"] = this.channelInfo?.channelId
                // Sends the user to the login page with the channel id; pushCore then returns
                // without opening the requested destination.
                RouteDispatcher.dispatch(
                    JsBridgeMode.NATIVE,
                    ServiceFactory.get().authService?.toLoginUrl() ?: "",
                    param
                )
                return
            }
        }
        when (this.openType) {
            AppNavigatorOpenType.html5 -> {
                var json: String? = null
                // Null params pass a null JSON string.
                if (this.params != null) json = Gson().toJson(this.params!!).toString()
                ServiceFactory.get().activitiesService?.toCommonActivity("", url, json)

            }
            AppNavigatorOpenType.miniapp -> {
                // Without an app id, only a toast is shown.
                if (this.wxAppId == null) ToastUtils.showShort("wxAppId is null")
                else {
                    if (this.openWxAppRemind != null) {
                        // With a reminder text set, the mini program opens only after the user
                        // taps the confirm button.
                        showAlert(openWxAppRemind!!) {
                            ServiceFactory.get().thirdPartyService!!.openWxMini(wxAppId!!, url)
                        }
                    } else {
                        ServiceFactory.get().thirdPartyService!!.openWxMini(wxAppId!!, url)
                    }
                    return
                }
            }
            AppNavigatorOpenType.app -> {
                // Copying into a new map leaves the caller's params unchanged while cityId and uid
                // are added.
                val toParams = LinkedHashMap<String, Any?>()
                this.params?.run {
                    toParams.putAll(this)
                }
                // 按需补充cityId与uid参数
                if (toParams["needCityId"] != null && toParams["needCityId"] as Boolean) {
                    toParams["cityId"] = LocationStatic.cityId
                }
                // The flags must be Booleans; any other non-null type makes the cast throw, and
                // push() catches it.
                if (toParams["needUid"] != null && toParams["needUid"] as Boolean) {
                    toParams["uid"] = ServiceFactory.get().authService?.getUserId()
                }
                // With no current activity, nothing is opened.
                val currentActivity = ActivityManager.instance.currentActivity() ?: return
                val currentActivityCls = currentActivity.javaClass
                //如果是切换MainActivity的tab
                if (url.contains("/main/MainActivity")) {
                    var tabType = MainActivity.HOME_TAB_INDEX
                    val mainActivityClass: Any = MainActivity::class.java
                    // tabIndex takes precedence over index. The value goes through toString, so
                    // both 2 and "2" select tab 2.
                    if (toParams.containsKey("tabIndex") && toParams["tabIndex"] != null) {
                        tabType = Integer.valueOf(toParams["tabIndex"].toString())
                        if (currentActivity.javaClass == mainActivityClass) {
                            val m =
                                currentActivityCls.getMethod("selectNavigationItem", Int::class.java)
                            // Calls selectNavigationItem(int) by reflection on the MainActivity
                            // already shown.
                            m.invoke(currentActivity, tabType)
                        } else {
                            // From any other screen the switch is posted as an event, and the
                            // stack is then cut back to its bottom entry.
                            navigationTabSwitch(tabType)
                        }

                    } else if (toParams.containsKey("index") && toParams["index"] != null) {
                        tabType = Integer.valueOf(toParams["index"].toString())
                        if (currentActivity.javaClass == mainActivityClass) {
                            val m =
                                currentActivityCls.getMethod("selectNavigationItem", Int::class.java)
                            m.invoke(currentActivity, tabType)
                        } else {
                            navigationTabSwitch(tabType)
                        }
                    }
                    //如果当前不是MainActivity,则关闭非MainActivity
                    if (currentActivity.javaClass != mainActivityClass) ActivityManager.instance.finishAllEndActivity()
                } else {
                    // 取url中?之前的部分作为路由
                    val arr = url.split(Regex("\\?")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For "/shop/detail?id=3" the route is "/shop/detail" and the query part is
                    // dropped, so values must travel in params.
                    RouteDispatcher.dispatch(JsBridgeMode.NATIVE, arr[0], toParams)
                    return
                }
            }
        }
    }

    private fun showAlert(content: String, hm: () -> Unit) {
        // The dialog is attached to whatever activity is on top of ActivityManager's stack.
        AlertDialog.Builder(ActivityManager.instance.currentActivity())
            .setContent(content)
            .setCancelButton("取消") { it.dismiss() }
            .setConfirmButton("允许") { dismissAndRun(hm, it);}
            .show()

    }
    fun navigationTabSwitch(index: Int) {
        // Loads the event class by name and builds it through its int constructor; a missing class
        // or constructor surfaces as a reflection exception.
        val eventClass = Class.forName("com.calderio.lazyfit.main.event.TabChangeEvent")
        val newInstance = eventClass.getConstructor(Int::class.java).newInstance(index)
        EventBus.getDefault().post(newInstance)
    }

    /**
     * Any exception from pushCore, including failed casts, reflection errors or !! nulls, is
     * logged and not rethrown, so a failed navigation shows nothing to the user.
     */
    fun push() {
        try {
            this.pushCore()
        } catch (e: Exception) {
            e.stackTrace
            println(e.toString())
            LogUtils.d("AppNavigator", e.toString())
        }
    }

}


private fun dismissAndRun(hm: (() -> Unit)?, dialog: AlertDialog) {
    // Dismisses the dialog before running the action, so it is gone when the action starts.
    dialog.dismiss()
    hm?.invoke()
}

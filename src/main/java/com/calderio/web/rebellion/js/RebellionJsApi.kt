/*
 * Exposes native app actions to pages running in a WebView. Most bridge methods take a JSONObject
 * and check its required keys in a fixed order; numeric keys must also hold Int values. Valid
 * calls are forwarded to a ServiceFactory service, an ARouter route, RouteDispatcher, MapLauncher
 * or the inherited rebellionMethod. An invalid call logs the first problem through consoleLog and
 * stops. Bridge calls arrive on a WebView background thread, so the environment-switch,
 * app-navigation and token-expiry paths hop to activity.runOnUiThread and then use companion
 * helpers that receive the instance explicitly.
 */
package com.calderio.web.rebellion.js

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.ActivityManager
import com.calderio.componentservice.ServiceFactory
import com.calderio.rebellion.http.WebService
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.web.rebellion.R
import com.orhanobut.hawk.Hawk

import java.util.HashMap

import org.json.JSONObject

import unnamed.JsBridgeMode
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.SettingsStore
import unnamed.RouteDispatcher
import io.reactivex.schedulers.Schedulers
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.MapLauncher
import okhttp3.ResponseBody

/**
 * Builds a RebellionJsMethod from the same activity and view and passes it to BaseRebellionJsApi,
 * where it is later reached as rebellionMethod. The activity is also kept for UI-thread hops,
 * toasts, map launching and ARouter navigation.
 */
class RebellionJsApi(
    private val activity: FragmentActivity,
    view: BaseRebellionView
) :
    BaseRebellionJsApi(view, RebellionJsMethod(activity, view)) {

    /**
     * Maps the page's type code to a screen position: 1 places the toast at the top, 2 in the
     * centre, and any other value, including 0 or a negative number, at the bottom. The duration
     * is always short, whatever the page asks.
     */
    @JavascriptInterface
    override fun showToast(message: String, type: Int) {
        when (type) {
            1 -> {
                show(activity, message, Toast.LENGTH_SHORT, Gravity.TOP)
            }
            2 -> {
                show(activity, message, Toast.LENGTH_SHORT, Gravity.CENTER)
            }
            else -> {
                show(activity, message, Toast.LENGTH_SHORT, Gravity.BOTTOM)
            }
        }
    }

    /**
     * Builds the toast around the custom toast_layout view rather than the stock toast text, and
     * writes the message into its toast_tv field. The inflate uses a null parent because a toast
     * view has no container.
     */
    private fun show(context: Context, msg: String, duration: Int, gravity: Int) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.toast_layout, null)
        val textTv = contentView.findViewById<TextView>(R.id.toast_tv)
        textTv.text = msg
        val toast = Toast(context)
        // 设置Toast要显示的位置，X轴、Y轴偏移均为0
        toast.setGravity(gravity, 0, 0)
        toast.duration = duration
        toast.view = contentView
        toast.show()
    }

    /**
     * 获取本地调试模式
     * @return Int: 固定返回 3
     */
    @JavascriptInterface
    fun getLocalMode(jsonObject: Any?): Int {
        // The argument is ignored, and the page always gets 3 back regardless of what setLocalMode
        // stored.
        return 3
    }

    /**
     * app是否打包debug模式
     * @return Boolen: 固定返回 false
     */
    @JavascriptInterface
    fun getBuildDebug(jsonObject: Any?): Boolean {
        // Also ignores its argument and answers false on every call.
        return false
    }

    /**
     * 设置本地调试模式
     * @param environType Int
     */
    @JavascriptInterface
    fun setLocalMode(jsonObject: Any) {
        // The cast throws ClassCastException for any argument that is not a JSONObject. The same
        // cast opens every handler below that reads keys.
        jsonObject as JSONObject
        // The is Int check is stricter than getInt. With org.json parsing, {"environType": 2}
        // yields an Integer and passes. "2" as a string or 2.0 as a Double fail here, even though
        // getInt would coerce them.
        if (jsonObject.has("environType") && jsonObject.get("environType") is Int) {
            val environType = jsonObject.getInt("environType")
            // Stored under environ_type before the page is notified. notifyEnvironType later
            // writes the same key into SettingsStore, so both stores end up holding the value.
            Hawk.put("environ_type", environType)
            // Type 2 centres the toast, which asks the user to kill the app and restart it.
            showToast("请杀掉app后，重新启动", 2)

            // 环境切换通知
            activity.runOnUiThread { notifyEnvironType(environType, this) }
        } else {
            consoleLog("setLocalMode() -> 缺少参数/参数类型不对 environType Int")
            println(Unit)
        }
    }

    /**
     * 导航上消息角标
     * @param index Int: 0:首页、 1:私教、 2:订场、 3:我的
     * @param msg: 角标消息
     */
    @JavascriptInterface
    fun navigationTabUnreadMsg(jsonObject: Any) {
        jsonObject as JSONObject
        // index must be an Int. msg may hold any JSON value because it is turned into text with
        // toString, so a number 5 arrives as "5".
        if (jsonObject.has("index") && jsonObject.get("index") is Int) {
            if (jsonObject.has("msg")) {
                ServiceFactory.get().appService!!.navigationTabUnreadMsg(
                        jsonObject.getInt("index"), jsonObject.get("msg").toString())
            } else {
                consoleLog("navigationTabUnreadMsg() -> 缺少参数 msg")
                println(Unit)
            }
        } else {
            consoleLog("navigationTabUnreadMsg() -> 缺少参数/参数类型不对 index Int")
            println(Unit)
        }
    }

    /**
     * 城市定位修改
     * @param cityId String: 城市id （城市定位成功时返回）
     * @param cityName String: 城市名称 （城市定位成功时返回）
     * @param status Int: 1--修改城市/ 2--选择城市
     */
    @JavascriptInterface
    fun changeLocationCity(jsonObject: Any) {
        jsonObject as JSONObject
        // Checks keys in the order cityId, cityName, status, and logs only the first one missing.
        // cityId and cityName only need to be present, while status must also be an Int.
        if (jsonObject.has("cityId")) {
            if (jsonObject.has("cityName")) {
                if (jsonObject.has("status") && jsonObject.get("status") is Int) {
                    val paramMap = HashMap<String, Any>()
                    paramMap["cityId"] = jsonObject.getString("cityId")
                    paramMap["cityName"] = jsonObject.getString("cityName")
                    paramMap["status"] = jsonObject.getInt("status")
                    // Packs the three values into a map and pushes them through the inherited
                    // rebellionMethod under the event name changeLocationCity.
                    this.rebellionMethod.yamatoNotify("changeLocationCity", paramMap)
                } else {
                    consoleLog("changeLocationStatus() -> 缺少参数/参数类型不对 status Int")
                    println(Unit)
                }
            } else {
                consoleLog("changeLocationStatus() -> 缺少参数 cityName")
                println(Unit)
            }
        } else {
            consoleLog("changeLocationStatus() -> 缺少参数 cityId")
            println(Unit)
        }
    }

    /**
     * 调试直播流程
     */
    @JavascriptInterface
    fun liveVideoTestState(jsonObject: Any): Int {
        jsonObject as JSONObject
        if (jsonObject.has("scheduleId") && jsonObject.get("scheduleId") is Int) {
            val scheduleId = jsonObject.getInt("scheduleId")
            //判断是否可直播，直播、非直播
            val isToClassroom = ServiceFactory.get().onlineClassroomService!!.judgeIsToClassroom(scheduleId)
            // Returns 2 when judgeIsToClassroom is true and 1 when it is false. It returns 0,
            // after logging, when scheduleId is missing or not an Int, so the page can tell a bad
            // call from a negative answer.
            return if(isToClassroom) 2 else 1
        } else {
            consoleLog("toOnlineClassroom() -> 缺少参数/参数类型不对 scheduleId Int")
            println(Unit)
        }
        return 0
    }

    /**
     * 进入直播
     */
    @JavascriptInterface
    fun toOnlineClassroom(jsonObject: Any) {
        jsonObject as JSONObject
        // Six keys are required. scheduleId, coachId, courseType and classId must be Int, while
        // courseName and realStartTime only need to be present. coachMobile is optional and read
        // with optString, so its absence does not throw.
        if (jsonObject.has("scheduleId") && jsonObject.get("scheduleId") is Int) {
            if (jsonObject.has("coachId") && jsonObject.get("coachId") is Int) {
                if (jsonObject.has("courseName")) {
                    if (jsonObject.has("realStartTime")) {
                        if (jsonObject.has("courseType") && jsonObject.get("courseType") is Int) {
                            if (jsonObject.has("classId") && jsonObject.get("classId") is Int) {
                                ServiceFactory.get().onlineClassroomService!!.toOnlineClassroom(jsonObject.getInt("scheduleId"), jsonObject.getInt("coachId"), jsonObject.getString("courseName"), jsonObject.getString("realStartTime"), jsonObject.getInt("courseType"), jsonObject.getInt("classId"), jsonObject.optString("coachMobile"))
                            } else {
                                consoleLog("toOnlineClassroom() -> 缺少参数/参数类型不对 classId Int")
                                println(Unit)
                            }
                        } else {
                            consoleLog("toOnlineClassroom() -> 缺少参数/参数类型不对 courseType Int")
                            println(Unit)
                        }
                    } else {
                        consoleLog("toOnlineClassroom() -> 缺少参数 realStartTime")
                        println(Unit)
                    }
                } else {
                    consoleLog("toOnlineClassroom() -> 缺少参数 courseName")
                    println(Unit)
                }
            } else {
                consoleLog("toOnlineClassroom() -> 缺少参数/参数类型不对 coachId Int")
                println(Unit)
            }
        } else {
            consoleLog("toOnlineClassroom() -> 缺少参数/参数类型不对 scheduleId Int")
            println(Unit)
        }
    }

    /**
     * 在杨种中使用导航跳转
     * @param pathUrl String: 要跳转的路由
     * @param param String: 查询参数
     */
    @JavascriptInterface
    fun yamatoNavigator(jsonObject: Any) {
        jsonObject as JSONObject
        if (jsonObject.has("pathUrl")) {

            // Starts with an empty map and native mode so that a call without param still routes.
            // For example, {"pathUrl":"/a"} opens /a natively with no extra parameters.
            var paramMap = HashMap<String, Any>()
            var type = JsBridgeMode.NATIVE

            if (jsonObject.has("param")) {
                // param is expected to be JSON text, and getJsonToMap throws JSONException if it
                // is not a JSON object. For example, a param string holding
                // {"pageType":"flutter","id":7} gives the map {pageType=flutter, id=7} and
                // switches the mode to FLUTTER.
                val paramStr = jsonObject.getString("param")
                paramMap = getJsonToMap(paramStr)
                // Only the exact string flutter selects FLUTTER; any other pageType, or none,
                // keeps NATIVE. The pageType entry stays in the map and is passed on with the
                // rest.
                if (paramMap["pageType"] == "flutter") {
                    type = JsBridgeMode.FLUTTER
                }
                jsonObject.getString("param")
            }

            RouteDispatcher.openRouteWithParams(type, jsonObject.getString("pathUrl"), paramMap)
        } else {
            consoleLog("yamatoNavigator() -> 缺少参数 pathUrl")
            println(Unit)
        }
    }

    /**
     * 打开首页-页面
     * Int openType 页面类型
     * String url 课程或者教练id
     * String wxappId 微信小程序ID
     * Boolen uselogin 是否需要登录（true:需要）
     */
    @JavascriptInterface
    fun appNavigator(jsonObject: Any) {
        jsonObject as JSONObject
        // openType must be an Int and url must be present. uselogin is optional and counts only
        // when it is a real JSON boolean, so the string "true" leaves useLogin false.
        if (jsonObject.has("openType") && jsonObject.get("openType") is Int) {
            if (jsonObject.has("url")) {
                var useLogin = false
                if (jsonObject.has("uselogin") && jsonObject.get("uselogin") is Boolean) {
                    useLogin = jsonObject.getBoolean("uselogin")
                }
                // The navigation runs on the main thread because this method is entered on the
                // bridge thread. The JSONObject itself is handed over and read again there.
                activity.runOnUiThread {
                    openAppNavigator(jsonObject, useLogin, this)
                }
            } else {
                consoleLog("appNavigator() -> 缺少参数 url")
                println(Unit)
            }
        } else {
            consoleLog("appNavigator() -> 缺少参数/参数类型不对 openType Int")
            println(Unit)
        }
    }

    /**
     * 课程改期 跳上课日历页面并选中对应改期时间
     * String str 改期id 和时间
     */
    @JavascriptInterface
    fun onChangeReservationCourse(jsonObject: Any) {
        jsonObject as JSONObject
        if (jsonObject.has("str")) {
            val str = jsonObject.getString("str")
            // str is forwarded as is, without parsing; its format is left to toModifyReserver.
            ServiceFactory.get().reserverService!!.toModifyReserver(str)
        } else {
            consoleLog("onChangeReservationCourse() -> 缺少参数 str")
            println(Unit)
        }
    }

    /**
     * 进入教练详情页面
     * int coachId，教练id
     */
    @JavascriptInterface
    fun onCoachIndexClick(jsonObject: Any) {
        jsonObject as JSONObject
        if (jsonObject.has("coachId") && jsonObject.get("coachId") is Int) {
            // From this entry point the second argument is always -1.
            ServiceFactory.get().homeService!!.gotoCoachDetail(jsonObject.getInt("coachId"), -1)
        } else {
            consoleLog("onCoachIndexClick() -> 缺少参数/参数类型不对 coachId Int")
            println(Unit)
        }
    }

    /**
     * 进入课程详情页
     * int courseType 课程类别 1 私教1对1， 3私教小班课  5团操
     * if (courseType == 1) {
     * int coachId 教练id
     * int courseTypeId 课程大类id
     * }else if(courseType == 3) {
     * int courseId 课程id
     * }else if(courseType == 5) {
     * int courseId 课程id
     * }
     */
    @JavascriptInterface
    fun onOpenCourseDetailClick(jsonObject: Any) {
        jsonObject as JSONObject
        if (jsonObject.has("courseType") && jsonObject.get("courseType") is Int) {
            // Only courseType 1, 3 and 5 are handled. Any other Int matches no branch, and the
            // call ends silently with no console message.
            when (jsonObject.getInt("courseType")) {
                1 -> {
                    if (jsonObject.has("coachId") && jsonObject.get("coachId") is Int) {
                        if (jsonObject.has("courseTypeId") && jsonObject.get("courseTypeId") is Int) {
                            // Type 1 opens the route path returned by getPrivateCourseDetail. It
                            // passes coachId and courseTypeId as Int extras and uses the activity
                            // as the navigation context.
                            ARouter.getInstance()
                                    .build(ServiceFactory.get().homeService!!.getPrivateCourseDetail())
                                    .withInt("coachId", jsonObject.getInt("coachId"))
                                    .withInt("courseTypeId", jsonObject.getInt("courseTypeId"))
                                    .navigation(activity)
                        } else {
                            consoleLog("onOpenCourseDetailClick() -> 缺少参数/参数类型不对 courseTypeId Int")
                            println(Unit)
                        }
                    } else {
                        consoleLog("onOpenCourseDetailClick() -> 缺少参数/参数类型不对 coachId Int")
                        println(Unit)
                    }
                }
                5 -> {
                    if (jsonObject.has("courseId") && jsonObject.get("courseId") is Int) {
                        // Types 5 and 3 share routerGroupDance and differ only in the second
                        // argument: 0 for type 5, 1 for type 3.
                        ServiceFactory.get().homeService!!.routerGroupDance(jsonObject.getInt("courseId"), 0)
                    } else {
                        consoleLog("onOpenCourseDetailClick() -> 缺少参数/参数类型不对 courseId Int")
                        println(Unit)
                    }
                }
                3 -> {
                    if (jsonObject.has("courseId") && jsonObject.get("courseId") is Int) {
                        ServiceFactory.get().homeService!!.routerGroupDance(jsonObject.getInt("courseId"), 1)
                    } else {
                        consoleLog("onOpenCourseDetailClick() -> 缺少参数/参数类型不对 courseId Int")
                        println(Unit)
                    }
                }
            }
        } else {
            consoleLog("onOpenCourseDetailClick() -> 缺少参数/参数类型不对 courseType Int")
            println(Unit)
        }
    }

    /**
     * 进入选座页面
     * int courseId, 课程id
     * String courseTime, 日程时间
     * String selectSeatName  选座名字-为教练名称
     */
    @JavascriptInterface
    fun toSelectSeatDetail(jsonObject: Any) {
        jsonObject as JSONObject
        if (jsonObject.has("courseId") && jsonObject.get("courseId") is Int) {
            if (jsonObject.has("selectSeatName")) {
                if (jsonObject.has("courseTime")) {
                    // courseId must be an Int, while selectSeatName and courseTime only need to be
                    // present. Unlike the course-detail route, navigation() is called here without
                    // a context.
                    ARouter.getInstance()
                            .build(ServiceFactory.get().reserverService!!.toSelectSeat())
                            .withInt("courseId", jsonObject.getInt("courseId"))
                            .withString("selectSeatName", jsonObject.getString("selectSeatName"))
                            .withString("courseTime", jsonObject.getString("courseTime"))
                            .navigation()
                } else {
                    consoleLog("toSelectSeatDetail() -> 缺少参数 courseTime")
                    println(Unit)
                }
            } else {
                consoleLog("toSelectSeatDetail() -> 缺少参数 selectSeatName")
                println(Unit)
            }
        } else {
            consoleLog("toSelectSeatDetail() -> 缺少参数/参数类型不对 courseId Int")
            println(Unit)
        }
    }

    /**
     * 点击对应的导航会填充对应的内容
     * int index，导航tab在群的位置
     */
    @JavascriptInterface
    fun navigationTabTipMsg(jsonObject: Any) {
        jsonObject as JSONObject
        // Both index and visibility must be Int and are forwarded with no range check on either.
        if (jsonObject.has("index") && jsonObject.get("index") is Int) {
            if (jsonObject.has("visibility") && jsonObject.get("visibility") is Int) {
                ServiceFactory.get().appService!!.navigationTabTipMsg(jsonObject.getInt("index"), jsonObject.getInt("visibility"))
            } else {
                consoleLog("navigationTabTipMsg() -> 缺少参数/参数类型不对 visibility Int")
                println(Unit)
            }
        } else {
            consoleLog("navigationTabTipMsg() -> 缺少参数/参数类型不对 index Int")
            println(Unit)
        }
    }

    @JavascriptInterface
    fun changeAndScrolledMoreCourse(jsonObject: Any?) {
        // Ignores its argument. The plan change is signalled first, and only then does
        // finishAllEndActivity run.
        ServiceFactory.get().appService!!.navigationPlanChange()
        ActivityManager.getInstance().finishAllEndActivity()
    }

    /**
     * 与课程相关的地址地图点击事件
     * String endLatitude 地址纬度
     * String endLongitude 地址经度
     * String endAddName 地址名称
     */
    @JavascriptInterface
    fun onOpenMapClick(jsonObject: Any) {
        jsonObject as JSONObject
        if (jsonObject.has("endLatitude")) {
            if (jsonObject.has("endLongitude")) {
                if (jsonObject.has("endAddName")) {
                    val lat: Double = jsonObject.getString("endLatitude").toDouble()
                    val lng: Double = jsonObject.getString("endLongitude").toDouble()
                    val addressName: String = jsonObject.getString("endAddName")
                    MapLauncher.launch(activity, lat, lng, addressName)
                } else {
                    consoleLog("onOpenMapClick() -> 缺少参数 endAddName")
                    println(Unit)
                }
            } else {
                consoleLog("onOpenMapClick() -> 缺少参数 endLongitude")
                println(Unit)
            }
        } else {
            consoleLog("onOpenMapClick() -> 缺少参数 endLatitude")
            println(Unit)
        }
    }

    /**
     * 联系工作室
     */
    @JavascriptInterface
    fun toStudioContact(jsonObject: Any?) {
        // Takes nothing from the page. It opens the route from toUserAssessDetail with a fixed
        // title and a URL built by appending help-center to BaseUrl.H5.
        ARouter.getInstance()
                .build(ServiceFactory.get().userService!!.toUserAssessDetail())
                .withString("title", "联系客服")
                .withString("url", (BaseUrl.H5 + "help-center"))
                .navigation()
    }

    /**
     * token失效
     */
    @JavascriptInterface
    fun tokenInvalid(jsonObject: Any?) {
        // Runs on the main thread because navigateToLogin finishes activities and opens a new
        // route.
        activity.runOnUiThread {
            navigateToLogin(this)
        }
    }

    /**
     * h5分享微信小程序
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    fun shareWechatMini(jsonObject: Any) {
        jsonObject as JSONObject
        // All four keys must be present before anything is downloaded. They are checked in the
        // order miniAppId, miniPath, title, imageUrl, and only the first one missing is logged.
        if (jsonObject.has("miniAppId")) {
            if (jsonObject.has("miniPath")) {
                if (jsonObject.has("title")) {
                    if (jsonObject.has("imageUrl")) {
                        // The image is fetched on the io scheduler and turned into a byte array
                        // there. share2Mini then runs on the main thread with those bytes, reading
                        // the other three values from the same jsonObject. A failed download ends
                        // the call without sharing, and the returned Disposable is not stored.
                        WebService.instance.downloadFiles(jsonObject.getString("imageUrl"))
                                .subscribeOn(Schedulers.io())
                                .map { t: ResponseBody -> t.bytes() }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        {
                                            val thirdPartyService = ServiceFactory.get().thirdPartyService!!
                                            thirdPartyService.share2Mini(jsonObject.getString("title"), it, jsonObject.getString("miniAppId"), jsonObject.getString("miniPath"))
                                        },
                                        {
                                            // 图片下载失败时不做处理
                                        }
                                )
                    } else {
                        consoleLog("shareWechatMini() -> 缺少参数 imageUrl")
                        println(Unit)
                    }
                } else {
                    consoleLog("shareWechatMini() -> 缺少参数 title")
                    println(Unit)
                }
            } else {
                consoleLog("shareWechatMini() -> 缺少参数 miniPath")
                println(Unit)
            }
        } else {
            consoleLog("shareWechatMini() -> 缺少参数 miniAppId")
            println(Unit)
        }
    }

    /**
     * These helpers take the instance as a parameter because companion functions have no receiver.
     * Being declared inside the class, they can still read its private activity.
     */
    companion object {

        /**
         * @param jsApi RebellionJsApi
         */
        private fun navigateToLogin(
            jsApi: RebellionJsApi
        ) {
            // Acts only when isTokenOutTimeTip() returns false; otherwise the call has no effect.
            if (!RetrofitHelper.isTokenOutTimeTip()) {
                // 关闭所有页面，回到首页
                jsApi.rebellionMethod.finishAllEndActivity()
                // Runs after all activities are finished, opening /main/MainActivity natively with
                // tokenInvalid as the first argument.
                RouteDispatcher.openRoute("tokenInvalid", "/main/MainActivity", JsBridgeMode.NATIVE)
            }
        }

        /**
         * @param environType Int
         */
        private fun notifyEnvironType(
            environType: Int,
            jsApi: RebellionJsApi
        ) {
            val paramMap = HashMap<String, Any>()
            paramMap["environType"] = environType
            // The page is told about the new environment before the value is written into
            // SettingsStore.
            jsApi.rebellionMethod.yamatoNotify("environType", paramMap)

            SettingsStore.instance.put("environ_type", environType)
        }

        /**
         * 打开首页-页面
         * @param jsonObject Any
         * @param useLogin Boolean
         * @param jsApi RebellionJsApi
         */
        private fun openAppNavigator(
            jsonObject: Any,
            useLogin: Boolean,
            jsApi: RebellionJsApi
        ) {
            jsonObject as JSONObject
            // openType and url are read again here, already validated by appNavigator. wxappId
            // uses optString, and alertMsg becomes null when absent, so neither is required.
            ServiceFactory.get().appService!!.appNavigator(jsonObject.getInt("openType"), jsonObject.getString("url"), useLogin, jsonObject.optString("wxappId"), jsApi.activity, if (jsonObject.has("alertMsg")) jsonObject.getString("alertMsg") else null)
        }
    }

    /**
     * Recursively converts JSON object text into a HashMap. Nested JSONObjects become nested
     * HashMaps by serialising them to text and parsing that text again. Arrays and scalars are
     * stored as the org.json values themselves. For example, {"a":{"b":1},"c":[2]} yields
     * {a={b=1}, c=[2]}, with c still a JSONArray.
     */
    private fun getJsonToMap(paramStr: String): HashMap<String, Any> {

        val paramMap = HashMap<String, Any>()
        val jsonObject = JSONObject(paramStr)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // get is called twice per key, once for the type test and once for the value.
            // JSONObject holds one value per key, so each key appears once in the result.
            if (jsonObject.get(key) is JSONObject) {
                paramMap[key] = getJsonToMap(jsonObject.get(key).toString())
            } else {
                paramMap[key] = jsonObject.get(key)
            }

        }
        return paramMap
    }


}

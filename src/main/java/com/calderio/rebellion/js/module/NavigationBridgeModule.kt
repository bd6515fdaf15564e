/*
 * Receives navigation calls from page script, each taking a JSONObject argument, checks the keys
 * it needs and forwards the call to navigation methods on rebellionImp, or reads route parameters
 * from view. Invalid input is reported through consoleLog and the call then does nothing more,
 * except setActivityResultOk, which also returns false. Paths that carry a requestCode store it in
 * activityRequestCode before navigating. getJsonToMap turns the JSON text in requestData or
 * notifyParam into the HashMap that yamatoNavigator and yamatoNotify take.
 */
package com.calderio.rebellion.js.module

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import java.util.HashMap
import org.json.JSONObject

class NavigationBridgeModule(
    view: BaseRebellionView,
    imp: RebellionJsImp
) : BridgeModule(view, imp) {

    /**
     * Holds the requestCode of the latest appNavigateTo, routerLocalPage or startActivityForResult
     * call that supplied one. It is -1 until then, and nothing in this class resets it, so a later
     * navigation without a requestCode leaves the old value in place.
     */
    var activityRequestCode: Int = -1

    /**
     * Parses JSON text into a HashMap and recurses into nested objects by serializing each one and
     * parsing it again; arrays, numbers, strings, booleans and JSONObject.NULL are stored
     * unchanged. For example {"a":{"b":1},"c":[1]} gives a map whose a is a HashMap with b=1 and
     * whose c is still a JSONArray. Text that is not a JSON object makes the JSONObject
     * constructor throw a JSONException, which is not caught here.
     */
    private fun getJsonToMap(jsonString: String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val json = JSONObject(jsonString)
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()

            if (json.get(key) is JSONObject) {
                map[key] = getJsonToMap(json.get(key).toString())
            } else {
                map[key] = json.get(key)
            }
        }
        return map
    }

    /**
     * 获取进入本页面路由携带的参数信息（json对象形式）
     */
    fun getParamData(param: Any?): String{
        // The argument is ignored; the result comes straight from view.param().
        return view.param()
    }

    /**
     * 结束当前页面
     */
    fun activityFinish(param: Any?) {
        rebellionImp.activityFinish()
    }

    /**
     * js跳转原生页面
     */
    fun appNavigateTo(param: Any?) {
        if (param is JSONObject) {
            val appNavigateData: JSONObject = param
            if (appNavigateData.has("routerUrl")) {
                // finishAllEndActivity runs before either navigation branch below, so popAllPage
                // also applies to the requestCode path.
                if (appNavigateData.has("popAllPage") && appNavigateData.getBoolean("popAllPage")) {
                    rebellionImp.finishAllEndActivity()
                }
                // When requestCode is present, requestData and popThisPage are ignored. getInt
                // also accepts a numeric string such as "1001" and throws on any other non-number.
                if (appNavigateData.has("requestCode")) {
                    //activityForResult 的方式跳转(回调)
                    activityRequestCode = appNavigateData.getInt("requestCode")
                    val routerUrl = appNavigateData.getString("routerUrl")
                    rebellionImp.routerLocalPage(routerUrl, activityRequestCode)
                } else {
                    var data : HashMap<String, Any> = HashMap()
                    // requestData is read as a string holding JSON object text and parsed into the
                    // map for yamatoNavigator; without it the map stays empty.
                    if (appNavigateData.has("requestData")) {
                        val requestData: String = appNavigateData.getString("requestData")
                        data = getJsonToMap(requestData)
                    }

                    if (appNavigateData.has("popThisPage") && appNavigateData.getBoolean("popThisPage")) {
                        val routerUrl = appNavigateData.getString("routerUrl")
                        rebellionImp.yamatoNavigator(routerUrl, data, true)
                    } else {
                        val routerUrl = appNavigateData.getString("routerUrl")
                        rebellionImp.yamatoNavigator(routerUrl, data, false)
                    }
                }
            } else {
                consoleLog("appNavigateTo() -> 缺少参数 routerUrl")
                println(Unit)
            }
        } else {
            consoleLog("appNavigateTo() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 跳转webview原生页面
     */
    fun routerLocalPage(param: Any?) {
        if (param is JSONObject) {
            val yamatoNavigatorData: JSONObject = param
            if (yamatoNavigatorData.has("routerUrl")) {
                // Same split as appNavigateTo but without popAllPage, popThisPage or requestData:
                // the requestCode path records the code, and the other path opens routerUrl
                // through yamatoNavigator with an empty map and false.
                if (yamatoNavigatorData.has("requestCode")) {
                    activityRequestCode = yamatoNavigatorData.getInt("requestCode")
                    val routerUrl = yamatoNavigatorData.getString("routerUrl")
                    rebellionImp.routerLocalPage(routerUrl, activityRequestCode)
                } else {
                    val routerUrl = yamatoNavigatorData.getString("routerUrl")
                    rebellionImp.yamatoNavigator(routerUrl, HashMap<String, Any>(), false)
                }
            } else {
                consoleLog("routerLocalPage() -> 缺少参数 routerUrl")
                println(Unit)
            }
        } else {
            consoleLog("routerLocalPage() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * H5 向原生发送通知事件
     */
    fun yamatoNotify(param: Any?) {
        if (param is JSONObject) {
            val notifyInfoData: JSONObject = param
            if (notifyInfoData.has("notifyName")) {
                var notifyParam: HashMap<String, Any> = HashMap()
                if (notifyInfoData.has("notifyParam")) {
                    notifyParam = getJsonToMap(notifyInfoData.getString("notifyParam"))
                    notifyInfoData.getString("notifyParam")
                }
                // name is written after notifyParam has been parsed, so it replaces any name given
                // there: notifyName login with notifyParam {"name":"x","id":3} sends {name=login,
                // id=3}.
                notifyParam["name"] = notifyInfoData.getString("notifyName")
                val notifyName = notifyInfoData.getString("notifyName")
                rebellionImp.yamatoNotify(notifyName, notifyParam)
            } else {
                consoleLog("yamatoNotify() -> 缺少参数 notifyName")
                println(Unit)
            }
        } else {
            consoleLog("yamatoNotify() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * popPage 关闭界面（数据回传）
     */
    fun popPage(param: Any?) {
        if (param is JSONObject) {
            val popPageData: JSONObject = param
            // The nested param object is serialized back to text and defaults to "{}"; a param
            // that is not a JSON object makes getJSONObject throw. requestCode defaults to -1.
            val popPageParam = if (popPageData.has("param")) {
                popPageData.getJSONObject("param").toString()
            } else {
                "{}"
            }

            val popPageRequestCode =
                if (popPageData.has("requestCode")) popPageData.getInt("requestCode") else {
                    -1
                }
            // The routeUrl pop runs first: with routeUrl and delta 3, popPageRebellion gets the
            // URL and popPageCount(3) follows.
            if (popPageData.has("routeUrl")) {
                rebellionImp.popPageRebellion(
                    popPageData.getString("routeUrl"),
                    popPageParam,
                    popPageRequestCode
                )
            }

            // Only an Int delta above 1 pops several pages. A delta of 1, 0, a negative value or a
            // non-Int such as 2.5 falls back to a single pop when no routeUrl was given. This check
            // runs whether or not routeUrl was handled above.
            if (popPageData.has("delta") && popPageData.get("delta") is Int && popPageData.getInt(
                    "delta"
                ) > 1
            ) {
                rebellionImp.popPageCount(popPageData.getInt("delta"))
            } else if (!popPageData.has("routeUrl")) {
                rebellionImp.popPageRebellion(null, popPageParam, popPageRequestCode)
            }
        } else {
            consoleLog("popPage() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * popPageNative 关闭原生界面（可关闭多层）
     */
    fun popPageNative(param: Any?) {
        if (param is JSONObject) {
            val popPageNativeData: JSONObject = param
            if (popPageNativeData.has("routeUrl")) {
                rebellionImp.popPageNative(popPageNativeData.getString("routeUrl"))
            }

            // Unlike popPage, any Int delta is forwarded, including 0, 1 and negative values. A
            // non-Int delta with no routeUrl falls through to popPageNative(null), and when both
            // keys are present both calls run, routeUrl first.
            if (popPageNativeData.has("delta") && popPageNativeData.get("delta") is Int) {
                rebellionImp.popPageCount(popPageNativeData.getInt("delta"))
            } else if (!popPageNativeData.has("routeUrl")) {
                rebellionImp.popPageNative(null)
            }
        } else {
            consoleLog("popPageNative() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * backTabPage 切换 tab
     */
    fun backTabPage(param: Any?) {
        if (param is JSONObject) {
            val popPageData: JSONObject = param
            // A missing or non-Int index, for example "2" or 1.5, selects tab 0.
            val index = if (popPageData.has("index") && popPageData.get("index") is Int)
                popPageData.getInt("index") else 0
            rebellionImp.backTabPage(index)
        } else {
            consoleLog("backTabPage() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 将需要返回的参数和 resultCode 传递给原生，在原生页面处理
     */
    fun setActivityResultOk(param: Any?): Boolean {
        if (param is JSONObject) {
            val setActivityResultOkData: JSONObject = param
            // resultCode must already be an Int in the parsed JSON. The whole object, resultCode
            // included, is serialized and passed on, and the Boolean tells the script whether it
            // was forwarded.
            if (setActivityResultOkData.has("resultCode") && setActivityResultOkData.get("resultCode") is Int) {
                rebellionImp.setActivityResultOk(setActivityResultOkData.toString(), setActivityResultOkData.getInt("resultCode"))
                return true
            } else {
                consoleLog("setActivityResultOk() -> 缺少参数/参数类型错误 resultCode: 结果码 Int")
                println(Unit)
                return false
            }
        } else {
            consoleLog("setActivityResultOk() -> 参数需要是个对象")
            println(Unit)
            return false
        }

    }

    /**
     * 回调式导航
     */
    fun startActivityForResult(param: Any?) {
        if (param is JSONObject) {
            val startActivityForResultData: JSONObject = param
            if (startActivityForResultData.has("linkUrl")) {
                // popAllPage is applied before requestCode is validated, so a call rejected at the
                // requestCode check below has already finished the other pages but skips
                // popThisPage.
                if (startActivityForResultData.has("popAllPage") && startActivityForResultData.getBoolean("popAllPage")) {
                    rebellionImp.finishAllEndActivity()
                }

                // requestData is passed on as raw text or null, not parsed into a map as in
                // appNavigateTo.
                val requestData = if (startActivityForResultData.has("requestData")) {
                    startActivityForResultData.getString("requestData")
                } else {
                    null
                }

                if (startActivityForResultData.has("requestCode")) {
                    // Here requestCode must be a JSON Int, so "1001" given as a string is
                    // rejected, while appNavigateTo accepts it through getInt.
                    if (startActivityForResultData.has("requestCode") && startActivityForResultData.get("requestCode") is Int) {
                        //activityForResult 的方式跳转(回调)
                        activityRequestCode =  startActivityForResultData.getInt("requestCode")
                        val linkUrl = startActivityForResultData.getString("linkUrl")
                        rebellionImp.goRebellionPage(
                            linkUrl,
                            requestData,
                            activityRequestCode
                        )
                    } else {
                        consoleLog("startActivityForResult() -> 参数类型错误 requestCode: 请求码 Int 1000~2000 不可重复使用")
                        println(Unit)
                        return@startActivityForResult
                    }
                } else {
                    val linkUrl = startActivityForResultData.getString("linkUrl")
                    // Without requestCode, -1000 is passed as the code and activityRequestCode is
                    // left unchanged.
                    rebellionImp.goRebellionPage(linkUrl, requestData, -1000)
                }
                // The current page is finished only after goRebellionPage has been called.
                if (startActivityForResultData.has("popThisPage") && startActivityForResultData.getBoolean(
                        "popThisPage"
                    )
                ) {
                    rebellionImp.activityFinish()
                }
            } else {
                consoleLog("startActivityForResult() -> 缺少参数 linkUrl: 跳转链接")
                println(Unit)
            }
        } else {
            consoleLog("startActivityForResult() -> 参数需要是个对象")
            println(Unit)
        }
    }

    companion object {
        private const val TAG: String = "NavigationBridgeModule"
    }
}

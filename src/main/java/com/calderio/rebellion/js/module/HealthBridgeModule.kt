/*
 * Takes health requests from JS, checks that params is a JSONObject with the required keys, and
 * passes the provider and optional dates to RebellionJsImp. Authorization and fetch results come
 * back asynchronously through lambdas and are sent to the JS handler named by callbackName.
 * Authorization results are packed into a JSON object first, while fetch results are passed on as
 * the string received. A sync needs only a provider and reports nothing back to JS.
 */
package com.calderio.rebellion.js.module

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import com.calderio.rebellion.model.HealthAuthResult

import org.json.JSONObject


/**
 * 健康中心相关 JS 桥接。
 *
 * JS 调用示例:
 * callHandler('requestHealthAuthorization', { provider: 'xiaomi', callbackName: '健康授权回调' });
 * callHandler('syncHealthData', { provider: 'xiaomi' });
 */
class HealthBridgeModule(
    view: BaseRebellionView,
    imp: RebellionJsImp
) : BridgeModule(view, imp) {

    /**
     * 请求健康数据授权。
     * provider 必传，callbackName 必传。
     */
    fun requestHealthAuthorization(params: Any?) {
        // Each failed check logs the same text to the JS console and to stdout, then
        // returns without calling any callback.
        if (params !is JSONObject) {
            consoleLog("requestHealthAuthorization() -> 参数需要是个对象".also { println(it) })
            return
        }
        if (!params.has("provider")) {
            consoleLog("requestHealthAuthorization() -> 缺少参数 provider".also { println(it) })
            return
        }
        if (!params.has("callbackName")) {
            consoleLog("requestHealthAuthorization() -> 缺少参数 callbackName".also { println(it) })
            return
        }
        // has() only proves the key exists; both values are then read as strings.
        val provider = params.getString("provider")
        val callbackName = params.getString("callbackName")
        rebellionImp.requestHealthAuthorization(provider) { result ->
            sendAuthResultCallback(callbackName, result)
        }
    }

    /**
     * 拉取指定 provider 的健康数据。
     * provider 必传，callbackName 必传；startDate / endDate 可选。
     */
    fun fetchHealthData(params: Any?) {
        if (params !is JSONObject) {
            consoleLog("fetchHealthData() -> 参数需要是个对象".also { println(it) })
            return
        }
        if (!params.has("provider")) {
            consoleLog("fetchHealthData() -> 缺少参数 provider".also { println(it) })
            return
        }
        if (!params.has("callbackName")) {
            consoleLog("fetchHealthData() -> 缺少参数 callbackName".also { println(it) })
            return
        }
        val provider = params.getString("provider")
        val callbackName = params.getString("callbackName")
        // Absent dates are passed to RebellionJsImp as null.
        val startDate = if (params.has("startDate")) params.getString("startDate") else null
        val endDate = if (params.has("endDate")) params.getString("endDate") else null
        // The result string is forwarded unchanged, so JS gets whatever format fetchHealthData
        // produces.
        rebellionImp.fetchHealthData(provider, startDate, endDate) { result ->
            sendCallbackMessage(callbackName, result)
        }
    }

    /**
     * 同步当前可用的健康指标到对应平台。
     */
    fun syncHealthData(params: Any?) {
        if (params !is JSONObject) {
            consoleLog("syncHealthData() -> 参数需要是个对象".also { println(it) })
            return
        }
        if (!params.has("provider")) {
            consoleLog("syncHealthData() -> 缺少参数 provider".also { println(it) })
            return
        }
        val provider = params.getString("provider")
        // Unlike the other two calls, no callbackName is read, so JS receives no result for a
        // sync.
        rebellionImp.syncHealthData(provider)
    }

    /**
     * Builds a payload such as {"provider":"xiaomi","granted":true}; the message key is added only
     * when result.message is non-null, so JS must treat it as optional.
     */
    private fun sendAuthResultCallback(callbackName: String, result: HealthAuthResult) {
        val payload = JSONObject().apply {
            put("provider", result.provider)
            put("granted", result.granted)
            result.message?.let { put("message", it) }
        }
        view.callHandler(callbackName, payload.toString())
    }

    /**
     * Delivers the message as the handler's single string argument.
     */
    private fun sendCallbackMessage(callbackName: String, message: String) {
        view.callHandler(callbackName, message)
    }
}

/*
 * Turns an RxJava stream of HttpGResult into plain callbacks, with an optional Hawk-backed
 * fallback cache. onNext logs the whole result as JSON, then calls onSuccess when isSuccess equals
 * 1 and onFail otherwise; onError maps the throwable to a numeric code from HttpGHandlerKt before
 * calling onError. With isTransparentCache set, each successful result is stored under apiName,
 * and after a failure or error the stored value, if any, is handed to onSuccess right after the
 * failure callback. Every callback is optional and is skipped when null.
 */
package com.calderio.food.http

import com.google.gson.JsonParseException
import com.calderio.basicres.utils.LogUtils
import com.orhanobut.hawk.Hawk
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException

/**
 * Callbacks are vars so the HttpGHandlerKt builders can attach them after subscribing.
 */
class HttpGHandler<T>(var onSuccess: ((T) -> Unit)?,
                      var onFail: ((String, String) -> Unit)?,
                      var onError: ((Int, String) -> Unit)?,
                      private val apiName: String? = null,
                      var isTransparentCache: Boolean = false) :
    Observer<HttpGResult<T>> {

    /**
     * apiName is the Hawk key, so handlers sharing a name share one cached value.
     */
    private fun getCachedData(): T? {
        return Hawk.get<T>(apiName)
    }

    private fun setCacheData(t: T?) {
        Hawk.put(apiName, t)
    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(httpResult: HttpGResult<T>) {
        if (apiName != null) {
            LogUtils.log(4, LogUtils.TAG, "$apiName RESULT: ${httpResult.toJson()}")
        } else {
            LogUtils.log(4, LogUtils.TAG, "RESULT: ${httpResult.toJson()}")
        }
        if (httpResult.isSuccess == 1) {
            onSuccess?.invoke(httpResult.result)
            if (isTransparentCache)
                setCacheData(httpResult.result)
        } else {
            // Both fields must be non-null to be passed through; otherwise code 0001 is reported.
            if (httpResult.errorCode != null && httpResult.errorMsg != null)
                onFail?.invoke(httpResult.errorCode, httpResult.errorMsg)
            else {
                onFail?.invoke("0001", "未知错误")
            }
            if (isTransparentCache)
                getCachedData()?.let { onSuccess?.invoke(it) }
        }
    }

    override fun onError(e: Throwable) {
        // ConnectException is a subclass of IOException, so its branch must stay above the
        // IOException one.
        when (e) {
            is HttpException -> {
                LogUtils.log(3, LogUtils.TAG, apiName + " " + "服务器错误 ${e.code()} ${e.message()}")
                onError?.invoke(HTTP_EXCEPTION, "服务器发生了错误")
            }
            is JsonParseException -> {
                LogUtils.log(3, LogUtils.TAG, apiName + " " + "数据解析错误")
                onError?.invoke(JSON_PARSE_EXCEPTION, "数据解析错误")
            }
            is ConnectException -> {
                LogUtils.log(3, LogUtils.TAG, apiName + " " + "SOCKET 错误")
                onError?.invoke(CONNECTION_EXCEPTION, "网络连接错误")
            }
            is IOException -> {
                LogUtils.log(3, LogUtils.TAG, apiName + " " + "IO错误")
                onError?.invoke(IO_EXCEPTION, "网络连接错误, 请检查网络连接")
            }
            else -> {
                LogUtils.log(3, LogUtils.TAG, apiName + " " + "未知错误")
                onError?.invoke(UNKNOWN_EXCEPTION, "网络错误")
            }
        }
        if (isTransparentCache)
            getCachedData()?.let { onSuccess?.invoke(it) }
        e.printStackTrace()
    }
}

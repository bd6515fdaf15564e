/*
 * Chains callbacks onto HttpGHandler: onSuccess or log on the Observable creates the handler and
 * subscribes at once, and the handler extensions then set further callbacks or caching and return
 * the same handler. log is the only entry that sets apiName, which also keys the cache.
 */
package com.calderio.food.http

import io.reactivex.Observable

fun <T> Observable<HttpGResult<T>>.onSuccess(onSuccess: (T) -> Unit): HttpGHandler<T> {
    val myObserver = HttpGHandler<T>(onSuccess, null, null)
    subscribe(myObserver)
    return myObserver
}

infix fun <T> HttpGHandler<T>.onFail(onFail: (String, String) -> Unit): HttpGHandler<T> {
    this.onFail = onFail
    return this
}

infix fun <T> HttpGHandler<T>.onError(onError: (Int, String) -> Unit): HttpGHandler<T> {
    this.onError = onError
    return this
}

infix fun <T> Observable<HttpGResult<T>>.log(string: String): HttpGHandler<T> {
    val myObserver = HttpGHandler<T>(null, null, null, string)
    subscribe(myObserver)
    return myObserver
}

fun <T> HttpGHandler<T>.onSuccess(onSuccess: (T) -> Unit): HttpGHandler<T> {
    this.onSuccess = onSuccess
    return this
}

fun <T> HttpGHandler<T>.onTransparentCache(): HttpGHandler<T> {
    this.isTransparentCache = true
    return this
}

/**
 * Codes given to the onError callback as its first argument.
 */
const val HTTP_EXCEPTION = 1
const val JSON_PARSE_EXCEPTION = 2
const val CONNECTION_EXCEPTION = 3
const val NO_NETWORK_EXCEPTION = 4
const val IO_EXCEPTION = 5
const val UNKNOWN_EXCEPTION = -1

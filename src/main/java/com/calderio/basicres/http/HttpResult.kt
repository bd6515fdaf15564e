package com.calderio.basicres.http

/**
 * The app server's answer: status 0 is success, any other status comes with msg saying why.
 */
class HttpResult<T> {
    @JvmField
    var status: Int = -1
    var msg: String? = null
    var data: T? = null

    val isOK: Boolean
        @JvmName("ok") get() = status == 0

    fun isOK(): Boolean = isOK
}

package com.calderio.basicres.http

import com.calderio.lazyfit.http.Meta

/**
 * The newer answer shape: the status travels in meta (code 0 is success, message says why not).
 */
class HttpResultV2<T> {
    var meta: Meta? = null
    var data: T? = null

    val msg: String?
        get() = meta?.message

    fun isOK(): Boolean = meta?.code == 0
}

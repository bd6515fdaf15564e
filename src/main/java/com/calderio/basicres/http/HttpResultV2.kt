package com.calderio.basicres.http

import com.calderio.face.models.ResultFace
import com.calderio.lazyfit.http.Meta

/**
 * The newer answer shape: the status travels in meta (code 0 is success, message says why not).
 */
class HttpResultV2<T> {
    var meta: Meta? = null
    var data: T? = null

    /** The face service's answers carry their own status (1 is success), error text and code, and a result. */
    var status: Int = 0
    var errorMsg: String? = null
    var errorCode: String? = null
    var result: ResultFace = ResultFace()

    val msg: String?
        get() = meta?.message

    fun isOK(): Boolean = meta?.code == 0
}

/*
 * Passes a uid to WebService.getUserSetFace; the result's payload type is Any.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService

suspend fun setFaceReq( uid: String): HttpResult<Any> {
    return WebService.instance.getUserSetFace(uid)
}

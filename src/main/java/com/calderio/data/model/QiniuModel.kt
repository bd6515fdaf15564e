/*
 * Passes a JSON string straight to QiniuService.api.getToken and returns the token response
 * Observable unchanged.
 */
package com.calderio.data.model

import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.QiniuResult
import com.calderio.data.service.QiniuService
import io.reactivex.Observable

object QiniuModel {
    fun getToken(json:String): Observable<HttpResult<QiniuResult>> {
        return QiniuService.api.getToken(json)
    }
}

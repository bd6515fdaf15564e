package com.calderio.data.model

import com.calderio.data.dto.EntryUrl
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.RecordUrl
import com.calderio.data.service.BodyService

import io.reactivex.Observable

/**
 * @describe:获取体测记录所以model
 */
object BodyModel {

    //获取体测地址
    fun getBodyUrl(json: String): Observable<HttpResult<RecordUrl>> =
            BodyService.api.getBodyUrl(json)


    //获取体测历史记录
    fun getBodyHistory(json: String): Observable<HttpResult<EntryUrl>> =
            BodyService.api.getBodyHistory(json)

}

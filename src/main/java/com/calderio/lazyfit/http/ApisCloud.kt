package com.calderio.lazyfit.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.models.home.AiEntranceInfo
import com.calderio.basicres.models.home.LzGameStatus
import unnamed.co
import unnamed.ig3
import unnamed.m93
import unnamed.ox3
import unnamed.ta2
import unnamed.yn1

/**
 * Served by the cloud Retrofit client, a different host from Apis.
 */
interface ApisCloud {

    @ig3("training/user/device/save")
    fun setAlias(@co params: ta2): m93<HttpResult<Any>>

    /**
     * Returns HttpResultClude, which judges success by meta.code rather than HttpResult.
     */
    @yn1("games/home/ly/entrance")
    fun initLzGameStatus(@ox3("uid") uid: String): m93<HttpResultClude<LzGameStatus>>

    /**
     * whiteType is fixed in the path, so callers cannot ask for another type.
     */
    @yn1("training/user/white?whiteType=5")
    fun getAIWhiteStatus(): m93<HttpResultV2<Any>>

    @yn1("aiwork/user/info")
    fun getAiInfo(): m93<HttpResult<AiEntranceInfo>>
}

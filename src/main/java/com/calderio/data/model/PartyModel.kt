/*
 * Forwards balance, red-packet and popup requests to PartyService.api and returns each Observable
 * unchanged. balanceForPay yields the same OrderResult type as OrderModel.getCourseOrder, while
 * insertBalanceOrder returns an untyped Any payload.
 */
package com.calderio.data.model

import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.PopupNumber
import com.calderio.data.dto.RedPacket
import com.calderio.data.service.PartyService

import io.reactivex.Observable

object PartyModel {
    fun insertBalanceOrder(json: String): Observable<HttpResult<Any>> {
        return PartyService.api.insertBalanceOrder(json)
    }

    fun balanceForPay(json: String): Observable<HttpResult<OrderResult>> {
        return PartyService.api.balanceForPay(json)
    }

    fun queryRedPacket(json: String): Observable<HttpResult<RedPacket>> {
        return PartyService.api.queryRedPacket(json)
    }

    fun checkPopUpwindows(json: String): Observable<HttpResult<PopupNumber>> {
        return PartyService.api.checkPopUpwindows(json)
    }
}

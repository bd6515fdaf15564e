/*
 * Forwards order requests to OrderService.api. Each method takes a caller-built JSON string and
 * returns the service's Observable unchanged, adding no state, threading or error handling.
 */
package com.calderio.data.model

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.OrderValidTime
import com.calderio.data.service.OrderService

import io.reactivex.Observable

object OrderModel {
    fun getTrialCourseOrderNumber(json: String): Observable<HttpResult<OrderNumberResult>> {
        return OrderService.api.getTrialCourseOrderNumber(json)
    }

    /**
     * Although it is named getCourseOrder here, it delegates to the service's getCourseForPay, so
     * trace the call under that name.
     */
    fun getCourseOrder(json: String): Observable<HttpResult<OrderResult>> {
        return OrderService.api.getCourseForPay(json)
    }

    fun cancelOrder(json: String): Observable<HttpResult<String>> {
        return OrderService.api.cancelOrder(json)

    }

    fun deleteOrder(json: String): Observable<HttpResult<String>> {
        return OrderService.api.deleteOrder(json)
    }

    /**
     * The trial, private and public order-number calls share the OrderNumberResult type, so only
     * the method chosen decides which service method gets the JSON.
     */
    fun getPrivateCourseOrderNumber(json: String): Observable<HttpResult<OrderNumberResult>> {
        return OrderService.api.getPrivateCourseOrderNumber(json)
    }

    fun getPublicCourseOrderNumber(json: String): Observable<HttpResult<OrderNumberResult>> {
        return OrderService.api.getPublicCourseOrderNumber(json)
    }

    fun getUserOrderList(json: String): Observable<HttpResult<ArrayResult<MyOrderBean>>> {
        return OrderService.api.getUserOrderList(json)
    }

    fun getOrderValidTime(json: String): Observable<HttpResult<ArrayList<OrderValidTime>>> {
        return OrderService.api.getOrderValidTime(json)
    }
}

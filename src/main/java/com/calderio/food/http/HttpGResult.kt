/*
 * Response envelope; HttpGHandler treats isSuccess equal to 1 as success.
 */
package com.calderio.food.http

data class HttpGResult<out T>(val isSuccess: Int, val errorCode: String?, val errorMsg: String?, val result: T)

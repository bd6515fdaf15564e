/*
 * Wraps a typed result with an integer isSuccess value, error code and message.
 */
package com.calderio.data.dto

data class HttpGResult<T>(val isSuccess: Int, val errorCode: String, val errorMsg: String, val result: T)

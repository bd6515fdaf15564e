/*
 * Holds a generic result with read-only isSuccess, errorCode and errorMsg fields, matching
 * HttpGResult's shape.
 */
package com.calderio.data.dto

data class HttpResult<T>(val isSuccess: Int, val errorCode: String, val errorMsg: String, val result: T)

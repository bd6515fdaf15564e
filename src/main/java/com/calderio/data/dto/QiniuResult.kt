/*
 * Wraps one required, non-null string key in an immutable value.
 */
package com.calderio.data.dto

data class QiniuResult(
    val key: String
)

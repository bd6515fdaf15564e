/*
 * Holds four read-only fields, none of them declared nullable, in one data class.
 */
package com.calderio.data.dto

data class GetSmsCodeResult (
        val product: String,
        val code: Int,
        val body: String,
        val key: String
)

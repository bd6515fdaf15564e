/*
 * Wraps a single mutable string value in a data class.
 */
package com.calderio.data.dto

data class JPushBeanNExtras(
        var androidExtrasKey:String
)

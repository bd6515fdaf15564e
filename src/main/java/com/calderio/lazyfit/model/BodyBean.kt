/*
 * Groups three nullable string fields, each passed explicitly, without defaults.
 */
package com.calderio.lazyfit.model

data class BodyBean(
    val company: String?,
    val deviceid: String?,
    val scanid: String?
)

/*
 * Mutable holder of update fields, in which only updateUrl may be null.
 */
package com.calderio.lazyfit.model

data class CheckAppData(
    var updateFlag: String,
    var updateUrl: String?,
    var priority: String,
    var updateContent: String,
    var version: String
)

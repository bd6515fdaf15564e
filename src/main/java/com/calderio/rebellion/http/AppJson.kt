/*
 * Mutable data class holding an app package's name, version, md5 and version flags.
 */
package com.calderio.rebellion.http

data class AppJson(
    var online_only: Boolean,
    var minRebellionVersion: Int,
    var name: String?,
    var md5: String?,
    var version: String?
)

/*
 * Data class wrapping one non-null string, reportUrl.
 */
package com.calderio.user.models

data class InBodyQRReportResult(
    val reportUrl: String
)

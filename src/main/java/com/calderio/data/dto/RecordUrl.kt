/*
 * Wraps one nullable recorde_url string, so readers must handle null.
 */
package com.calderio.data.dto

data class RecordUrl(
    val recorde_url: String?
)

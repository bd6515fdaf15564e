/*
 * Wraps one nullable URL string in the field recorde_url.
 */
package com.calderio.home.models

data class RecordUrl(
    val recorde_url: String?
)

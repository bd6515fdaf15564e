/*
 * Carries a single nullable recorde_url string that has no default value.
 */
package com.calderio.lazyfit.model

data class RecordUrl(
    val recorde_url: String?
)

/*
 * Immutable record of one health provider's authorization outcome and optional message.
 */
package com.calderio.rebellion.model

data class HealthAuthResult(
    val provider: String,
    val granted: Boolean,
    val message: String? = null
)

/*
 * Wraps an optional AiConfig that defaults to null when omitted.
 */
package com.calderio.lazyfit.model

data class AiUserInfo(
    val config: AiConfig? = null
)

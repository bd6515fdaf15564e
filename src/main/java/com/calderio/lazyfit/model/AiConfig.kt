/*
 * Holds an optional AI name that defaults to null when omitted.
 */
package com.calderio.lazyfit.model

data class AiConfig(
    val aiName: String? = null
)

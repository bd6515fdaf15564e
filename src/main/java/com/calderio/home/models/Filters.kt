package com.calderio.home.models

/**
 * Only periods is var, so it can be replaced after construction.
 */
data class Filters(
    val catelogs: List<CateLog>,
    val studios: List<StudioLog>,
    var periods:List<Period>
)

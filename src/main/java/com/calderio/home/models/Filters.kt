/*
 * Holds category, studio and period lists; only periods can be reassigned.
 */
package com.calderio.home.models

data class Filters(
    val catelogs: MutableList<CateLog>,
    val studios: MutableList<StudioLog>,
    var periods:List<Period>
)

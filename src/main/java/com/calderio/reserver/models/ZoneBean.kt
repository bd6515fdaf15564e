/*
 * Groups studios under one county, with its id, name and a count.
 */
package com.calderio.reserver.models

data class ZoneBean(
    val countyId: String,
    val countyName: String,
    val studios: List<StudioBean>,
    val count: Int
)

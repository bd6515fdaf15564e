/*
 * Immutable alert payload of title, body and an integer status; none nullable.
 */
package com.calderio.reserver.models

data class ReserveTimeData(
    val alterBody: String,
    val alterStatus: Int,
    val alterTitle: String
)

/*
 * Wraps one nullable url string; callers must handle its absence.
 */
package com.calderio.data.dto

data class RedPacket(
    val url:String?
)

/*
 * One entry pairing a course type name with its count and type.
 */
package com.calderio.reserver.models

data class TopShow(
    val cid: Any,
    val count: Int,
    val courseTypeName: String,
    val type: Int
)

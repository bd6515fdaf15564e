/*
 * Immutable entry with a sequence number, an optional type code and a required type name.
 */
package com.calderio.reserver.models

data class FilterCodeListBean(
    val seqNo: Int,
    val typeCode: String?,
    val typeName: String
)

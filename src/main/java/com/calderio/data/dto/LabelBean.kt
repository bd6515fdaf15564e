/*
 * Immutable data holder of three required fields and one nullable typeName.
 */
package com.calderio.data.dto

data class LabelBean(
    val seqNO: Int,
    val typeName: String?,
    val id: Int,
    val typeCode: String
)

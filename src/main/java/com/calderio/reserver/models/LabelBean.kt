/*
 * Immutable type entry where only typeName is nullable, unlike FilterCodeListBean, where typeCode
 * is.
 */
package com.calderio.reserver.models

data class LabelBean(
    val seqNO: Int,
    val typeName: String?,
    val id: Int,
    val typeCode: String
)

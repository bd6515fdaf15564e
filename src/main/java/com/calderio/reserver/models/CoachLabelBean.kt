/*
 * Immutable value holder for one label entry; equality compares all seven fields.
 */
package com.calderio.reserver.models

data class CoachLabelBean(
    val subid: String,
    val typeCode: String,
    val typeName: String,
    val seqNo: Int,
    val description: String,
    val value: String,
    val dictCode: String
)

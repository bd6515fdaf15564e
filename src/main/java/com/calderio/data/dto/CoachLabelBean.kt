/*
 * Immutable data class whose generated equals and hashCode compare all seven fields.
 */
package com.calderio.data.dto

data class CoachLabelBean(val subid: String, val typeCode: String,
                          val typeName: String, val seqNo: Int, val description: String,
                          val value: String, val dictCode: String)

/*
 * Immutable label with a count, a code and a name, all non-null.
 */
package com.calderio.reserver.models

data class Label(
    val counts: Int,
    val labelCode: String,
    val labelName: String
)

/*
 * Holds an immutable count, code and name for one label.
 */
package com.calderio.home.models

data class Label(
    val counts: Int,
    val labelCode: String,
    val labelName: String
)

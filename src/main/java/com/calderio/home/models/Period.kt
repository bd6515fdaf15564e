/*
 * Pairs a numeric id with a period name.
 */
package com.calderio.home.models

data class Period(
    val id: Int,
    val periodName: String
)

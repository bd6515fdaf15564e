/*
 * Holds one city's code, display name and integer status as a value type.
 */
package com.calderio.basicres.models.home

data class City(
    val code: String,
    val name: String,
    val status: Int
)

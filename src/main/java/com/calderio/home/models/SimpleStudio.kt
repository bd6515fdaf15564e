/*
 * Immutable studio record with id, name, address and two coordinate pairs held as Doubles.
 */
package com.calderio.home.models

data class SimpleStudio(
        val id: Int,
        val latitude: Double,
        val latitude_qq: Double,
        val longitude: Double,
        val longitude_qq: Double,
        val studioAddress: String,
        val studioName: String
)

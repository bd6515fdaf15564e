/*
 * Holds one photo; every field is required and non-null.
 */
package com.calderio.reserver.models

data class StudioPhoto(
    val meta: String,
    val name: String,
    val id: Int,
    val url: String
)

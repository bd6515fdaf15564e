/*
 * Holds one studio photo with every field nullable; a missing id defaults to -1.
 */
package com.calderio.reserver.models

data class StudioPhotoListItem(
    val meta: String? = "",
    val name: String? = "",
    val id: Int? = -1,
    val url: String? = ""
)

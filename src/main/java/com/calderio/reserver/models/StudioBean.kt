/*
 * Holds one studio's details; every argument except the photo list has a default, mostly an empty
 * string.
 */
package com.calderio.reserver.models

data class StudioBean(
    val area: String? = "",
    val address: String? = "",
    val distance: String? = "",
    val studioPhotoList: List<StudioPhotoListItem>?,
    val studioName: String? = "",
    val latitude: String? = "",
    val closeTime: String? = "",
    val telephone: String? = "",
    val id: Int = 0,
    val featureImage: String? = "",
    val openTime: String? = "",
    val longitude: String? = "",
    val countyId: Long = 0,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var isSelected:Boolean = false
}

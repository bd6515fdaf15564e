/*
 * Full studio record with photos, hours, contact details and coordinates held as Strings; distance
 * and disablePic may be null, and every other field is required.
 */
package com.calderio.home.models

data class Studio(
        val area: String,
        val address: String,
        val distance: String?,
        val studioPhotoList: List<StudioPhoto>,
        val studioName: String,
        val latitude: String,
        val latitudeQQ: String,
        val closeTime: String,
        val telephone: String,
        val id: Int,
        val featureImage: String,
        val disablePic: String?,
        val openTime: String,
        val longitude: String,
        val longitudeQQ: String,
        val countyId: Long,
        val introduction: String,
        val lazyStudio: Int,
        val simpleName: String,
        val guideUrl: String,
        val classStartTimeText: String,
        val businessStatus: Int
) {
    /**
     * Prints only the name, so logs leave out the photo list and every other field.
     */
    override fun toString(): String {
        return "Studio(studioName='$studioName')"
    }
}

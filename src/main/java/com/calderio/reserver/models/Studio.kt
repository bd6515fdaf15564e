/*
 * Describes one studio's location, contact details, hours, photos and status as read-only,
 * non-null values.
 */
package com.calderio.reserver.models

/**
 * Coordinates, distance and times are strings, so callers must parse them before doing arithmetic;
 * equality covers all sixteen fields, including the photo list.
 */
data class Studio(val area: String,
                  val address: String,
                  val distance: String,
                  val studioPhotoList: List<StudioPhoto>,
                  val studioName: String,
                  val latitude: String,
                  val closeTime: String,
                  val telephone: String,
                  val id: Int,
                  val featureImage: String,
                  val openTime: String,
                  val longitude: String,
                  val countyId: Long,
                  val introduction: String,
                  val lazyStudio: Int,
                  val businessStatus: Int) {
}

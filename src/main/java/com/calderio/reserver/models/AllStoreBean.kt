/*
 * Read-only pairing of CountyBean labels with StudioBean entries for one city.
 */
package com.calderio.reserver.models

class AllStoreBean(
    val labelList: List<CountyBean>,
    val studioList: List<StudioBean>,
    val cityName: String?,
    val cityId: Long
) {
}

/*
 * Holds one studio's names, addresses, images, and opening and closing times.
 */
package com.calderio.reserver.models

data class TodayWorkStudio(
    val address: String,
    val closeTime: String,
    val featureImage: String,
    val headPhoto: String,
    val id: Int,
    val openTime: String,
    val studioAddress: String,
    val studioName: String
)

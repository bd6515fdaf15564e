/*
 * Immutable activity entry in which only linkMiniAppId may be null; every other property is
 * required.
 */
package com.calderio.reserver.models

data class HotActivityData(
    val activityId: Int,
    val linkMiniAppId: String?,
    val id: Int,
    val title: String,
    val imageUrl: String,
    val linkType: Int,
    val linkAppId: String,
    val path: String
)

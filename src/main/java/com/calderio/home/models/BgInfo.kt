/*
 * Holds background media as an image URL and a video URL, either of which may be null.
 */
package com.calderio.home.models

data class BgInfo(
    val imageUrl: String?,
    val videoUrl: String?
)

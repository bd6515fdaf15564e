/*
 * Immutable record; the data class supplies equality, copy and toString.
 */
package com.calderio.data.dto

/**
 * Only targetUsers and classLabels may be null; every other field is required.
 */
data class PublicCourseDetail(
    val classMinute: Int,
    val buyNumber: Int,
    val studioName: String,
    val description: String,
    val bgImage: String,
    val isAttention: Int,
    val studioVenuesName: String,
    val attention: Int,
    val shareIt: Int,
    val id: Int,
    val imageTitle: String,
    val title: String,
    val targetUsers: String?,
    val classLabels: String?
)

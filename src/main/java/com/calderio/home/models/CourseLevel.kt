/*
 * Pairs a course level label with its background and text colours.
 */
package com.calderio.home.models

data class CourseLevel(
    val level: String?,
    val levelBgColor: String?,
    val levelTextColor: String?
)

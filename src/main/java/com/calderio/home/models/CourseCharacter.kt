/*
 * Describes one course feature: an icon id or image, plus a title and text.
 */
package com.calderio.home.models

data class CourseCharacter(
    val iconId: Int?,
    val imgUrl: String?,
    val title: String?,
    val content: String?
)

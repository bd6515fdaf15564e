/*
 * Pairs a nullable course id with that course's page content held as a raw JSON string.
 */
package com.calderio.home.models

data class ActPageLab(
    val courseId: Int?,
    val pageJson: String?
)

/*
 * Immutable data holder for a timed entry with uid, ids and start and end strings.
 */
package com.calderio.data.dto

data class CutSchoolCourseList(
    val uid: Long,
    val classCourseId: Int,
    val startTime: String,
    val id: Long,
    val endTime: String
)

/*
 * Immutable holder whose nullable fields may be absent, so callers must null-check them; the list
 * holds EngineCourseDetailListVOS entries.
 */
package com.calderio.reserver.models

data class EngineCourseDetailVO (
        val equityId: String,
        val enId: Long,
        val pageName: String?,
        val status: Int?,
        val engineCourseDetailListVOS: List<EngineCourseDetailListVOS>?
)

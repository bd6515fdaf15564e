/*
 * Pairs a tab's display label with the course type it selects.
 */
package com.calderio.reserver.models

data class CourseTab(
        val tabName: String,
        val courseType: Int
)

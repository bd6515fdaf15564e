/*
 * Bundles two integer counts with a single PublicCourseDetail stored in courseMap.
 */
package com.calderio.data.dto

data class CourseDetailBean(
    val courseCount:Int,
    val count:Int,
    val courseMap:PublicCourseDetail
)

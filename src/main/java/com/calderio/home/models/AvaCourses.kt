/*
 * Bundles the list of available courses with flags for group and small courses and the top-show
 * entries.
 */
package com.calderio.home.models

data class AvaCourses(
    val avaCourses: List<AvaCourse>,
    val hasGroupCourse: Boolean,
    val hasSmallCourse: Boolean,
    val topShow: List<TopShow>
)

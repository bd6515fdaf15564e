/*
 * Groups one day's course rows with a free-day flag and a notice text.
 */
package com.calderio.home.models

data class DayCourseGroup(
    var courseList: List<CourseWeekListBean>,
    var todayIsFree: Boolean = false,
    val notice: String = "",
    var isIncludeUnreserved: Boolean=true//是否有未预约课程
)

/*
 * Wraps the notice for the group course list page.
 */
package com.calderio.home.models

data class Notice(
    val groupCourseListPageNotice: GroupCourseListPageNotice
)

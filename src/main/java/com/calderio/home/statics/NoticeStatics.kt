/*
 * Holds the group course list page notice in process memory.
 */
package com.calderio.home.statics

import com.calderio.home.models.GroupCourseListPageNotice

object NoticeStatics {
    var groupCourseListPageNotice: GroupCourseListPageNotice? = null
}

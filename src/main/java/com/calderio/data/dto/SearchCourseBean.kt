/*
 * Plain data holder for one course search hit; start and end times may be null.
 */
package com.calderio.data.dto

data class SearchCourseBean(
        var image: String,
        var descriptionSmall: String,
        var courseTempletType: Int,
        var id: Long,
        var title: String,
        var courseStartTime: String?,
        var courseEndTime: String?
)

/*
 * Notice text and show dates for the group course list page.
 */
package com.calderio.home.models

import com.google.gson.annotations.SerializedName

data class GroupCourseListPageNotice(
    val defaultNotice:String,
    @JvmField @SerializedName("newNoticeShowDate") val publishDate : List<String>,
    @JvmField @SerializedName("newNotice") val publishNotice : String,
    val publishTime : String
)

/*
 * Immutable value holder of two Int ids and two Strings, compared by value.
 */
package com.calderio.data.dto

data class ChangeCourseBean(
    val id: Int,
    val scheduleId: Int,
    val changeUser: String,
    val content: String
)

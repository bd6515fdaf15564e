/*
 * Groups two read-only lists, one of PublicCourseBean entries and one of PrivateCourseBean
 * entries.
 */
package com.calderio.data.dto

data class BoughtCourseResult(val courseListAll: List<PublicCourseBean>, val courseOrderList: List<PrivateCourseBean>)

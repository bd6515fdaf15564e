/*
 * Groups a mutable list of CoachBean and a mutable list of SearchCourseBean into one search
 * result.
 */
package com.calderio.data.dto

data class HomeSearchResult (var sysCoachList: ArrayList<CoachBean>, var courseList: ArrayList<SearchCourseBean>)

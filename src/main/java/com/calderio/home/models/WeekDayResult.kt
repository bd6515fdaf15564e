/*
 * Groups three nullable results; any may be absent, so readers must null-check each.
 */
package com.calderio.home.models

data class WeekDayResult(val courses: List<Course>?,
                         val studio: SimpleStudio?,
                         val jumpContent: JumpContent?)

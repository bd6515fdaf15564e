/*
 * Pairs coach initial time options with course dates, both mutable lists.
 */
package com.calderio.reserver.models

data class ReserveTimeResult(
    var coachInitData: ArrayList<ReserveTimeBean>,
    var coachCourseDate: ArrayList<CourseDateBean>
)

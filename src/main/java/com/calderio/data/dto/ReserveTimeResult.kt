/*
 * Pairs the list of start-time options with seven days of coach course dates.
 */
package com.calderio.data.dto

data class ReserveTimeResult(
        /**
         * 运动开始时间列表
         */
        var coachInitData: ArrayList<ReserveTimeBean>,
        /**
         *  7天教练课程信息
         */
        var coachCourseDate: ArrayList<CourseDateBean>
)

/*
 * Bundles the reservation outcome code, the course lists and the per-day reservation entries into
 * one result.
 */
package com.calderio.data.dto

data class ReservationResultGroup(
        /**
         * 预约是否成功 0成功1不成功
         */
        val errorCode: String,

        /**
         * 阶梯课对象
         */
        val boughtCourseList: ReverseCourseResult,

        /**
         *
         * 未来7天预约信息
         */

        val weekday: ArrayList<DateDayReservation>
)

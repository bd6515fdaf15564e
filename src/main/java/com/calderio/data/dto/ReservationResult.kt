/*
 * Carries the identifier of the schedule created by a reservation.
 */
package com.calderio.data.dto

data class ReservationResult(
        /**
         * 预约成功课程ID
         */
        val newScheduleId: Long
)

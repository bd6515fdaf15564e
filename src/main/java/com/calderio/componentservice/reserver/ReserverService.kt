/*
 * Declares the reservation module's entry points. Most take no arguments and return a String,
 * while toModifyReserver(reserverId) and toAppointmentRecord act directly and return nothing.
 * Getters supply the room verification info, the schedule id, the user list, and a SmallCourse
 * built from a CoachPreOrder that may be null.
 */
package com.calderio.componentservice.reserver

import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.componentservice.onlineclassroom.UserList
import com.calderio.home.models.CoachPreOrder

import java.util.ArrayList

interface ReserverService {
    fun toReserveExperienceCourse(): String

    fun getRoomVerifyInfo():RoomVerifyInfo

    //修改预约
    fun toModifyReserver(): String

    /**
     * This overload takes a reserverId and returns nothing, unlike the no-argument version, which
     * returns a String.
     */
    fun toModifyReserver(reserverId: String)

    fun toCustomizedCoach(): String

    fun toChooseCustomizedCoach(): String

    fun toChooseExperienceCoach(): String

    fun toSelectSeat(): String

    fun toReserverSuccess(): String
    fun toReserverSuccessSpecial(): String
    fun getSmallCourse(preOrder: CoachPreOrder?): SmallCourse

    fun toReserverDetail(): String

    fun toReserverGroupDance(): String

    fun toReserverSetCourse(): String
    fun toShowAllReserverCourse(): String
    fun toGuideReserveCourse(): String

    fun toReserverPrivateCourse(): String

    fun getScheduleId(): Int

    fun toAppointmentRecord()

    /**
     * The payment result for orderNo arrives through onResult rather than as a return value.
     */
    fun getOrderPayResult(orderNo: String, onResult: (String) -> Unit)

    fun getUserList(): ArrayList<UserList>
}

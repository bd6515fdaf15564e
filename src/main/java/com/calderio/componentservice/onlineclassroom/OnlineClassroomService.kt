package com.calderio.componentservice.onlineclassroom

/**
 * 线上课堂
 */
interface OnlineClassroomService {


    /**
     * 打开线上课堂或者异卧页面或者跳转页面
     */
    fun routingToCheckANV(scheduleId: Int,
                          coachId: Int,
                          courseName: String,
                          realStartTime: String,
                          courseType: Int,
                          roomVerifyInfo: RoomVerifyInfo?,
                          classId: Int,
                          coachMobile: String?)

    /**
     * 判断记住用户选择是进入异卧线上课堂
     */
    fun judgeIsToClassroom(scheduleId: Int): Boolean

    /**
     * 选择线上课堂或者异卧
     */
    fun routingToOnlineClassroom(scheduleId: Int,
                          courseName: String,
                          realStartTime: String,
                          coachId: Int,
                          courseType: Int,
                          classId: Int)


    /**
     * 打开线上课堂
     */
    fun toOnlineClassroom(scheduleId: Int,
                          coachId: Int,
                          courseName: String,
                          realStartTime: String,
                          courseType: Int,
                          classId: Int,
                          coachMobile: String?)

}

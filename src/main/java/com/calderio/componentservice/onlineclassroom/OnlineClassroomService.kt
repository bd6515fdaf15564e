package com.calderio.componentservice.onlineclassroom

/**
 * 线上课堂
 */
interface OnlineClassroomService {


    /**
     * 打开线上课堂或者异卧页面或者跳转页面
     */
    fun routingToCheckANV(coachId: Int,
                          courseId: Int,
                          roomId: String,
                          userId: String,
                          status: Int,
                          roomVerifyInfo: RoomVerifyInfo?,
                          type: Int,
                          url: String?)

    /**
     * 判断记住用户选择是进入异卧线上课堂
     */
    fun judgeIsToClassroom(courseId: Int): Boolean

    /**
     * 选择线上课堂或者异卧
     */
    fun routingToOnlineClassroom(coachId: Int,
                          roomId: String,
                          userId: String,
                          status: Int,
                          pushType: Int,
                          courseId: Int)


    /**
     * 打开线上课堂
     */
    fun toOnlineClassroom(coachId: Int,
                          courseId: Int,
                          roomId: String,
                          userId: String,
                          status: Int,
                          modelType: Int,
                          url: String?)

}

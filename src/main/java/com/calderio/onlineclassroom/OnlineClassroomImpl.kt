/*
 * Implements the classroom service by navigating with ARouter to one of two route paths, passing
 * course details as extras. toOnlineClassroom picks the target through judgeIsToClassroom. That
 * method reads a cached check result from Hawk and matches it against the current user and
 * schedule. A passed check goes straight to the classroom, and anything else goes to the check
 * screen first.
 */
package com.calderio.onlineclassroom

import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.OnlineClassroomService
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.orhanobut.hawk.Hawk
import com.alibaba.android.arouter.launcher.ARouter

class OnlineClassroomImpl : OnlineClassroomService {
    override fun routingToCheckANV(scheduleId: Int, coachId: Int, courseName: String, realStartTime: String, courseType: Int, roomVerifyInfo: RoomVerifyInfo?, classId: Int, coachMobile: String?) {
        // Both routes pass the same extras, except that only the check screen receives
        // roomVerifyInfo and coachMobile.
        ARouter.getInstance().build("/onlineClassroom/checkANV")
                .withInt("coachId", coachId)
                .withInt("scheduleId", scheduleId)
                .withString("courseName", courseName)
                .withString("realStartTime", realStartTime)
                .withInt("courseType", courseType)
                .withInt("classId", classId)
                .withParcelable("roomVerifyInfo", roomVerifyInfo)
                .withString("coachMobile", coachMobile)
                .navigation()
    }

    override fun routingToOnlineClassroom(scheduleId: Int, courseName: String, realStartTime: String, coachId: Int, courseType: Int, classId: Int) {
        ARouter.getInstance().build("/onlineClassroom/onlineClassroomActivity")
                .withString("courseName", courseName)
                .withString("realStartTime", realStartTime)
                .withInt("scheduleId", scheduleId)
                .withInt("coachId", coachId)
                .withInt("courseType", courseType)
                .withInt("classId", classId).navigation()
    }

    override fun toOnlineClassroom(scheduleId: Int,
                                   coachId: Int,
                                   courseName: String,
                                   realStartTime: String,
                                   courseType: Int,
                                   classId: Int,
                                   coachMobile: String?) {
        if (judgeIsToClassroom(scheduleId)) {
            routingToOnlineClassroom(scheduleId, courseName, realStartTime, coachId, courseType, classId)
        } else {
            // No RoomVerifyInfo is available on this path, so the check screen receives a null
            // extra.
            routingToCheckANV(scheduleId, coachId, courseName, realStartTime, courseType, null, classId, coachMobile)
        }

    }

    override fun judgeIsToClassroom(scheduleId: Int): Boolean {
        // The cache must be a HashMap holding String values. Any other stored type, a missing key
        // or a non-String value becomes null and leads to false.
        val hashMap = Hawk.get<Any>("assistantTestResult") as? HashMap<String, Any>
        val userId = ServiceFactory.get().authService.getUserId()
        if (hashMap != null) {
            val uid = hashMap["uid"] as? String
            val scheduleIdCache = hashMap["scheduleId"] as? String
            val checkResult = hashMap["checkResult"] as? String
            // Example: a cache of uid "42", scheduleId "7" and checkResult "1" returns true only
            // for user "42" opening schedule 7. Schedule 8 or a checkResult of "0" returns false.
            if (!uid.isNullOrEmpty() && userId == uid && !scheduleIdCache.isNullOrEmpty() && scheduleIdCache == scheduleId.toString() && !checkResult.isNullOrEmpty() && checkResult == "1") {
                return true
            }
        }
        return false
    }
}

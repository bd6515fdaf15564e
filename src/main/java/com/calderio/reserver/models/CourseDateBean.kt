/*
 * Mutable record of one scheduled course date that links several ids to a course, stores start,
 * creation and alteration times as strings and keeps type and status codes as integers. Every
 * field can be set and starts at zero or null.
 */
package com.calderio.reserver.models

class CourseDateBean {
    var id: Long = 0
    var uid: Long = 0
    var cid: Long = 0
    var courseId: Long = 0
    var startTime: String? = null
    var courseType = 0
    var courseStatus = 0
    /**
     * These fields are typed Any?, so readers must check the runtime type before using a value;
     * each stays null unless assigned.
     */
    var courseCount: Any? = null
    var remainingCourse: Any? = null
    var createTime: String? = null
    var coachDateType: Any? =null
    var type: Any? =null
    var courseTypeId: Any? =null
    var title: Any? =null
    var studioName: Any? =null
    var realityName: Any? =null
    var defaultImage: Any? =null
    var attendClass: Any? =null
    var studioAddress: Any? =null
    var petName: String? = null
    var alterStartDate: String? = null
    var alterEndDate: String? = null
    var courseStartTime: String? = null
    var courseEndTime: String? = null

    /**
     * Prints every field, including the Any? ones through their own toString.
     */
    override fun toString(): String {
        return "CourseDateBean(id=$id, uid=$uid, cid=$cid, courseId=$courseId, startTime=$startTime, courseType=$courseType, courseStatus=$courseStatus, courseCount=$courseCount, remainingCourse=$remainingCourse, createTime=$createTime, coachDateType=$coachDateType, type=$type, courseTypeId=$courseTypeId, title=$title, studioName=$studioName, realityName=$realityName, defaultImage=$defaultImage, attendClass=$attendClass, studioAddress=$studioAddress, petName=$petName, alterStartDate=$alterStartDate, alterEndDate=$alterEndDate, courseStartTime=$courseStartTime, courseEndTime=$courseEndTime)"
    }
}

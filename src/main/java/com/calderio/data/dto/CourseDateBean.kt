/*
 * Mutable record whose fields are set one by one after construction; numeric fields start at 0 and
 * the rest at null, and only toString is overridden, so equals still compares references.
 */
package com.calderio.data.dto

class CourseDateBean {

    /**
     * Numeric ids default to 0 rather than null, so an id of 0 cannot be told apart from one never
     * set.
     */
    var id: Long = 0
    var uid: Long = 0
    var cid: Long = 0
    var courseId: Long = 0
    var startTime: String? = null
    var courseType: Int = 0
    var courseStatus: Int = 0
    /**
     * Fields typed Any? carry no fixed type, so callers must check or cast before using them.
     */
    var courseCount: Any? = null
    var remainingCourse: Any? = null
    var createTime: String? = null
    var coachDateType: Any? = null
    var type: Any? = null
    var courseTypeId: Any? = null
    var title: Any? = null
    var studioName: Any? = null
    var realityName: Any? = null
    var defaultImage: Any? = null
    var attendClass: Any? = null
    var studioAddress: Any? = null
    var petName: String? = null
    var alterStartDate: String? = null
    var alterEndDate: String? = null
    var courseStartTime: String? = null
    var courseEndTime: String? = null
    var endTime: String? = null

    /**
     * Builds the debug text with string templates, so unset nullable fields print as the text
     * null.
     */
    override fun toString(): String {
        return "CourseDateBean(id=$id, uid=$uid, cid=$cid, courseId=$courseId, startTime=$startTime, courseType=$courseType, courseStatus=$courseStatus, courseCount=$courseCount, remainingCourse=$remainingCourse, createTime=$createTime, coachDateType=$coachDateType, type=$type, courseTypeId=$courseTypeId, title=$title, studioName=$studioName, realityName=$realityName, defaultImage=$defaultImage, attendClass=$attendClass, studioAddress=$studioAddress, petName=$petName, alterStartDate=$alterStartDate, alterEndDate=$alterEndDate, courseStartTime=$courseStartTime, courseEndTime=$courseEndTime)"
    }
}

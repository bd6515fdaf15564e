/*
 * Holds one course record (times, order, coach, studio, rating, user and activity lists) as
 * mutable properties and lets Android pass it between components as a Parcelable. The parcel
 * constructor reads values in the order writeToParcel writes them, so the two bodies must be
 * edited together: inserting, removing or reordering a field on one side shifts every later read
 * onto the wrong bytes. CREATOR, looked up by the framework as a static field, calls that
 * constructor to rebuild instances, and newArray supplies null-filled arrays. Built with the
 * no-argument constructor, properties start as null, zero, false or empty lists.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable
import com.calderio.componentservice.onlineclassroom.ActivityList
import com.calderio.componentservice.onlineclassroom.UserList

class CourseHistoryBean constructor() : Parcelable{
    var courseStartTime: String? = null
    var courseEndTime: String? = null
    var courseType: Int = 0
    var orderId: Int = 0
    var studioName: String? = null
    var sex: Int = 0
    var orderStatus: Int = 0
    var manyCoachName: String? = null
    var courseOrderName: String? = null
    var petName: String? = null
    var courseCount: Int = 0
    var remainingCourse: Int = 0
    var realityName: String? = null
    var courseStatus: Int = 0
    var starRating: Int = 0
    var scheduleId: Long = 0
    var cid: Long = 0
    var name: String? = null
    var seatName: String? = null
    var alterStartDate: String? = null
    var alterEndDate: String? = null
    var startEndTime: String? = null
    var dateDesc: String? = null
    var location: String? = null
    var bgImage: String? = null
    var week: String? = null
    var now: String? = null
    var remainTime: String? = null
    var isOtherData: Int = 0
    var appId: String? = null
    var path: String? = null
    var trainingEvaluatePage: String? = null
    var courseDesc: String? = null
    var title: String? = null
    var endTime: String? = null
    //真实开课时间和结束时间
    var realStartTime: String? = null
    var realEndTime:String? = null
    var timeRemaining: String? = null
    var reportUrl: String? = null
    /**
     * These start as empty lists rather than null, so callers can iterate them without checks.
     */
    var userList: ArrayList<UserList> = arrayListOf()
    var activityList:ArrayList<ActivityList> = arrayListOf()
    var canShare: Int = 0
    var classId: Int = 0
    var startTime: String? = null
    var flag: Boolean? = false
    var videoCourseStatus: Int = 0
    var coachMobile: String? = null
    /**
     * Rebuilds an instance from data produced by writeToParcel. Each read consumes the next value
     * in the parcel, so reading a String where an Int was written misaligns all later fields
     * instead of failing at that line.
     */
    constructor(parcel: Parcel) : this() {
        courseStartTime = parcel.readString()
        courseEndTime = parcel.readString()
        courseType = parcel.readInt()
        orderId = parcel.readInt()
        studioName = parcel.readString()
        sex = parcel.readInt()
        orderStatus = parcel.readInt()
        manyCoachName = parcel.readString()
        courseOrderName = parcel.readString()
        petName = parcel.readString()
        courseCount = parcel.readInt()
        remainingCourse = parcel.readInt()
        realityName = parcel.readString()
        courseStatus = parcel.readInt()
        starRating = parcel.readInt()
        scheduleId = parcel.readLong()
        cid = parcel.readLong()
        name = parcel.readString()
        seatName = parcel.readString()
        alterStartDate = parcel.readString()
        alterEndDate = parcel.readString()
        startEndTime = parcel.readString()
        dateDesc = parcel.readString()
        bgImage = parcel.readString()
        week = parcel.readString()
        now = parcel.readString()
        remainTime = parcel.readString()
        isOtherData = parcel.readInt()
        appId = parcel.readString()
        path = parcel.readString()
        trainingEvaluatePage = parcel.readString()
        courseDesc = parcel.readString()
        title = parcel.readString()
        endTime = parcel.readString()
        realStartTime = parcel.readString()
        realEndTime = parcel.readString()
        timeRemaining = parcel.readString()
        reportUrl = parcel.readString()
        // createTypedArrayList returns null when the writer stored a null-list marker, and the !!
        // then throws NullPointerException. Lists written by this class are non-null, so its own
        // output always yields a list.
        userList = parcel.createTypedArrayList(UserList.CREATOR)!!
        activityList = parcel.createTypedArrayList(ActivityList.CREATOR)!!
        canShare = parcel.readInt()
        classId = parcel.readInt()
        // readValue uses the type tag that writeValue stored, so a null flag comes back as null
        // rather than false.
        flag = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        coachMobile = parcel.readString()
    }

    /**
     * Reports only week, so log output shows none of the other properties.
     */
    override fun toString(): String {
        return "CourseHistoryBean(week=$week)"
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, and the parcel constructor must read the same types
     * in the same sequence. flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseStartTime)
        parcel.writeString(courseEndTime)
        parcel.writeInt(courseType)
        parcel.writeInt(orderId)
        parcel.writeString(studioName)
        parcel.writeInt(sex)
        parcel.writeInt(orderStatus)
        parcel.writeString(manyCoachName)
        parcel.writeString(courseOrderName)
        parcel.writeString(petName)
        parcel.writeInt(courseCount)
        parcel.writeInt(remainingCourse)
        parcel.writeString(realityName)
        parcel.writeInt(courseStatus)
        parcel.writeInt(starRating)
        parcel.writeLong(scheduleId)
        parcel.writeLong(cid)
        parcel.writeString(name)
        parcel.writeString(seatName)
        parcel.writeString(alterStartDate)
        parcel.writeString(alterEndDate)
        parcel.writeString(startEndTime)
        parcel.writeString(dateDesc)
        parcel.writeString(bgImage)
        parcel.writeString(week)
        parcel.writeString(now)
        parcel.writeString(remainTime)
        parcel.writeInt(isOtherData)
        parcel.writeString(appId)
        parcel.writeString(path)
        parcel.writeString(trainingEvaluatePage)
        parcel.writeString(courseDesc)
        parcel.writeString(title)
        parcel.writeString(endTime)
        parcel.writeString(realStartTime)
        parcel.writeString(realEndTime)
        parcel.writeString(timeRemaining)
        parcel.writeString(reportUrl)
        // Each list is stored as its element count followed by each item's own parcel output,
        // which createTypedArrayList reverses using the element's CREATOR.
        parcel.writeTypedList(userList)
        parcel.writeTypedList(activityList)
        parcel.writeInt(canShare)
        parcel.writeInt(classId)
        parcel.writeValue(flag)
        parcel.writeString(coachMobile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseHistoryBean> = object : Parcelable.Creator<CourseHistoryBean> {
            override fun createFromParcel(parcel: Parcel): CourseHistoryBean {
                return CourseHistoryBean(parcel)
            }

            override fun newArray(size: Int): Array<CourseHistoryBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}

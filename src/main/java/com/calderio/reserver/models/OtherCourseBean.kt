/*
 * Holds one course entry's text, time and status fields, plus its list of users, so that it can be
 * passed between Android components as a Parcelable. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR sends unparceling to that constructor.
 * A new field must be written and read at the same position in both methods.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable
import com.calderio.componentservice.onlineclassroom.UserList

class OtherCourseBean() : Parcelable {

    var courseType: Int = 0
    var week: String? = null
    var courseDesc: String? = null
    var studioName: String? = null
    var startEndTime: String? = null
    var remainTime: String? = null
    var bgImage: String? = null
    var manyCoachName: String? = null
    /**
     * Starts as an empty list, so it is never null. The parcel constructor replaces it with the
     * list it reads.
     */
    var userList: ArrayList<UserList> = arrayListOf()
    var title: String? = null
    var courseOrderName: String? = null
    var path: String? = null
    var appId: String? = null
    var courseStatus: Int = 0
    var startTime: String? = null
    var endTime: String? = null
    var realStartTime: String? = null
    var realEndTime: String? = null
    var videoCourseStatus: Int = 0
    var scheduleId: String? = null
    var dateDesc: String? = null
    var timeRemaining: String? = null
    var cid: Int = 0
    var classId: Int = 0

    /**
     * Parcel values carry no names and are read by position, so a read out of order would shift
     * every value after it.
     */
    constructor(parcel: Parcel) : this() {
        courseType = parcel.readInt()
        week = parcel.readString()
        courseDesc = parcel.readString()
        studioName = parcel.readString()
        startEndTime = parcel.readString()
        remainTime = parcel.readString()
        bgImage = parcel.readString()
        manyCoachName = parcel.readString()
        title = parcel.readString()
        courseOrderName = parcel.readString()
        path = parcel.readString()
        appId = parcel.readString()
        courseStatus = parcel.readInt()
        startTime = parcel.readString()
        endTime = parcel.readString()
        realStartTime = parcel.readString()
        realEndTime = parcel.readString()
        videoCourseStatus = parcel.readInt()
        scheduleId = parcel.readString()
        dateDesc = parcel.readString()
        timeRemaining = parcel.readString()
        cid = parcel.readInt()
        // The list is read between cid and classId, not in declaration order, because
        // writeToParcel writes it at that same spot.
        userList = parcel.createTypedArrayList(UserList.CREATOR)!!
        classId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseType)
        parcel.writeString(week)
        parcel.writeString(courseDesc)
        parcel.writeString(studioName)
        parcel.writeString(startEndTime)
        parcel.writeString(remainTime)
        parcel.writeString(bgImage)
        parcel.writeString(manyCoachName)
        parcel.writeString(title)
        parcel.writeString(courseOrderName)
        parcel.writeString(path)
        parcel.writeString(appId)
        parcel.writeInt(courseStatus)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(realStartTime)
        parcel.writeString(realEndTime)
        parcel.writeInt(videoCourseStatus)
        parcel.writeString(scheduleId)
        parcel.writeString(dateDesc)
        parcel.writeString(timeRemaining)
        parcel.writeInt(cid)
        parcel.writeTypedList(userList)
        parcel.writeInt(classId)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherCourseBean> = object : Parcelable.Creator<OtherCourseBean> {
            override fun createFromParcel(parcel: Parcel): OtherCourseBean {
                return OtherCourseBean(parcel)
            }

            // The array starts filled with nulls for the caller to fill.
            override fun newArray(size: Int): Array<OtherCourseBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

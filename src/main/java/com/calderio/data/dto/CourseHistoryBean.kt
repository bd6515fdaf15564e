/*
 * Carries one course-history record between Android components by flattening its properties into a
 * Parcel and rebuilding them from it. writeToParcel emits the values in a fixed sequence, and the
 * Parcel constructor reads them back in that same sequence. CREATOR is the hook the platform calls
 * to run that constructor. The sequence starts with classId, scheduleId and orderId rather than
 * following declaration order, so both methods must always be edited together.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

class CourseHistoryBean : Parcelable {
    var uid: Long = 0
    var cid: Long = 0
    var courseId: Int = 0
    var startTime: String? = null
    var endTime: String? = null
    var courseType: Int = 0
    var courseStatus: Int = 0
    var courseCount: Int = 0
    var remainingCourse: String? = null
    var createTime: String? = null
    var coachDateType: Int = 0
    var courseTypeId: Int = 0
    var title: String? = null
    var courseOrderName: String? = null
    var studioName: String? = null
    var realityName: String? = null
    var studioAddress: String? = null
    var petName: String? = null
    var coachSex: Int = 0
    var confirmTime: String? = null
    var coachStatus: Int = 0
    var defaultAvatar: String? = null
    var starRating: Int = 0
    var classId: Long = 0
    var scheduleId: Long = 0
    var orderId: Long = 0

    /**
     * This is the only constructor, so within this code an instance comes from
     * CREATOR.createFromParcel. Reads carry no field tags, so each read must match the type and
     * position of its write. For example, reading courseId as an Int before cid would take the
     * first 4 of cid's 8 bytes and shift every later value.
     */
    protected constructor(parcel: Parcel) {
        classId = parcel.readLong()
        scheduleId = parcel.readLong()
        orderId = parcel.readLong()
        cid = parcel.readLong()
        courseId = parcel.readInt()
        uid = parcel.readLong()
        // readString gives back null where writeString was handed null, so the nullable String
        // properties keep their null through the round trip.
        startTime = parcel.readString()
        endTime = parcel.readString()
        courseType = parcel.readInt()
        courseStatus = parcel.readInt()
        courseCount = parcel.readInt()
        remainingCourse = parcel.readString()
        createTime = parcel.readString()
        coachDateType = parcel.readInt()
        courseTypeId = parcel.readInt()
        title = parcel.readString()
        courseOrderName = parcel.readString()
        studioName = parcel.readString()
        realityName = parcel.readString()
        studioAddress = parcel.readString()
        petName = parcel.readString()
        coachSex = parcel.readInt()
        confirmTime = parcel.readString()
        coachStatus = parcel.readInt()
        defaultAvatar = parcel.readString()
        starRating = parcel.readInt()
    }

    /**
     * Appends each property in the exact order the Parcel constructor reads it, and flags is not
     * consulted. A property added to the class but not written here is lost on transfer and keeps
     * its default after the rebuild.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classId)
        parcel.writeLong(scheduleId)
        parcel.writeLong(orderId)
        parcel.writeLong(cid)
        parcel.writeInt(courseId)
        parcel.writeLong(uid)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeInt(courseType)
        parcel.writeInt(courseStatus)
        parcel.writeInt(courseCount)
        parcel.writeString(remainingCourse)
        parcel.writeString(createTime)
        parcel.writeInt(coachDateType)
        parcel.writeInt(courseTypeId)
        parcel.writeString(title)
        parcel.writeString(courseOrderName)
        parcel.writeString(studioName)
        parcel.writeString(realityName)
        parcel.writeString(studioAddress)
        parcel.writeString(petName)
        parcel.writeInt(coachSex)
        parcel.writeString(confirmTime)
        parcel.writeInt(coachStatus)
        parcel.writeString(defaultAvatar)
        parcel.writeInt(starRating)
    }

    /**
     * Zero declares that the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseHistoryBean> = object : Parcelable.Creator<CourseHistoryBean> {
            override fun createFromParcel(parcel: Parcel): CourseHistoryBean {
                return CourseHistoryBean(parcel)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<CourseHistoryBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Lists each property in declaration order, which is not the parcel order.
     */
    override fun toString(): String {
        return "CourseHistoryBean(uid=$uid, cid=$cid, courseId=$courseId, startTime=$startTime, endTime=$endTime, courseType=$courseType, courseStatus=$courseStatus, courseCount=$courseCount, remainingCourse=$remainingCourse, createTime=$createTime, coachDateType=$coachDateType, courseTypeId=$courseTypeId, title=$title, courseOrderName=$courseOrderName, studioName=$studioName, realityName=$realityName, studioAddress=$studioAddress, petName=$petName, coachSex=$coachSex, confirmTime=$confirmTime, coachStatus=$coachStatus, defaultAvatar=$defaultAvatar, starRating=$starRating, classId=$classId, scheduleId=$scheduleId, orderId=$orderId)"
    }

}

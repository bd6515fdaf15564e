/*
 * Carries one course order record between Android components as a Parcelable. CREATOR builds each
 * instance through the private constructor, whose init block reads the fields in exactly the
 * sequence that writeToParcel writes them. That sequence differs from the order of the property
 * declarations, so any new or changed field must follow the write order in both places.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * The constructor is private, so code outside this class gets instances only through CREATOR; init
 * assigns every property, which is why none needs an initializer.
 */
class CourseOrderListBean private constructor(parcel: Parcel) :
    Parcelable {
    var id: Long
    var cid: Long
    var petName: String?
    var coachRealityName: String?
    var definedPhoto: String?
    var courseOrderName: String?
    var bgImage: String?
    var studioName: String?
    var privCourseStartTime: String?
    var privCourseEndTime: String?
    var alterStartDate: String?
    var alterEndDate: String?
    var scheduleId: Int
    var orderStatus: Int
    var status: Int
    var starRating: Int
    var attention: Int
    var sex: Int
    var unitPrice: Double
    var courseCount: Int
    var courseTypeId: Int
    var courseStatus: Int
    var type: Int
    var sectionNumber: Int

    // Read order must match writeToParcel
    init {
        id = parcel.readLong()
        // courseTypeId is read second even though it is declared near the end; a read placed out
        // of step would shift every later value into the wrong field.
        courseTypeId = parcel.readInt()
        cid = parcel.readLong()
        petName = parcel.readString()
        coachRealityName = parcel.readString()
        courseCount = parcel.readInt()
        // The end time comes before the start time here and in writeToParcel, so swapping only one
        // side would exchange the two values.
        privCourseEndTime = parcel.readString()
        privCourseStartTime = parcel.readString()
        courseOrderName = parcel.readString()
        definedPhoto = parcel.readString()
        bgImage = parcel.readString()
        studioName = parcel.readString()
        sectionNumber = parcel.readInt()
        type = parcel.readInt()
        courseStatus = parcel.readInt()
        alterStartDate = parcel.readString()
        alterEndDate = parcel.readString()
        scheduleId = parcel.readInt()
        orderStatus = parcel.readInt()
        status = parcel.readInt()
        starRating = parcel.readInt()
        attention = parcel.readInt()
        sex = parcel.readInt()
        unitPrice = parcel.readDouble()
    }

    /**
     * flags is ignored. Every field is written unconditionally, and the nullable strings go
     * through writeString, which accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(courseTypeId)
        parcel.writeLong(cid)
        parcel.writeString(petName)
        parcel.writeString(coachRealityName)
        parcel.writeInt(courseCount)
        parcel.writeString(privCourseEndTime)
        parcel.writeString(privCourseStartTime)
        parcel.writeString(courseOrderName)
        parcel.writeString(definedPhoto)
        parcel.writeString(bgImage)
        parcel.writeString(studioName)
        parcel.writeInt(sectionNumber)
        parcel.writeInt(type)
        parcel.writeInt(courseStatus)
        parcel.writeString(alterStartDate)
        parcel.writeString(alterEndDate)
        parcel.writeInt(scheduleId)
        parcel.writeInt(orderStatus)
        parcel.writeInt(status)
        parcel.writeInt(starRating)
        parcel.writeInt(attention)
        parcel.writeInt(sex)
        // unitPrice is the last slot in both lists, so a field added after it must also be
        // appended at the end of init.
        parcel.writeDouble(unitPrice)
    }

    /**
     * Returning zero reports no special objects, such as file descriptors, among the written
     * values.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseOrderListBean> = object : Parcelable.Creator<CourseOrderListBean> {
            override fun createFromParcel(parcel: Parcel): CourseOrderListBean {
                return CourseOrderListBean(parcel)
            }

            // Returns slots that are all null for the caller to fill.
            override fun newArray(size: Int): Array<CourseOrderListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Lists the fields in declaration order, not parcel order; this is a plain class, so a new
     * field must be added here by hand.
     */
    override fun toString(): String {
        return "CourseOrderListBean(id=$id, cid=$cid, petName=$petName, coachRealityName=$coachRealityName, definedPhoto=$definedPhoto, courseOrderName=$courseOrderName, bgImage=$bgImage, studioName=$studioName, privCourseStartTime=$privCourseStartTime, privCourseEndTime=$privCourseEndTime, alterStartDate=$alterStartDate, alterEndDate=$alterEndDate, scheduleId=$scheduleId, orderStatus=$orderStatus, status=$status, starRating=$starRating, attention=$attention, sex=$sex, unitPrice=$unitPrice, courseCount=$courseCount, courseTypeId=$courseTypeId, courseStatus=$courseStatus, type=$type, sectionNumber=$sectionNumber)"
    }


}

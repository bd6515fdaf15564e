/*
 * Carries one course list entry, including its price, order and queue values, between Android
 * components through a Parcel. writeToParcel writes the properties in declaration order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the hook the platform calls to
 * rebuild an instance. Any property that is added or retyped has to be handled at the same
 * position in both methods.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

class CourseListAllBean : Parcelable {

    var classId: Long = 0
    var cid: Long = 0
    var title: String? = null
    var number: Int = 0
    var attendClass: Int = 0
    var courseStartTime: String? = null
    var courseEndTime: String? = null
    var bgImage: String? = null
    var petName: String? = null
    var coachRealityName: String? = null
    var studioName: String? = null
    var queueType: Int = 0
    var scheduleId: Int = 0
    var orderId: Long = 0
    var orderStatus: Int = 0
    var courseStatus: Int = 0
    var classPrice: Double = 0.toDouble()
    var courseTypeId: Int = 0
    var sex: Int = 0
    var defaultAvatar: String? = null
    var starRating: Int = 0
    var status: Int = 0

    /**
     * This is the sole constructor, reached through CREATOR. scheduleId is an Int in this class,
     * so it pairs with readInt. Reading it with readLong would take its 4 bytes plus the first 4
     * bytes of orderId, misaligning everything after it.
     */
    protected constructor(parcel: Parcel) {
        classId = parcel.readLong()
        cid = parcel.readLong()
        title = parcel.readString()
        number = parcel.readInt()
        attendClass = parcel.readInt()
        courseStartTime = parcel.readString()
        courseEndTime = parcel.readString()
        bgImage = parcel.readString()
        petName = parcel.readString()
        coachRealityName = parcel.readString()
        studioName = parcel.readString()
        queueType = parcel.readInt()
        scheduleId = parcel.readInt()
        orderId = parcel.readLong()
        orderStatus = parcel.readInt()
        courseStatus = parcel.readInt()
        // classPrice travels as an 8-byte Double to match writeDouble. The String reads before and
        // after it return null wherever null was written.
        classPrice = parcel.readDouble()
        courseTypeId = parcel.readInt()
        sex = parcel.readInt()
        defaultAvatar = parcel.readString()
        starRating = parcel.readInt()
        status = parcel.readInt()
    }

    /**
     * Mirrors the constructor: the Nth write here must have the same type as the Nth read there.
     * flags is unused. A property left out here arrives with its default value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classId)
        parcel.writeLong(cid)
        parcel.writeString(title)
        parcel.writeInt(number)
        parcel.writeInt(attendClass)
        parcel.writeString(courseStartTime)
        parcel.writeString(courseEndTime)
        parcel.writeString(bgImage)
        parcel.writeString(petName)
        parcel.writeString(coachRealityName)
        parcel.writeString(studioName)
        parcel.writeInt(queueType)
        parcel.writeInt(scheduleId)
        parcel.writeLong(orderId)
        parcel.writeInt(orderStatus)
        parcel.writeInt(courseStatus)
        parcel.writeDouble(classPrice)
        parcel.writeInt(courseTypeId)
        parcel.writeInt(sex)
        parcel.writeString(defaultAvatar)
        parcel.writeInt(starRating)
        parcel.writeInt(status)
    }

    /**
     * Zero declares that the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseListAllBean> = object : Parcelable.Creator<CourseListAllBean> {
            override fun createFromParcel(parcel: Parcel): CourseListAllBean {
                return CourseListAllBean(parcel)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<CourseListAllBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Names every property, but grouped differently from both declaration and parcel order. The
     * blank lines inside the concatenation do not change the resulting string.
     */
    override fun toString(): String {
        return "CourseListAllBean(classId=$classId, " +
                "cid=$cid, " +
                "petName=$petName, " +
                "coachRealityName=$coachRealityName, " +
                "sex=$sex, " +
                "defaultAvatar=$defaultAvatar, " +
                "starRating=$starRating, " +
                "status=$status, " +
                "bgImage=$bgImage, " +
                "studioName=$studioName, " +
                "courseStartTime=$courseStartTime, " +
                "courseEndTime=$courseEndTime, " +
                "title=$title, " +
                "number=$number, " +
                "attendClass=$attendClass, " +

                "queueType=$queueType, " +
                "scheduleId=$scheduleId, " +
                "orderId=$orderId, " +
                "orderStatus=$orderStatus, " +
                "courseStatus=$courseStatus, " +

                "classPrice=$classPrice, " +
                "courseTypeId=$courseTypeId)"
    }

}

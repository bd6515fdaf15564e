/*
 * A course-order record that Android can pass between components by flattening it into a Parcel.
 * writeToParcel writes the fields in one fixed sequence, and the init block reads them back in
 * that same sequence. Parcel values carry no names, so the two lists must stay in step field for
 * field. CREATOR is how the platform rebuilds an instance, and the constructor only accepts a
 * Parcel.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * No property has an initializer except offlinePayMethod, so the init block must assign every
 * other property, or the class will not compile.
 */
class PrivateCourseBean protected constructor(parcel: Parcel) : Parcelable {
    var backOrderId: Int
    var bgImage: String?
    var cid: Long
    var coachRealityName: String?
    var courseCount: Int
    var courseName: String?
    var courseOrderName: String?
    var courseStatus: Int
    var courseTypeId: Int
    var createTime: String?
    var definedPhoto: String?
    var hourse: Int
    var hourseType: Int
    var id: Long
    var leaveNumber: Int
    var mobile: String?
    var offlinePayMethod: Any? = null
    var orderNum: Int
    var orderStatus: Int
    var orderType: Int
    var payPrice: Double
    var payTime: String?
    var payType: Int
    var petName: String?
    var price: Double
    var privCourseEndTime: String?
    var privCourseStartTime: String?
    var remainingCourse: Int
    var scheduleType: Int
    var sectionNumber: Int
    var studioName: String?
    var type: Int
    var uid: Long

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Suppose a new Int is written after orderNum but not read there. The init block would then
     * take that Int as orderType, and each later value would move one slot along. A read can even
     * land in the middle of the two Doubles, price and payPrice.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeInt(this.orderNum)
        parcel.writeInt(this.orderType)
        parcel.writeInt(this.courseTypeId)
        parcel.writeLong(this.cid)
        parcel.writeLong(this.uid)
        parcel.writeInt(this.payType)
        parcel.writeInt(this.orderStatus)
        // Doubles are written as 8-byte values, and the init block reads them back with readDouble
        // at the same position.
        parcel.writeDouble(this.price)
        parcel.writeDouble(this.payPrice)
        // writeString accepts null, and readString returns null for it, so the nullable String
        // fields survive a round trip either way.
        parcel.writeString(this.createTime)
        parcel.writeString(this.payTime)
        parcel.writeString(this.petName)
        parcel.writeString(this.coachRealityName)
        parcel.writeString(this.mobile)
        parcel.writeString(this.courseName)
        parcel.writeInt(this.remainingCourse)
        parcel.writeInt(this.courseCount)
        parcel.writeString(this.privCourseEndTime)
        parcel.writeString(this.privCourseStartTime)
        parcel.writeString(this.courseOrderName)
        parcel.writeString(this.definedPhoto)
        parcel.writeString(this.bgImage)
        parcel.writeString(this.studioName)
        parcel.writeInt(this.backOrderId)
        parcel.writeInt(this.scheduleType)
        parcel.writeInt(this.sectionNumber)
        parcel.writeInt(this.leaveNumber)
        parcel.writeInt(this.hourse)
        parcel.writeInt(this.hourseType)
        parcel.writeInt(this.type)
        parcel.writeInt(this.courseStatus)
    }

    /**
     * Runs in the primary constructor and consumes the Parcel from its current position. It must
     * read each value with the matching type, in the exact order that writeToParcel used.
     */
    init {
        this.id = parcel.readLong()
        this.orderNum = parcel.readInt()
        this.orderType = parcel.readInt()
        this.courseTypeId = parcel.readInt()
        this.cid = parcel.readLong()
        this.uid = parcel.readLong()
        this.payType = parcel.readInt()
        this.orderStatus = parcel.readInt()
        this.price = parcel.readDouble()
        this.payPrice = parcel.readDouble()
        this.createTime = parcel.readString()
        this.payTime = parcel.readString()
        this.petName = parcel.readString()
        this.coachRealityName = parcel.readString()
        this.mobile = parcel.readString()
        this.courseName = parcel.readString()
        this.remainingCourse = parcel.readInt()
        this.courseCount = parcel.readInt()
        this.privCourseEndTime = parcel.readString()
        this.privCourseStartTime = parcel.readString()
        this.courseOrderName = parcel.readString()
        this.definedPhoto = parcel.readString()
        this.bgImage = parcel.readString()
        this.studioName = parcel.readString()
        this.backOrderId = parcel.readInt()
        this.scheduleType = parcel.readInt()
        this.sectionNumber = parcel.readInt()
        this.leaveNumber = parcel.readInt()
        this.hourse = parcel.readInt()
        this.hourseType = parcel.readInt()
        this.type = parcel.readInt()
        this.courseStatus = parcel.readInt()
    }

    /**
     * Concatenates every property, including the unparcelled offlinePayMethod. Null strings print
     * as "null".
     */
    override fun toString(): String {
        return "PrivateCourseBean(id=" + this.id + ", orderNum=" + this.orderNum + ", orderType=" + this.orderType + ", courseTypeId=" + this.courseTypeId + ", cid=" + this.cid + ", uid=" + this.uid + ", payType=" + this.payType + ", offlinePayMethod=" + this.offlinePayMethod + ", orderStatus=" + this.orderStatus + ", price=" + this.price + ", payPrice=" + this.payPrice + ", createTime=" + this.createTime + ", payTime=" + this.payTime + ", petName=" + this.petName + ", coachRealityName=" + this.coachRealityName + ", mobile=" + this.mobile + ", courseName=" + this.courseName + ", remainingCourse=" + this.remainingCourse + ", courseCount=" + this.courseCount + ", privCourseEndTime=" + this.privCourseEndTime + ", privCourseStartTime=" + this.privCourseStartTime + ", courseOrderName=" + this.courseOrderName + ", definedPhoto=" + this.definedPhoto + ", bgImage=" + this.bgImage + ", studioName=" + this.studioName + ", backOrderId=" + this.backOrderId + ", scheduleType=" + this.scheduleType + ", sectionNumber=" + this.sectionNumber + ", leaveNumber=" + this.leaveNumber + ", hourse=" + this.hourse + ", hourseType=" + this.hourseType + ", type=" + this.type + ", courseStatus=" + this.courseStatus + ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateCourseBean> = object : Parcelable.Creator<PrivateCourseBean> {
            override fun createFromParcel(parcel: Parcel): PrivateCourseBean {
                return PrivateCourseBean(parcel)
            }

            // Gives an array of the requested size with every slot null, which the platform fills
            // in as it reads the elements.
            override fun newArray(size: Int): Array<PrivateCourseBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries the order attached to a user message between Android components through a Parcel.
 * CREATOR calls the protected constructor, and its init block reads the twelve fields in the order
 * that writeToParcel writes them. Adding, removing or reordering a field means changing both
 * methods in the same way.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * 消息表中的订单Bean
 */
class UserMsgOrderBean protected constructor(`in`: Parcel) : Parcelable {
    /**
     * Each field has a default value, but the init block always overwrites it from the Parcel.
     */
    var id: Int = 0
    var cid: Int = 0
    var coachName: String?= null
    var coachPhoto: String?= null
    var courseCount: Int = 0
    var courseName: String?= null
    var coursePrice: Double = 0.toDouble()
    var discount: Double = 0.toDouble()
    var endTime: String?= null
    var orderNum: String?= null
    var studioId: Int = 0
    var studioName: String?= null

    /**
     * Parcel values carry no names, so each read must match the write at the same position. For
     * example, swapping the coachName and coachPhoto reads would silently exchange the two values.
     */
    init {
        this.id = `in`.readInt()
        this.cid = `in`.readInt()
        this.coachName = `in`.readString()
        this.coachPhoto = `in`.readString()
        this.courseCount = `in`.readInt()
        this.courseName = `in`.readString()
        this.coursePrice = `in`.readDouble()
        this.discount = `in`.readDouble()
        this.endTime = `in`.readString()
        this.orderNum = `in`.readString()
        this.studioId = `in`.readInt()
        this.studioName = `in`.readString()
    }

    /**
     * Returns zero because the written data holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here defines the wire layout that the init block reads back: ints, strings and
     * doubles in field order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(cid)
        dest.writeString(coachName)
        dest.writeString(coachPhoto)
        dest.writeInt(courseCount)
        dest.writeString(courseName)
        dest.writeDouble(coursePrice)
        dest.writeDouble(discount)
        dest.writeString(endTime)
        dest.writeString(orderNum)
        dest.writeInt(studioId)
        dest.writeString(studioName)
    }

    override fun toString(): String {
        return "UserMsgOrderBean(id=$id, cid=$cid, coachName=$coachName, coachPhoto=$coachPhoto, courseCount=$courseCount, courseName=$courseName, coursePrice=$coursePrice, discount=$discount, endTime=$endTime, orderNum=$orderNum, studioId=$studioId, studioName=$studioName)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserMsgOrderBean> = object : Parcelable.Creator<UserMsgOrderBean> {
            override fun createFromParcel(`in`: Parcel): UserMsgOrderBean {
                return UserMsgOrderBean(`in`)
            }

            // Returns an array of the requested size with every element set to null.
            override fun newArray(size: Int): Array<UserMsgOrderBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

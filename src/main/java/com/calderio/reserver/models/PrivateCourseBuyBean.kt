/*
 * Carries a private course purchase's course and coach details between Android components through
 * a Parcel. The secondary constructor reads the fields back in the same order that writeToParcel
 * writes them: int, string, double, long, string, string. The CREATOR companion rebuilds single
 * instances and arrays from that stream.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

/**
 * 购买私教课长传数据
 * */
data class PrivateCourseBuyBean(var courseId: Int,//课程ID
                                var courseTitle: String,//课程标题
                                var coursePrice: Double,//课程单位价格
                                var coachId: Long,//老师userid
                                var coachName: String,//老师姓名
                                var coachAvatar: String//老师头像
) : Parcelable {
    /**
     * If any of the three strings reads back as null, the !! throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseId)
        parcel.writeString(courseTitle)
        parcel.writeDouble(coursePrice)
        parcel.writeLong(coachId)
        parcel.writeString(coachName)
        parcel.writeString(coachAvatar)
    }

    /**
     * Zero means no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through the companion's CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<PrivateCourseBuyBean> {
        override fun createFromParcel(parcel: Parcel): PrivateCourseBuyBean {
            return PrivateCourseBuyBean(parcel)
        }

        override fun newArray(size: Int): Array<PrivateCourseBuyBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the purchase details of a public course and lets Android carry them between components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * rebuilds the bean through the Parcel constructor, which reads them back in that same order.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

data class PublicCourseBuyBean(var courseId:Long,var courseTypeId:Int,var courseTitle:String,var coursePrice:Double,
                               var courseStartTime:String,var courseEndTime:String,var studioId:Int,var studioName:String,var coachId:Long,
                               var coachName:String,var limitPayType: String?):Parcelable{
    /**
     * Reads must follow writeToParcel's order and types exactly, or every later field is misread.
     * Each !! throws if a null string was written; only limitPayType may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(courseId)
        parcel.writeInt(courseTypeId)
        parcel.writeString(courseTitle)
        parcel.writeDouble(coursePrice)
        parcel.writeString(courseStartTime)
        parcel.writeString(courseEndTime)
        parcel.writeInt(studioId)
        parcel.writeString(studioName)
        parcel.writeLong(coachId)
        parcel.writeString(coachName)
        parcel.writeString(limitPayType)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<PublicCourseBuyBean> {
        override fun createFromParcel(parcel: Parcel): PublicCourseBuyBean {
            return PublicCourseBuyBean(parcel)
        }

        override fun newArray(size: Int): Array<PublicCourseBuyBean?> {
            return arrayOfNulls(size)
        }
    }

}

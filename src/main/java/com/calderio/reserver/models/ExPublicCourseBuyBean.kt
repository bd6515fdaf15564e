/*
 * Carries a course purchase's ten fields between Android components as a Parcelable; writeToParcel
 * and the Parcel constructor must handle the same fields in the same order and types, since Parcel
 * values are positional.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

data class ExPublicCourseBuyBean(var courseId: Long, var courseTitle: String,
                       var coursePrice: Double, var courseCount: Int, var courseDate: String, var courseTime: String,
                       var studioId: String, var studioName: String, var coachId: Long, var coachName: String):Parcelable{
    /**
     * Reads back in writeToParcel's order; !! throws if a string slot comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!) {
    }

    /**
     * The order here is the layout the constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(courseId)
        parcel.writeString(courseTitle)
        parcel.writeDouble(coursePrice)
        parcel.writeInt(courseCount)
        parcel.writeString(courseDate)
        parcel.writeString(courseTime)
        parcel.writeString(studioId)
        parcel.writeString(studioName)
        parcel.writeLong(coachId)
        parcel.writeString(coachName)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static field Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ExPublicCourseBuyBean> {
        override fun createFromParcel(parcel: Parcel): ExPublicCourseBuyBean {
            return ExPublicCourseBuyBean(parcel)
        }

        override fun newArray(size: Int): Array<ExPublicCourseBuyBean?> {
            return arrayOfNulls(size)
        }
    }


}

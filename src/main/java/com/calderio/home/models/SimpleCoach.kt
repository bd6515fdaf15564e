/*
 * Holds a coach's id, avatar and stage name, and can be passed between Android components as a
 * Parcelable.
 */
package com.calderio.home.models

import android.os.Parcel
import android.os.Parcelable

data class SimpleCoach(
    val defaultAvatar: String?,
    val id: Int,
    val stageName: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: string, int, string. Changing one
     * order without the other mixes up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultAvatar)
        parcel.writeInt(id)
        parcel.writeString(stageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SimpleCoach> {
        override fun createFromParcel(parcel: Parcel): SimpleCoach {
            return SimpleCoach(parcel)
        }

        override fun newArray(size: Int): Array<SimpleCoach?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a trial course's display fields and a selection flag, and is parcelable so lists of it can
 * travel inside StudioVenueDetailsBean. The no-argument constructor gives defaults of null, 0.0, 0
 * and false. The Parcel constructor reads fields in exactly the order that writeToParcel writes
 * them.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

class TrialCourse() : Parcelable {
    var image: String? = null
    var descriptionSmall: String? = null
    var price: Double = 0.toDouble()
    var id: Int = 0
    var title: String? = null
    var isSelected = false

    constructor(parcel: Parcel) : this() {
        image = parcel.readString()
        descriptionSmall = parcel.readString()
        price = parcel.readDouble()
        id = parcel.readInt()
        title = parcel.readString()
        // The flag is stored as a byte, 1 or 0. Any nonzero byte reads back as true.
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(descriptionSmall)
        parcel.writeDouble(price)
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes it the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<TrialCourse> {
        override fun createFromParcel(parcel: Parcel): TrialCourse {
            return TrialCourse(parcel)
        }

        override fun newArray(size: Int): Array<TrialCourse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one trial course's image, short description, price, id and title, and lets Android pass it
 * between components as a Parcel. writeToParcel writes the five fields in a fixed order, and the
 * constructor, reached only through CREATOR, reads them back in that same order.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * 体验课程
 */
class TrialCourse : Parcelable {
    var image: String? = null
    var descriptionSmall: String? = null
    var price: Double = 0.0
    var id: Int = 0
    var title: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value instead of failing.
     */
    protected constructor(parcel: Parcel) {
        image = parcel.readString()
        descriptionSmall = parcel.readString()
        price = parcel.readDouble()
        id = parcel.readInt()
        title = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(descriptionSmall)
        parcel.writeDouble(price)
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TrialCourse(image=$image, descriptionSmall=$descriptionSmall, price=$price, id=$id, title=$title)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrialCourse> = object : Parcelable.Creator<TrialCourse> {
            override fun createFromParcel(parcel: Parcel): TrialCourse {
                return TrialCourse(parcel)
            }

            // The new array starts with every slot null.
            override fun newArray(size: Int): Array<TrialCourse?> {
                return arrayOfNulls(size)
            }
        }
    }

}

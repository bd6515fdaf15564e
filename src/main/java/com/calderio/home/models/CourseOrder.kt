/*
 * Bundles a mutable list of members with a number so that both can travel in an Android Parcel and
 * be rebuilt on the other side.
 */
package com.calderio.home.models

import android.os.Parcel
import android.os.Parcelable

data class CourseOrder(val members: MutableList<Member>, val num: Int) : Parcelable {
    /**
     * Reads the values back in the same order writeToParcel writes them, the member list first and
     * then num; changing the order on either side garbles the result.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Member.CREATOR)!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(members)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourseOrder> {
            override fun createFromParcel(parcel: Parcel): CourseOrder {
                return CourseOrder(parcel)
            }

            override fun newArray(size: Int): Array<CourseOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a member's photo, name and id across Android Parcels; CREATOR rebuilds each instance
 * through the Parcel constructor.
 */
package com.calderio.home.models

import android.os.Parcel
import android.os.Parcelable

data class Member(
    val definedPhoto: String?,
    val petName: String?,
    val uid: Long
):Parcelable {
    /**
     * Reads must follow the same order as writeToParcel; reordering either side mixes up the
     * restored values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(definedPhoto)
        parcel.writeString(petName)
        parcel.writeLong(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Member(definedPhoto='$definedPhoto', petName='$petName', uid=$uid)"
    }

    companion object {
        /**
         * Makes CREATOR a static field, because the Parcelable framework looks it up on the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Member> = object : Parcelable.Creator<Member> {
            override fun createFromParcel(parcel: Parcel): Member {
                return Member(parcel)
            }

            override fun newArray(size: Int): Array<Member?> {
                return arrayOfNulls(size)
            }
        }
    }
}

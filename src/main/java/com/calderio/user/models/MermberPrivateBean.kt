/*
 * Holds a Long user id and three nullable time strings, and makes them Parcelable for transfer
 * between Android components. Its only constructor takes a Parcel, so instances come from
 * unparceling through CREATOR. writeToParcel must stay in step with that constructor.
 */
package com.calderio.user.models

import android.os.Parcel
import android.os.Parcelable

class MermberPrivateBean : Parcelable {
    var uid: Long = 0
    var expirationTime: String? = null
    var startTime: String? = null
    var endTime: String? = null

    /**
     * Reads a long and then three strings, matching writeToParcel. No no-argument constructor is
     * declared, so the class cannot be created empty.
     */
    constructor(parcel: Parcel) {
        uid = parcel.readLong()
        expirationTime = parcel.readString()
        startTime = parcel.readString()
        endTime = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(expirationTime)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which the Android Parcel machinery
         * looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MermberPrivateBean> = object : Parcelable.Creator<MermberPrivateBean> {
            override fun createFromParcel(parcel: Parcel): MermberPrivateBean {
                return MermberPrivateBean(parcel)
            }

            override fun newArray(size: Int): Array<MermberPrivateBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Prints the uid and all three time strings for logging; absent strings show as null.
     */
    override fun toString(): String {
        return "MermberPrivateBean(uid=$uid, expirationTime=$expirationTime, startTime=$startTime, endTime=$endTime)"
    }

}

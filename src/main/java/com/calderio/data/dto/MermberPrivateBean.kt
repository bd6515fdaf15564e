/*
 * Carries a uid and three nullable time strings through an Android Parcel; the constructor reads
 * them, writeToParcel writes them, and CREATOR rebuilds instances.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

class MermberPrivateBean(parcel: Parcel) : Parcelable {
    /**
     * Initializers run in declaration order, which fixes the read sequence.
     */
    var uid: Long = parcel.readLong()
    // 会员到期时间
    var expirationTime: String? = parcel.readString()
    // 有效期开始时间
    var startTime: String? = parcel.readString()
    var endTime: String? = parcel.readString()

    /**
     * Write order must match the read order, or values shift between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(expirationTime)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MermberPrivateBean(uid=$uid, expirationTime=$expirationTime, startTime=$startTime, endTime=$endTime)"
    }


    companion object {
        /**
         * JvmField makes CREATOR a static field, as Parcelable lookup requires.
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

}

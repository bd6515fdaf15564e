/*
 * Holds one attending member and implements Parcelable, so it can be passed in an Android Bundle
 * or Intent. The Parcel constructor must read the six fields in the same order and with the same
 * types that writeToParcel writes them, or values land in the wrong fields.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

data class MemberAttendBean(var uid: Long = 0,
                            var name: String? = null,
                            var toregister: Int = 0,
                            var avatar: String? = null,
                            var realityname: String? = null,
                            var sex: Int = 0) : Parcelable {
    /**
     * Reads each field in the order writeToParcel wrote it; string fields may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeInt(toregister)
        parcel.writeString(avatar)
        parcel.writeString(realityname)
        parcel.writeInt(sex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when rebuilding
         * instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberAttendBean> {
            override fun createFromParcel(parcel: Parcel): MemberAttendBean {
                return MemberAttendBean(parcel)
            }

            override fun newArray(size: Int): Array<MemberAttendBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Parcelable record of one reservation-time option. writeToParcel and the Parcel constructor form
 * a matched pair, and CREATOR rebuilds instances through that constructor. No other constructor
 * exists, so instances come only from a Parcel.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

class ReserveTimeBean : Parcelable {
    var subid: Int
    var typeCode: String?
    var typeName: String?
    var seqNo: Int
    var description: String?
    var value: Int
    var dictCode: String?

    constructor(parcel: Parcel) {
        // Reads in exactly the order writeToParcel writes: int, string, string, int, string, int,
        // string. Reordering one side without the other shifts every later value into the wrong
        // field.
        subid = parcel.readInt()
        typeCode = parcel.readString()
        typeName = parcel.readString()
        seqNo = parcel.readInt()
        description = parcel.readString()
        value = parcel.readInt()
        dictCode = parcel.readString()

    }

    override fun toString(): String {
        return "ReserveTimeBean(subid=$subid, typeCode=$typeCode, typeName=$typeName, seqNo=$seqNo, description=$description, value=$value, dictCode=$dictCode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subid)
        parcel.writeString(typeCode)
        parcel.writeString(typeName)
        parcel.writeInt(seqNo)
        parcel.writeString(description)
        parcel.writeInt(value)
        parcel.writeString(dictCode)
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReserveTimeBean> {
            override fun createFromParcel(parcel: Parcel): ReserveTimeBean {
                return ReserveTimeBean(parcel)
            }

            override fun newArray(size: Int): Array<ReserveTimeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}

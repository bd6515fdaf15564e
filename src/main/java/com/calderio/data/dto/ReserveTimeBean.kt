/*
 * A Parcelable record. The protected constructor fills each property in declaration order straight
 * from a Parcel, writeToParcel writes them back in that order, and CREATOR rebuilds instances
 * through the constructor, so both sequences must stay in step.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

class ReserveTimeBean protected constructor(parcel: Parcel) : Parcelable {
    var subid: Int = parcel.readInt()
    /**
     * 类型code
     */
    var typeCode: String? = parcel.readString()
    /**
     * 类型名称
     */
    var typeName: String? = parcel.readString()
    var seqNo: Int = parcel.readInt()
    var description: String? = parcel.readString()
    var value: Int = parcel.readInt()
    var dictCode: String? = parcel.readString()

    /**
     * The write order int, string, string, int, string, int, string must match the property
     * initializers above, or reading shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subid)
        parcel.writeString(typeCode)
        parcel.writeString(typeName)
        parcel.writeInt(seqNo)
        parcel.writeString(description)
        parcel.writeInt(value)
        parcel.writeString(dictCode)
    }

    override fun toString(): String {
        return "ReserveTimeBean(subid=$subid, typeCode=$typeCode, typeName=$typeName, seqNo=$seqNo, description=$description, value=$value, dictCode=$dictCode)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReserveTimeBean> = object : Parcelable.Creator<ReserveTimeBean> {
            override fun createFromParcel(parcel: Parcel): ReserveTimeBean {
                return ReserveTimeBean(parcel)
            }

            override fun newArray(size: Int): Array<ReserveTimeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Holds one week entry (week label, integer type, day) and makes it Parcelable so it can travel in
 * an Android Bundle or Intent; the parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

data class WeekItemBean(val week: String,var type: Int,val day:String) : Parcelable {
    /**
     * Reads week, type and day in exactly the order writeToParcel writes them, because a Parcel
     * has no field names and any reordering would misread the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(week)
        parcel.writeInt(type)
        parcel.writeString(day)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "WeekItemBean(week='$week', type=$type, day='$day')"
    }

    companion object {
        val NORMAL=1;
        val RESERVED=2;

        @JvmField
        val CREATOR: Parcelable.Creator<WeekItemBean> = object : Parcelable.Creator<WeekItemBean> {
            override fun createFromParcel(parcel: Parcel): WeekItemBean {
                return WeekItemBean(parcel)
            }

            override fun newArray(size: Int): Array<WeekItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

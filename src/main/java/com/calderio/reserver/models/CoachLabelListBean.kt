/*
 * Mutable label entry with a name, code and count that can be passed through an Android Parcel.
 * writeToParcel flattens it, the secondary constructor rebuilds it, and CREATOR hands that
 * constructor to the framework.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

class CoachLabelListBean() : Parcelable {
    var labelName: String? = null
    var labelCode: String? = null
    var counts: Int = 0

    /**
     * Reads must follow the same order as writeToParcel (count, then name, then code); reordering
     * either side puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        counts = parcel.readInt()
        labelName = parcel.readString()
        labelCode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(counts)
        parcel.writeString(labelName)
        parcel.writeString(labelCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoachLabelListBean> {
        override fun createFromParcel(parcel: Parcel): CoachLabelListBean {
            return CoachLabelListBean(parcel)
        }

        override fun newArray(size: Int): Array<CoachLabelListBean?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries a description and a list of image URLs between Android components by flattening them
 * into a Parcel and rebuilding them from one through CREATOR.
 */
package com.calderio.basicres.models.home

import android.os.Parcel
import android.os.Parcelable

open class SuccessCase(parcel: Parcel) : Parcelable {
    var desc: String? = parcel.readString()
    /**
     * Property initializers run in declaration order, so these reads match the write order in
     * writeToParcel; reordering either side swaps or corrupts fields.
     */
    var imgUrl: MutableList<String>? = parcel.createStringArrayList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeStringList(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuccessCase> {
            override fun createFromParcel(parcel: Parcel): SuccessCase {
                return SuccessCase(parcel)
            }

            override fun newArray(size: Int): Array<SuccessCase?> {
                return arrayOfNulls(size)
            }
        }
    }
}

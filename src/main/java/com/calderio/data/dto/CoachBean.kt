/*
 * Carries one coach record and makes it Parcelable by hand. writeToParcel writes the nine
 * properties in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CoachBean(
    var id: Long,
    val status: Int,
    val starRating: Int,
    val petName: String?,
    val definedPhoto: String?,
    val realityName: String?,
    val attention: Int,
    val sex: Int,
    val unitPrice: Double
) : Parcelable {
    /**
     * Reads must match writeToParcel's order and types exactly, because a swapped line would shift
     * every later field.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeInt(status)
        writeInt(starRating)
        writeString(petName)
        writeString(definedPhoto)
        writeString(realityName)
        writeInt(attention)
        writeInt(sex)
        writeDouble(unitPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoachBean> = object : Parcelable.Creator<CoachBean> {
            override fun createFromParcel(source: Parcel): CoachBean = CoachBean(source)
            override fun newArray(size: Int): Array<CoachBean?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a week, a type and a day as a data class that can cross Android components as a
 * Parcelable. The secondary constructor reads the values in the same order that writeToParcel
 * writes them.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class DateDayReservation(
    val week: String,
    val type: Int,
    val day: String
) : Parcelable {
    /**
     * The non-null assertions throw if a string slot was written as null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readString()!!
    )

    /**
     * When dest is null, every write is skipped and nothing is stored.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int): Unit = with(dest) {
        this?.writeString(week)
        this?.writeInt(type)
        this?.writeString(day)
    }

    override fun describeContents() = 0

    override fun toString(): String = "DateDayReservation(week='$week', type=$type, day='$day')"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateDayReservation> =
            object : Parcelable.Creator<DateDayReservation> {
                override fun createFromParcel(source: Parcel?): DateDayReservation =
                    DateDayReservation(source!!)

                override fun newArray(size: Int): Array<DateDayReservation?> = arrayOfNulls(size)
            }
    }


}

/*
 * Coach profile passed between Android components as a Parcelable. writeToParcel writes the fields
 * in declaration order, except that defaultAvatar comes before personImage, and the Parcel
 * constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

data class CoachBean(
    var cid: Long,
    val starRating: Int,
    val petName: String?,
    val definedPhoto: String?,
    val realityName: String?,
    val sex: Int,
    val unitPrice: String?,
    val commentScore: String?,
    val orderCount: Long,
    val ptType: String,
    val isSupportCoupon: Int,
    val briefIntroduction: String?,
    val beGoodAt: String?,
    val personImage: List<String>?,
    val defaultAvatar: String?
) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right, so each read takes the next value writeToParcel
     * wrote. ptType must have been written non-null, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<String>(),
        parcel.readString()
    ) {
        // The image list is read last, into the empty list created above
        parcel.readStringList(personImage as MutableList<String>)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cid)
        parcel.writeInt(starRating)
        parcel.writeString(petName)
        parcel.writeString(definedPhoto)
        parcel.writeString(realityName)
        parcel.writeInt(sex)
        parcel.writeString(unitPrice)
        parcel.writeString(commentScore)
        parcel.writeLong(orderCount)
        parcel.writeString(ptType)
        parcel.writeInt(isSupportCoupon)
        parcel.writeString(briefIntroduction)
        parcel.writeString(beGoodAt)
        // defaultAvatar goes before the list to match the read order in the Parcel constructor.
        parcel.writeString(defaultAvatar)
        parcel.writeStringList(personImage)
    }

    /**
     * Zero means no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoachBean> {
            override fun createFromParcel(parcel: Parcel): CoachBean {
                return CoachBean(parcel)
            }

            // The framework uses this when unparceling arrays, and every slot starts null.
            override fun newArray(size: Int): Array<CoachBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shows only the image fields, not every property as the data-class default would.
     */
    override fun toString(): String {
        return "CoachBean(personImage=$personImage, defaultAvatar=$defaultAvatar)"
    }
}

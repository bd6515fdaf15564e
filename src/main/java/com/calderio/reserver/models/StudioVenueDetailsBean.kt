/*
 * Carries one venue's details, its trial courses and an integer type between Android components
 * via Parcel. The constructor reads fields in the same order that writeToParcel writes them: first
 * the nested VenuesParams, then the TrialCourse list, then the int. VenuesParams follows the same
 * rule for its five fields. Changing the order on only one side shifts every later read.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

//场馆详情数据
class StudioVenueDetailsBean(parcel: Parcel) : Parcelable {
    /**
     * A null written by writeParcelable reads back as null here. The class loader lets the parcel
     * rebuild the nested VenuesParams.
     */
    var venuesDetailsMap: VenuesParams? = parcel.readParcelable(VenuesParams::class.java.classLoader)
    var venuesDetailsCourseMap: ArrayList<TrialCourse>? =
        parcel.createTypedArrayList(TrialCourse.CREATOR)
    var venuesType: Int = parcel.readInt()

    /**
     * Venue fields, read in the same order that writeToParcel writes them below.
     */
    class VenuesParams(parcel: Parcel) : Parcelable {
        var whatDetails: String? = parcel.readString()
        var venuesDetailsPhotoArray: String? = parcel.readString()
        var studioVenuesId: Int = parcel.readInt()
        var studioName: String? = parcel.readString()
        var id: Long = parcel.readLong()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(whatDetails)
            parcel.writeString(venuesDetailsPhotoArray)
            parcel.writeInt(studioVenuesId)
            parcel.writeString(studioName)
            parcel.writeLong(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "VenuesParams(whatDetails=$whatDetails, venuesDetailsPhotoArray=$venuesDetailsPhotoArray, studioVenuesId=$studioVenuesId, studioName=$studioName, id=$id)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VenuesParams> = object : Parcelable.Creator<VenuesParams> {
                override fun createFromParcel(parcel: Parcel): VenuesParams {
                    return VenuesParams(parcel)
                }

                override fun newArray(size: Int): Array<VenuesParams?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(venuesDetailsMap, flags)
        // Each element is written by its own writeToParcel, with the list length first.
        parcel.writeTypedList(venuesDetailsCourseMap)
        parcel.writeInt(venuesType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "StudioVenueDetailsBean(venuesDetailsMap=$venuesDetailsMap, venuesDetailsCourseMap=$venuesDetailsCourseMap, venuesType=$venuesType)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudioVenueDetailsBean> = object : Parcelable.Creator<StudioVenueDetailsBean> {
            override fun createFromParcel(parcel: Parcel): StudioVenueDetailsBean {
                return StudioVenueDetailsBean(parcel)
            }

            override fun newArray(size: Int): Array<StudioVenueDetailsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a venue's detail data across an Android Parcel: a nested VenuesParams, an optional list
 * of TrialCourse items and the venue type. The outer writeToParcel writes the nested object, then
 * the list, then the int, and the parcel constructor reads them in that same order. VenuesParams
 * pairs its own writeToParcel and parcel constructor the same way for its five fields. Objects of
 * both classes are rebuilt from a parcel through their CREATOR fields.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

class StudioVenueDetailsBean : Parcelable {
    var venuesDetailsMap: VenuesParams? = null
    var venuesDetailsCourseMap: ArrayList<TrialCourse>? = null
    var venuesType: Int = 0

    protected constructor(parcel: Parcel) {
        // writeParcelable stores the class name before the contents, so this read needs a class
        // loader that can resolve VenuesParams; a null value comes back as null.
        venuesDetailsMap = parcel.readParcelable(VenuesParams::class.java!!.getClassLoader())
        // writeTypedList stores no class names, so TrialCourse.CREATOR must be supplied here; a
        // null list is read back as null, not as an empty list.
        venuesDetailsCourseMap = parcel.createTypedArrayList(TrialCourse.CREATOR)
        venuesType = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(venuesDetailsMap, flags)
        dest.writeTypedList(venuesDetailsCourseMap)
        dest.writeInt(venuesType)
    }

    class VenuesParams : Parcelable {
        var whatDetails: String? = null
        var venuesDetailsPhotoArray: String? = null
        var studioVenuesId: Int = 0
        var studioName: String? = null
        var id: Long = 0

        /**
         * Reads string, string, int, string, then long, mirroring writeToParcel below field for
         * field.
         */
        protected constructor(parcel: Parcel) {
            whatDetails = parcel.readString()
            venuesDetailsPhotoArray = parcel.readString()
            studioVenuesId = parcel.readInt()
            studioName = parcel.readString()
            id = parcel.readLong()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(whatDetails)
            dest.writeString(venuesDetailsPhotoArray)
            dest.writeInt(studioVenuesId)
            dest.writeString(studioName)
            dest.writeLong(id)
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

    /**
     * Used by Parcel readers to rebuild the outer bean; newArray returns an array of nulls of the
     * requested size.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudioVenueDetailsBean> = object : Parcelable.Creator<StudioVenueDetailsBean> {
            override fun createFromParcel(`in`: Parcel): StudioVenueDetailsBean {
                return StudioVenueDetailsBean(`in`)
            }

            override fun newArray(size: Int): Array<StudioVenueDetailsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

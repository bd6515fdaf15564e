/*
 * Lets a studio venue record travel through an Android Parcel, for example inside an Intent or
 * Bundle. writeToParcel writes the ten fields in declaration order, and the Parcel constructor
 * reads them back in that same order. The two sequences must be changed together, or values land
 * in the wrong fields.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class StudioVenueBean(
        var id: Int,
        var studioId: Int,
        var name: String,
        var maxPeople: Int,
        var venuesPhoto: String?,
        var createTime: String?,
        var modifyTime: String?,
        var subTitle: String?,
        var type: Int,
        var venuesType: Int
):Parcelable {
    /**
     * Reads ints for id, studioId, maxPeople, type and venuesType and strings for the rest, in
     * exact write order; one mismatch shifts every later value.
     */
    constructor(source: Parcel) : this(
    source.readInt(),
    source.readInt(),
    source.readString(),
    source.readInt(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readInt(),
    source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "StudioVenueBean(id=$id, studioId=$studioId, name='$name', maxPeople=$maxPeople, venuesPhoto=$venuesPhoto, createTime=$createTime, modifyTime=$modifyTime, subTitle=$subTitle, type=$type, venuesType=$venuesType)"
    }

    /**
     * Each write is skipped when dest is null, so a null destination writes nothing and throws
     * nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if(dest!=null){
            dest?.writeInt(id)
        }
        if(dest!=null){
            dest?.writeInt(studioId)
        }
        if(dest!=null){
            dest?.writeString(name)
        }
        if(dest!=null){
            dest?.writeInt(maxPeople)
        }
        if(dest!=null){
            dest?.writeString(venuesPhoto)
        }
        if(dest!=null){
            dest?.writeString(createTime)
        }
        if(dest!=null){
            dest?.writeString(modifyTime)
        }
        if(dest!=null){
            dest?.writeString(subTitle)
        }
        if(dest!=null){
            dest?.writeInt(type)
        }
        if(dest!=null){
            dest?.writeInt(venuesType)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudioVenueBean> = object : Parcelable.Creator<StudioVenueBean> {
            // A null source throws at the non-null assertion before any field is read.
            override fun createFromParcel(source: Parcel?): StudioVenueBean {
                return StudioVenueBean(source!!)
            }

            override fun newArray(size: Int): Array<StudioVenueBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

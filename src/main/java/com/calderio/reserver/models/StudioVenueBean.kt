/*
 * Holds one venue of a studio and implements Parcelable by hand. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

data class StudioVenueBean(
        var id: Int,
        var studioId:Int,
        var name:String,
        var maxPeople:Int,
        var venuesPhoto:String?,
        var createTime:String?,
        var modifyTime:String?,
        // 场地子名称
        var subTitle:String?,
        // 场地使用类型
        var type:Int,
        // 场地类型
        var venuesType:Int
) : Parcelable{
    /**
     * Reads fields in the order writeToParcel writes them; the !! throws if name reads back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Any added, removed or reordered write here needs the same change in the Parcel constructor,
     * or later fields read wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(studioId)
        parcel.writeString(name)
        parcel.writeInt(maxPeople)
        parcel.writeString(venuesPhoto)
        parcel.writeString(createTime)
        parcel.writeString(modifyTime)
        parcel.writeString(subTitle)
        parcel.writeInt(type)
        parcel.writeInt(venuesType)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "StudioVenueBean(id=$id, studioId=$studioId, name='$name', maxPeople=$maxPeople, " +
                "venuesPhoto=$venuesPhoto, createTime=$createTime, modifyTime=$modifyTime, " +
                "subTitle=$subTitle, type=$type, venuesType=$venuesType)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudioVenueBean> = object : Parcelable.Creator<StudioVenueBean> {
            override fun createFromParcel(parcel: Parcel): StudioVenueBean =
                StudioVenueBean(parcel)

            override fun newArray(size: Int): Array<StudioVenueBean?> =
                arrayOfNulls(size)
        }
    }
}

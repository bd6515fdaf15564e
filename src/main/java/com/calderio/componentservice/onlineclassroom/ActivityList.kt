/*
 * Carries one activity entry (eleven nullable strings for texts, colours and images, plus an Int
 * id and an Int status) so it can be passed between Android components as a Parcelable.
 * writeToParcel writes the thirteen fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so any field that is added or moved must
 * change in both places.
 */
package com.calderio.componentservice.onlineclassroom

import android.os.Parcel
import android.os.Parcelable

class ActivityList()  : Parcelable {

    var popTitle: String? = null
    var popBgImg: String? = null
    var longRemark: String? = null
    var popBtnColor: String? = null
    var popLabel: String? = null
    var bgColor: String? = null
    var name: String? = null
    var topicName: String? = null
    var shortRemark: String? = null
    var id: Int = 0
    var iconUrl: String? = null
    var fontColor: String? = null
    var status: Int = 0


    /**
     * Parcel values carry no names, so the reads must follow writeToParcel exactly; reading id
     * before shortRemark, for example, would misread every field after it.
     */
    constructor(parcel: Parcel) : this(
    ) {
        popTitle = parcel.readString()
        popBgImg = parcel.readString()
        longRemark = parcel.readString()
        popBtnColor = parcel.readString()
        popLabel = parcel.readString()
        bgColor = parcel.readString()
        name = parcel.readString()
        topicName = parcel.readString()
        shortRemark = parcel.readString()
        // id and status are non-null Ints paired with writeInt, while null strings come back as
        // null from readString.
        id = parcel.readInt()
        iconUrl = parcel.readString()
        fontColor = parcel.readString()
        status = parcel.readInt()

    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(popTitle)
        parcel.writeString(popBgImg)
        parcel.writeString(longRemark)
        parcel.writeString(popBtnColor)
        parcel.writeString(popLabel)
        parcel.writeString(bgColor)
        parcel.writeString(name)
        parcel.writeString(topicName)
        parcel.writeString(shortRemark)
        parcel.writeInt(id)
        parcel.writeString(iconUrl)
        parcel.writeString(fontColor)
        parcel.writeInt(status)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityList> = object : Parcelable.Creator<ActivityList> {
            override fun createFromParcel(parcel: Parcel): ActivityList {
                return ActivityList(parcel)
            }

            override fun newArray(size: Int): Array<ActivityList?> {
                return arrayOfNulls(size)
            }
        }
    }

}

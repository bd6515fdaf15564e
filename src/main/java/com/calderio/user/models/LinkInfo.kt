/*
 * Describes a link as an integer type, an integer flag and five nullable strings. It is
 * Parcelable, so Android can copy it between components. The Parcel constructor and writeToParcel
 * mirror each other field by field, and CREATOR connects them to the framework.
 */
package com.calderio.user.models

import android.os.Parcel
import android.os.Parcelable

class LinkInfo() : Parcelable {
    var linkType: Int = 0
    var path: String? = null
    var appId: String? = null
    var appName: String? = null
    var param: String? = null
    var popTitle: String? = null
    var isPop: Int = 0

    /**
     * Reads one int, five strings, then one int, the same sequence writeToParcel emits. Reordering
     * either side shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        linkType = parcel.readInt()
        path = parcel.readString()
        appId = parcel.readString()
        appName = parcel.readString()
        param = parcel.readString()
        popTitle = parcel.readString()
        isPop = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the order the Parcel constructor reads; flags is not consulted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(linkType)
        parcel.writeString(path)
        parcel.writeString(appId)
        parcel.writeString(appName)
        parcel.writeString(param)
        parcel.writeString(popTitle)
        parcel.writeInt(isPop)
    }

    /**
     * Naming the companion CREATOR supplies the static field the Parcelable contract requires.
     * createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LinkInfo> {
        override fun createFromParcel(parcel: Parcel): LinkInfo {
            return LinkInfo(parcel)
        }

        override fun newArray(size: Int): Array<LinkInfo?> {
            return arrayOfNulls(size)
        }
    }
}

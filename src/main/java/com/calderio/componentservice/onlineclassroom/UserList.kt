/*
 * Holds a user's name, uid and photo string as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three strings in the same order, and CREATOR rebuilds single instances
 * and arrays from a Parcel.
 */
package com.calderio.componentservice.onlineclassroom

import android.os.Parcel
import android.os.Parcelable

class UserList()  : Parcelable {

    var userName: String? = null
    var uid: String? = null
    var photo: String? = null



    /**
     * Each of the three may be null, since writeString and readString pass null through, but the
     * read order must stay userName, uid, photo.
     */
    constructor(parcel: Parcel) : this(
    ) {
        userName = parcel.readString()
        uid = parcel.readString()
        photo = parcel.readString()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(uid)
        parcel.writeString(photo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserList> = object : Parcelable.Creator<UserList> {
            override fun createFromParcel(parcel: Parcel): UserList {
                return UserList(parcel)
            }

            override fun newArray(size: Int): Array<UserList?> {
                return arrayOfNulls(size)
            }
        }
    }

}

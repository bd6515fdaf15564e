/*
 * Carries a course card's text fields and coach list between Android components through a Parcel.
 * The Parcel constructor must read the fields in the same order that writeToParcel writes them,
 * because a Parcel is read back in sequence. CREATOR is what the framework calls to rebuild
 * instances.
 */
package com.calderio.home.models

import android.os.Parcel
import android.os.Parcelable

class CourseCardBean() : Parcelable {
    var courseTitle: String? = null
    var courseDesc: String? = null
    var courseImage: String? = null
    var courseStudio: String? = null
    var courseDate: String? = null
    var coachList = ArrayList<SimpleCoach>()

    constructor(`in`: Parcel) : this() {
        courseTitle = `in`.readString()
        courseDesc = `in`.readString()
        courseImage = `in`.readString()
        courseStudio = `in`.readString()
        courseDate = `in`.readString()
        // The non-null assertion throws if the parcel holds a null list. That cannot happen with
        // data from writeToParcel, since coachList is never null.
        coachList = `in`.createTypedArrayList(SimpleCoach.CREATOR)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courseTitle)
        dest.writeString(courseDesc)
        dest.writeString(courseImage)
        dest.writeString(courseStudio)
        dest.writeString(courseDate)
        dest.writeTypedList(coachList)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseCardBean> {
        override fun createFromParcel(parcel: Parcel): CourseCardBean {
            return CourseCardBean(parcel)
        }

        override fun newArray(size: Int): Array<CourseCardBean?> {
            return arrayOfNulls(size)
        }
    }

}

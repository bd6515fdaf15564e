/*
 * Carries trial-course details between Android components by flattening them into a Parcel. The
 * outer bean writes two ints and then its nested CourseMapBean, which writes its own fields in a
 * fixed sequence that its init block reads back. A field added to writeToParcel must be read at
 * the same position in init, or every later value shifts.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Built only by reading a Parcel; the property defaults below are overwritten by init.
 */
class TrialCourseDetailsBean(parcel: Parcel) : Parcelable {
    var already: Int = 0
    var venuesType: Int = 0
    var courseMap: CourseMapBean? = null

    // Read in the same order as writeToParcel writes
    init {
        already = parcel.readInt()
        venuesType = parcel.readInt()
        // The class loader lets the framework find CourseMapBean when unparcelling; a null written
        // by writeParcelable comes back as null.
        courseMap = parcel.readParcelable<CourseMapBean>(CourseMapBean::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(already)
        parcel.writeInt(venuesType)
        // writeParcelable records the nested class name before its fields, which is why the reader
        // above needs the class loader.
        parcel.writeParcelable(courseMap, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrialCourseDetailsBean> = object : Parcelable.Creator<TrialCourseDetailsBean> {
            override fun createFromParcel(parcel: Parcel): TrialCourseDetailsBean {
                return TrialCourseDetailsBean(parcel)
            }

            override fun newArray(size: Int): Array<TrialCourseDetailsBean?> {
                return arrayOfNulls(size)
            }
        }
    }


    class CourseMapBean(parcel: Parcel) : Parcelable {
        var isAttention: Int = 0
        var classMinute: Int = 0
        var buyNumber: Int = 0
        var price: Double = 0.toDouble()
        var studioName: String? = null
        var description: String? = null
        /**
         * Gson fills this from the JSON key attention; the Parcel layout ignores the annotation
         * and depends only on write order.
         */
        @SerializedName("attention")
        var attentionCount: Int = 0

        var shareIt: Int = 0
        var id: Long = 0
        var bgImage: String? = null
        var calories: String? = null
        var imageTitle: String? = null
        var title: String? = null
        var studioId: Long = 0

        // Read in the same order as writeToParcel writes
        init {
            isAttention = parcel.readInt()
            classMinute = parcel.readInt()
            buyNumber = parcel.readInt()
            price = parcel.readDouble()
            studioName = parcel.readString()
            description = parcel.readString()
            attentionCount = parcel.readInt()
            shareIt = parcel.readInt()
            id = parcel.readLong()
            bgImage = parcel.readString()
            calories = parcel.readString()
            imageTitle = parcel.readString()
            title = parcel.readString()
            studioId = parcel.readLong()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order must match init exactly: id and studioId are both longs, so swapping their writes
         * would exchange them silently rather than fail.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(isAttention)
            parcel.writeInt(classMinute)
            parcel.writeInt(buyNumber)
            parcel.writeDouble(price)
            parcel.writeString(studioName)
            parcel.writeString(description)
            parcel.writeInt(attentionCount)
            parcel.writeInt(shareIt)
            parcel.writeLong(id)
            parcel.writeString(bgImage)
            parcel.writeString(calories)
            parcel.writeString(imageTitle)
            parcel.writeString(title)
            parcel.writeLong(studioId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CourseMapBean> = object : Parcelable.Creator<CourseMapBean> {
                override fun createFromParcel(parcel: Parcel): CourseMapBean {
                    return CourseMapBean(parcel)
                }

                override fun newArray(size: Int): Array<CourseMapBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

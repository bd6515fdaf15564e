/*
 * Carries a trial course's detail data, with the course's own fields nested in CourseMapBean, and
 * moves both through Android Parcels. The outer class writes already and venuesType, then hands
 * the nested bean to writeParcelable, which records its class before the bean's own fields.
 * Reading reverses this, using the bean's class loader. In each class, the constructor must read
 * fields in the same order and with the same types that its writeToParcel writes them.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 体验课详情
 */
class TrialCourseDetailsBean : Parcelable {
    var already: Int = 0
    var venuesType: Int = 0
    var courseMap: CourseMapBean? = null

    class CourseMapBean : Parcelable {
        var isAttention: Int = 0
        var classMinute: Int = 0
        var buyNumber: Int = 0
        var price: Double = 0.toDouble()
        var studioName: String? = null
        var description: String? = null
        /**
         * Gson fills this from the JSON key "attention", so renaming the Kotlin property keeps the
         * key, while editing the annotation changes it. isAttention is a separate int that maps by
         * its own name.
         */
        @SerializedName("attention")
        var attentionCount: Int = 0
        var shareIt: Int = 0
        /**
         * id and studioId are Long, so both sides use readLong/writeLong. Changing one to Int
         * means updating the constructor and writeToParcel together.
         */
        var id: Long = 0L
        var bgImage: String? = null
        var calories: String? = null
        var imageTitle: String? = null
        var title: String? = null
        var studioId: Long = 0

        /**
         * Reads the fourteen fields in writeToParcel's order: three ints, a double, two strings,
         * two ints, a long, four strings, then a long. Swapping any two reads misaligns everything
         * after them.
         */
        protected constructor(parcel: Parcel) {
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

        /**
         * The write order here is the contract the constructor above relies on. Append new fields
         * at the same position on both sides.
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

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Needed as a static field so that readParcelable in the outer class can rebuild the
             * nested bean.
             */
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

    protected constructor(parcel: Parcel) {
        already = parcel.readInt()
        venuesType = parcel.readInt()
        // The class loader lets Parcel resolve the nested class name stored by writeParcelable. A
        // courseMap written as null reads back as null.
        courseMap = parcel.readParcelable(CourseMapBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(already)
        parcel.writeInt(venuesType)
        // flags are passed through, so the nested bean is written under the same flags as its
        // parent.
        parcel.writeParcelable(courseMap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrialCourseDetailsBean> = object : Parcelable.Creator<TrialCourseDetailsBean> {
            override fun createFromParcel(parcel: Parcel): TrialCourseDetailsBean {
                return TrialCourseDetailsBean(parcel)
            }

            // Returns an all-null array of the requested size for Parcel's array reads.
            override fun newArray(size: Int): Array<TrialCourseDetailsBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}

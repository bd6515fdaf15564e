/*
 * A scheduled-course record that can travel between Android components inside a Parcel.
 * writeToParcel and the init block handle the same eighteen fields in the same order: three Longs,
 * then a mix of Strings and Ints. CREATOR rebuilds an instance from a Parcel, and that is the only
 * way the constructor accepts data.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Every property is assigned only in the init block, so any new property needs both a read there
 * and a write in writeToParcel.
 */
class PublicCourseBean protected constructor(parcel: Parcel) : Parcelable {
    var attendClass: Int
    var bgImage: String?
    var cid: Long
    var coachRealityName: String?
    var courseEndTime: String?
    var courseId: Long
    var courseStartTime: String?
    var courseStatus: Int
    var createTime: String?
    var definedPhoto: String?
    var id: Long
    var number: Int
    var petName: String?
    var queueType: Int
    var scheduleType: Int
    var studioName: String?
    var title: String?
    var userQueueType: Int

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order sets the layout, starting with three Longs: id, cid, then courseId. If two
     * same-typed neighbours such as queueType and userQueueType were swapped here but not in init,
     * no error would occur, but their values would come back exchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeLong(this.cid)
        parcel.writeLong(this.courseId)
        parcel.writeString(this.createTime)
        parcel.writeString(this.title)
        parcel.writeInt(this.number)
        parcel.writeInt(this.attendClass)
        parcel.writeString(this.courseStartTime)
        parcel.writeString(this.courseEndTime)
        parcel.writeString(this.bgImage)
        parcel.writeString(this.petName)
        parcel.writeString(this.coachRealityName)
        parcel.writeString(this.studioName)
        parcel.writeInt(this.queueType)
        parcel.writeInt(this.userQueueType)
        parcel.writeInt(this.scheduleType)
        parcel.writeString(this.definedPhoto)
        parcel.writeInt(this.courseStatus)
    }

    /**
     * Reads with readLong, readString and readInt must mirror the write sequence exactly. A
     * mismatched type shifts every later field.
     */
    init {
        this.id = parcel.readLong()
        this.cid = parcel.readLong()
        this.courseId = parcel.readLong()
        this.createTime = parcel.readString()
        this.title = parcel.readString()
        this.number = parcel.readInt()
        this.attendClass = parcel.readInt()
        this.courseStartTime = parcel.readString()
        this.courseEndTime = parcel.readString()
        this.bgImage = parcel.readString()
        this.petName = parcel.readString()
        this.coachRealityName = parcel.readString()
        this.studioName = parcel.readString()
        this.queueType = parcel.readInt()
        this.userQueueType = parcel.readInt()
        this.scheduleType = parcel.readInt()
        this.definedPhoto = parcel.readString()
        this.courseStatus = parcel.readInt()
    }

    /**
     * Prints the fields in their parcel order. A null String prints as "null".
     */
    override fun toString(): String {
        return "PublicCourseBean(id=" + this.id + ", cid=" + this.cid + ", courseId=" + this.courseId + ", createTime=" + this.createTime + ", title=" + this.title + ", number=" + this.number + ", attendClass=" + this.attendClass + ", courseStartTime=" + this.courseStartTime + ", courseEndTime=" + this.courseEndTime + ", bgImage=" + this.bgImage + ", petName=" + this.petName + ", coachRealityName=" + this.coachRealityName + ", studioName=" + this.studioName + ", queueType=" + this.queueType + ", userQueueType=" + this.userQueueType + ", scheduleType=" + this.scheduleType + ", definedPhoto=" + this.definedPhoto + ", courseStatus=" + this.courseStatus + ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicCourseBean> = object : Parcelable.Creator<PublicCourseBean> {
            override fun createFromParcel(parcel: Parcel): PublicCourseBean {
                return PublicCourseBean(parcel)
            }

            // The slots start null, and the caller fills them as elements are read.
            override fun newArray(size: Int): Array<PublicCourseBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries one course order's details, including prices, schedule, coach and studio, so it can be
 * passed between Android components as a Parcelable. writeToParcel flattens every field into a
 * Parcel in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence. CREATOR is the entry point Android uses to rebuild an instance or an array of them.
 * Adding a field means adding a write and a read at matching positions in both methods.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

class MyOrderBean : Parcelable {
    /**
     * Declared first but written as the sixteenth value; only the write and read sequences decide
     * parcel layout, not declaration order.
     */
    var createTime: String = ""
    /**
     * Starts at -1 and is the last value written and read.
     */
    var countDown: Int = -1

    var remarks: String? = null
    var id: Long = 0
    var couid: Long = 0
    var cashCoupon: Int = 0
    var courseTypeId: Int = 0
    var studioId: Int = 0
    var cid: Long = 0
    var uid: Long = 0
    var payType: Int = 0
    var orderStatus: Int = 0
    var orderId: Long = 0
    var orderNum: String? = null
    var price: Double = 0.toDouble()
    var payPrice: Double = 0.toDouble()
    var unitPrice: Double = 0.toDouble()
    var payTime: String? = null
    var endTime: String? = null
    var type: Int = 0
    var courseOrderName: String? = null
    var coachRealityName: String? = null
    var petName: String? = null
    var definedPhoto: String? = null
    var studioName: String? = null
    var scheduleType: Int = 0
    var courseStatus: Int = 0
    var scheduleId: Int = 0
    var coachStatus: Int = 0
    var starRating: Int = 0
    var coachSex: Int = 0


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Each write here must line up with the read at the same position in the Parcel constructor;
     * swapping two same-typed writes, such as price and payPrice, would silently exchange their
     * values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable strings are written as-is; Parcel records a null so the matching readString
        // returns null.
        dest.writeString(this.remarks)
        dest.writeLong(this.id)
        dest.writeLong(this.couid)
        dest.writeInt(this.cashCoupon)
        dest.writeInt(this.courseTypeId)
        dest.writeInt(this.studioId)
        dest.writeLong(this.cid)
        dest.writeLong(this.uid)
        dest.writeInt(this.payType)
        dest.writeInt(this.orderStatus)
        dest.writeLong(this.orderId)
        dest.writeString(this.orderNum)
        dest.writeDouble(this.price)
        dest.writeDouble(this.payPrice)
        dest.writeDouble(this.unitPrice)
        dest.writeString(this.createTime)
        dest.writeString(this.payTime)
        dest.writeString(this.endTime)
        dest.writeInt(this.type)
        dest.writeString(this.courseOrderName)
        dest.writeString(this.coachRealityName)
        dest.writeString(this.petName)
        dest.writeString(this.definedPhoto)
        dest.writeString(this.studioName)
        dest.writeInt(this.scheduleType)
        dest.writeInt(this.courseStatus)
        dest.writeInt(this.scheduleId)
        dest.writeInt(this.coachStatus)
        dest.writeInt(this.starRating)
        dest.writeInt(this.coachSex)
        dest.writeInt(this.countDown)
    }

    /**
     * Prints every field, with createTime quoted.
     */
    override fun toString(): String {
        return "MyOrderBean(id=$id, couid=$couid, cashCoupon=$cashCoupon, courseTypeId=$courseTypeId, studioId=$studioId, cid=$cid, uid=$uid, payType=$payType, orderStatus=$orderStatus, orderId=$orderId, orderNum=$orderNum, price=$price, payPrice=$payPrice, unitPrice=$unitPrice, createTime='$createTime', payTime=$payTime, endTime=$endTime, type=$type, courseOrderName=$courseOrderName, coachRealityName=$coachRealityName, petName=$petName, definedPhoto=$definedPhoto, studioName=$studioName, scheduleType=$scheduleType, courseStatus=$courseStatus, scheduleId=$scheduleId, coachStatus=$coachStatus, starRating=$starRating, coachSex=$coachSex, countDown=$countDown, remarks=$remarks)"
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, because a Parcel has no field
     * names, only a position.
     */
    protected constructor(`in`: Parcel) {
        this.remarks = `in`.readString()
        this.id = `in`.readLong()
        this.couid = `in`.readLong()
        this.cashCoupon = `in`.readInt()
        this.courseTypeId = `in`.readInt()
        this.studioId = `in`.readInt()
        this.cid = `in`.readLong()
        this.uid = `in`.readLong()
        this.payType = `in`.readInt()
        this.orderStatus = `in`.readInt()
        this.orderId = `in`.readLong()
        this.orderNum = `in`.readString()
        this.price = `in`.readDouble()
        this.payPrice = `in`.readDouble()
        this.unitPrice = `in`.readDouble()
        // readString may return null, so an empty string keeps createTime non-null, matching its
        // declared type.
        this.createTime = `in`.readString() ?: ""
        this.payTime = `in`.readString()
        this.endTime = `in`.readString()
        this.type = `in`.readInt()
        this.courseOrderName = `in`.readString()
        this.coachRealityName = `in`.readString()
        this.petName = `in`.readString()
        this.definedPhoto = `in`.readString()
        this.studioName = `in`.readString()
        this.scheduleType = `in`.readInt()
        this.courseStatus = `in`.readInt()
        this.scheduleId = `in`.readInt()
        this.coachStatus = `in`.readInt()
        this.starRating = `in`.readInt()
        this.coachSex = `in`.readInt()
        // countDown comes last here because it was written last.
        this.countDown = `in`.readInt()
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyOrderBean> = object : Parcelable.Creator<MyOrderBean> {
            override fun createFromParcel(source: Parcel): MyOrderBean {
                return MyOrderBean(source)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<MyOrderBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

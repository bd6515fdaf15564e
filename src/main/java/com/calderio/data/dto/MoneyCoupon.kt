/*
 * A coupon record that can travel inside a Parcel and be copied with clone. The Parcel constructor
 * and writeToParcel move the nine fields in one fixed order, and CREATOR rebuilds instances from
 * that stream. clone makes a field-by-field copy of a coupon.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * 优惠券 (代金券 MONEY, 私教券, 团操券 COURSE_GROUP ...). count is how many package coupons a
 * merged entry stands for; clone() gives a copy to merge into.
 */
class MoneyCoupon : Parcelable, Cloneable {
    var couponNum: String? = null
    var couponType: String? = null
    var money: Double = 0.0
    var status: Int = 0
    var isValid: Int = 0
    var expireTime: String? = null
    var getFromChannelId: Int = 0
    var senderId: Long = 0
    var count: Int = 0

    /**
     * The no-argument constructor leaves every field at its default (null strings, zero numbers),
     * so callers set only the fields they need.
     */
    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected constructor(parcel: Parcel) {
        couponNum = parcel.readString()
        couponType = parcel.readString()
        money = parcel.readDouble()
        status = parcel.readInt()
        isValid = parcel.readInt()
        expireTime = parcel.readString()
        getFromChannelId = parcel.readInt()
        senderId = parcel.readLong()
        count = parcel.readInt()
    }

    /**
     * Writes the fields in the same order that the Parcel constructor reads them. A new field must
     * be added at the same position in both, or every later field is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponNum)
        parcel.writeString(couponType)
        parcel.writeDouble(money)
        parcel.writeInt(status)
        parcel.writeInt(isValid)
        parcel.writeString(expireTime)
        parcel.writeInt(getFromChannelId)
        parcel.writeLong(senderId)
        parcel.writeInt(count)
    }

    /**
     * Zero means the coupon carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Works because the class implements Cloneable. The copy shares the string references, which
     * cannot change because Kotlin strings are immutable.
     */
    public override fun clone(): MoneyCoupon {
        return super.clone() as MoneyCoupon
    }

    override fun toString(): String {
        return "MoneyCoupon(couponNum=$couponNum, couponType=$couponType, money=$money, status=$status, isValid=$isValid, expireTime=$expireTime, getFromChannelId=$getFromChannelId, senderId=$senderId, count=$count)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneyCoupon> = object : Parcelable.Creator<MoneyCoupon> {
            override fun createFromParcel(parcel: Parcel): MoneyCoupon {
                return MoneyCoupon(parcel)
            }

            override fun newArray(size: Int): Array<MoneyCoupon?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Mutable coupon-kind record that can be passed through an Android Parcel. writeToParcel flattens
 * seventeen of its fields in a fixed order, the parcel constructor reads them back in that same
 * order, and CREATOR hands that constructor to the framework. The three Any? fields are never
 * written, so a copy rebuilt from a parcel has them null.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

class CouponKindBean() : Parcelable {
    var createTime: Long = 0
    var creater: Any? = null
    var description: String? = null
    var disabled: Int = 0
    var hasMoney: Int = 0
    var id: Int = 0
    var modifier: Any? = null
    var modifyTime: Any? = null
    var title: String? = null
    var couponType: String? = null
    var kindNum: String? = null
    var version: Int = 0
    var isReward: Int = 0;
    var isPackage: Int = 0
    var canShareOut: Int = 0
    var isLimitPrice: Int = 0
    var isShowTitleMoney: Int = 0
    var isLimitCoach: Int = 0
    var isAssignMoney: Int = 0

    var remark: String? = null

    /**
     * Each read must match the type and position of its write; createTime is the only Long, so
     * readLong must sit in the twelfth slot, and swapping any two reads shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        hasMoney = parcel.readInt()
        isReward = parcel.readInt()
        description = parcel.readString()
        isPackage = parcel.readInt()
        remark = parcel.readString()
        title = parcel.readString()
        isLimitPrice = parcel.readInt()
        version = parcel.readInt()
        canShareOut = parcel.readInt()
        isShowTitleMoney = parcel.readInt()
        isLimitCoach = parcel.readInt()
        createTime = parcel.readLong()
        kindNum = parcel.readString()
        couponType = parcel.readString()
        disabled = parcel.readInt()
        id = parcel.readInt()
        isAssignMoney = parcel.readInt()
    }

    /**
     * This order is the parcel layout; adding a field means appending a matching call at the same
     * position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hasMoney)
        parcel.writeInt(isReward)
        parcel.writeString(description)
        parcel.writeInt(isPackage)
        parcel.writeString(remark)
        parcel.writeString(title)
        parcel.writeInt(isLimitPrice)
        parcel.writeInt(version)
        parcel.writeInt(canShareOut)
        parcel.writeInt(isShowTitleMoney)
        parcel.writeInt(isLimitCoach)
        parcel.writeLong(createTime)
        parcel.writeString(kindNum)
        parcel.writeString(couponType)
        parcel.writeInt(disabled)
        parcel.writeInt(id)
        parcel.writeInt(isAssignMoney)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponKindBean> {
        override fun createFromParcel(parcel: Parcel): CouponKindBean {
            return CouponKindBean(parcel)
        }

        override fun newArray(size: Int): Array<CouponKindBean?> {
            return arrayOfNulls(size)
        }
    }


}

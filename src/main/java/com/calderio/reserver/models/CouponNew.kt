/*
 * CouponNew holds one coupon's data and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes every field in a fixed order, and the secondary constructor
 * reads them back in that same order. CREATOR calls that constructor when the object is rebuilt.
 * Nullable Long and Double fields go through writeValue and readValue so that null is kept, and
 * Booleans travel as Int 1 or 0. Adding, removing or reordering a field means changing both sides
 * together, or later reads get the wrong types.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy use every constructor property, including isSelected
 * and clickable. Two coupons that differ only in selection state are therefore unequal.
 */
data class CouponNew(

    var couponNum: String?,
    var coachRealityName: String?,
    var isPackageTicket: Int,
    var isValid: Int,
    var receiverMobile: String?,
    var coachId: Long?,
    var sendTime: Long,
    var getFromChannelId: Int,
    var uid: Long,
    var senderId: Long,
    var receiverId: Long,
    val expireTime: String?,
    var money: Double?,
    var couponType: String?,
    var startTime: Long,
    var packageNum: String?,
    var status: Int,
    var count: Int,
    var getFromChannelTitle: String?,
    var getxxx: String?,
    var isGive: Int,
    var limitCoursePrice: Double?,
    var total: Int = 0,
    var isReward: Int,
    val title: String?,
    val couponKind: CouponKindBean?,
    var giftRule: GiftRuleBean?,

    var canShareOut: Int,
    var kindNum: String?,
    var useScope: String?,

    var isSelected :Boolean = false , //是否被选中
    var discount : Double = 0.0,
    var limitStudio :String?,

    var clickable : Boolean = true,
    var id :Int = 0,
    var checked : Int = 0,
    var rule :String?,
    var expireDesc:String?,
    var content :String?


) :
    Parcelable {
    /**
     * Replaces the generated toString, so logs show only these four fields.
     */
    override fun toString(): String {
        return "CouponNew(limitStudio=$limitStudio, clickable=$clickable, couponType=$couponType, checked=$checked)"
    }

    /**
     * Each read must match the position and type of the matching write in writeToParcel. For
     * example, coachId is read with readValue because it was written with writeValue. Nested beans
     * are read with their own class loaders.
     */
    constructor(parcel: Parcel) : this(

        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(CouponKindBean::class.java.classLoader),
        parcel.readParcelable<GiftRuleBean>(GiftRuleBean::class.java.classLoader),

        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),

        parcel.readInt() == 1,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponNum)
        parcel.writeString(coachRealityName)
        parcel.writeInt(isPackageTicket)
        parcel.writeInt(isValid)
        parcel.writeString(receiverMobile)
        // writeValue stores a type tag with the value, so a null coachId comes back as null;
        // writeLong could not carry null.
        parcel.writeValue(coachId)
        parcel.writeLong(sendTime)
        parcel.writeInt(getFromChannelId)
        parcel.writeLong(uid)
        parcel.writeLong(senderId)
        parcel.writeLong(receiverId)
        parcel.writeString(expireTime)
        parcel.writeValue(money)
        parcel.writeString(couponType)
        parcel.writeLong(startTime)
        parcel.writeString(packageNum)
        parcel.writeInt(status)
        parcel.writeInt(count)
        parcel.writeString(getFromChannelTitle)
        parcel.writeString(getxxx)
        parcel.writeInt(isGive)
        parcel.writeValue(limitCoursePrice)
        parcel.writeInt(total)
        parcel.writeInt(isReward)
        parcel.writeString(title)
        // A null couponKind or giftRule is written as a null marker, and the constructor's
        // readParcelable returns null for it.
        parcel.writeParcelable(couponKind, 0)
        parcel.writeParcelable(giftRule, 0)

        parcel.writeInt(canShareOut)
        parcel.writeString(kindNum)
        parcel.writeString(useScope)

        // true is written as 1, and the constructor's readInt() == 1 turns it back into true; any
        // other stored value reads as false.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeDouble(discount)
        parcel.writeString(limitStudio)
        parcel.writeInt(if (clickable) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(checked)
        parcel.writeString(rule)
        parcel.writeString(expireDesc)
        parcel.writeString(content)



    }

    /**
     * 0 says the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponNew> {
            override fun createFromParcel(parcel: Parcel): CouponNew {
                return CouponNew(parcel)
            }

            // The array starts filled with nulls for the caller to fill.
            override fun newArray(size: Int): Array<CouponNew?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one coupon record and lets Android move it between components as a Parcelable. The
 * secondary constructor rebuilds an instance from a Parcel by reading values back in exactly the
 * order that writeToParcel writes them, and CREATOR routes unparceling to that constructor. The
 * write order and the read order must stay in lockstep, because a Parcel carries no field names,
 * only a sequence of values.
 */
package com.calderio.user.models

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including UI state
 * such as isSelected and clickable, so two coupons differing only in selection compare unequal.
 */
data class CouponNew(
    var coachNames: MutableList<String>?,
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
    var limitPacketType: String?,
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
    var isSelected: Boolean = false,
    var discount: Double = 0.0,
    var limitStudio: String?,
    var clickable: Boolean = true,
    var linkInfo: LinkInfo?,
    var rule: String?,
    var expireDesc: String?,
    var id: Int = -1,
    var limitedTip: String?,
    var limitCoachFiltrateDesc: String?,
    var bagId: Long = 0,
    var isLimitEnjoy: Int = 0
) : Parcelable {

    /**
     * Arguments map positionally to the primary constructor, and each read must use the same type
     * as its matching write. When adding a field, insert its read here and its write in
     * writeToParcel at the same position. coachNames starts as a fresh empty ArrayList so the body
     * can fill it.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<String>(),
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
        parcel.readParcelable(GiftRuleBean::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readParcelable(LinkInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt()
    ) {
        // The coach name list is stored after all other fields
        parcel.readStringList(coachNames!!)
    }

    /**
     * This order is the wire format that the Parcel constructor reads back; reordering one line
     * shifts every value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponNum)
        parcel.writeString(coachRealityName)
        parcel.writeInt(isPackageTicket)
        parcel.writeInt(isValid)
        parcel.writeString(receiverMobile)
        // writeValue tags the value with its type, so a null Long or Double survives the round
        // trip and is read back with readValue plus a nullable cast.
        parcel.writeValue(coachId)
        parcel.writeLong(sendTime)
        parcel.writeInt(getFromChannelId)
        parcel.writeLong(uid)
        parcel.writeLong(senderId)
        parcel.writeLong(receiverId)
        parcel.writeString(expireTime)
        parcel.writeValue(money)
        parcel.writeString(couponType)
        parcel.writeString(limitPacketType)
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
        parcel.writeParcelable(couponKind, 0)
        parcel.writeParcelable(giftRule, 0)
        parcel.writeInt(canShareOut)
        parcel.writeString(kindNum)
        parcel.writeString(useScope)
        // Booleans travel as ints and are read back with == 1, so true becomes 1 and false becomes
        // 0.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeDouble(discount)
        parcel.writeString(limitStudio)
        parcel.writeInt(if (clickable) 1 else 0)
        parcel.writeParcelable(linkInfo, 0)
        parcel.writeString(rule)
        parcel.writeString(expireDesc)
        parcel.writeInt(id)
        parcel.writeString(limitedTip)
        parcel.writeString(limitCoachFiltrateDesc)
        parcel.writeLong(bagId)
        parcel.writeInt(isLimitEnjoy)
        // The list is written last because the constructor reads it in its body, after the primary
        // constructor has consumed everything else.
        parcel.writeStringList(coachNames)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponNew> = object : Parcelable.Creator<CouponNew> {
            override fun createFromParcel(parcel: Parcel): CouponNew {
                return CouponNew(parcel)
            }

            // The array starts with nulls, and the framework fills it afterwards.
            override fun newArray(size: Int): Array<CouponNew?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This replaces the generated data-class toString and prints only four fields, for example
     * "CouponNew(couponNum=A1, status=0, title=null, linkInfo=null)".
     */
    override fun toString(): String {
        return "CouponNew(couponNum=$couponNum, status=$status, title=$title, linkInfo=$linkInfo)"
    }


}

/*
 * Describes one coupon kind and lets it travel through a Parcel. writeToParcel and the Parcel
 * constructor handle seventeen fields in one shared order that differs from the declaration order,
 * so edits must keep both lists aligned. creater, modifier and modifyTime are typed Any? and are
 * never written. An instance rebuilt from a parcel therefore always has those three fields null.
 */
package com.calderio.user.models

import android.os.Parcel
import android.os.Parcelable

class CouponKindBean() : Parcelable {//优惠卷实体类

    var createTime: Long = 0L//创建时间
    var canShareOut = 0//是否可分享
    var isShowTitleMoney = 0//是否显示标题金额
    var kindNum: String? = null//优惠卷种类
    var isAssignMoney = 0//是否分金额
    var isLimitCoach = 0//是否限制教练
    var description: String? = null//描述
    var disabled = 0//是否已经失效
    var version = 0//版本
    var remark: String? = null//备注
    var isReward = 0//是否奖励
    var id = 0//优惠卷id
    var creater: Any? = null//创建人
    var modifier: Any? = null//修改人
    var hasMoney = 0//是否有金额
    var couponType: String? = null//优惠卷类型
    var isLimitPrice = 0//是否限制价格
    var isPackage = 0//是否优惠套餐
    var title: String? = null//标题
    var modifyTime: Any? = null//修改时间

    /**
     * Reads back exactly what writeToParcel writes. createTime is the only Long, so reading it
     * with readInt would misalign every field after it.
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags are written as Ints and the strings may be null. The three Any? fields are not
     * written.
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

    /**
     * Named CREATOR so the static field Android expects exists. newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CouponKindBean> {
        override fun createFromParcel(parcel: Parcel): CouponKindBean {
            return CouponKindBean(parcel)
        }

        override fun newArray(size: Int): Array<CouponKindBean?> {
            return arrayOfNulls(size)
        }
    }


}

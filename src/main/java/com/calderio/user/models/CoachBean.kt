/*
 * Carries one coach's profile so it can be passed between Android components, and nests the
 * refund, red packet and refund reason holders. CoachBean and RefundRequestBean flatten themselves
 * field by field in writeToParcel. Their Parcel constructors read the same fields back in the same
 * order, reached through their CREATOR objects. Any change to one side must be mirrored on the
 * other. RedPacket and RefundReasons are plain data holders with no parcel support.
 */
package com.calderio.user.models

import android.os.Parcel
import android.os.Parcelable

/**
 * 教练基础信息实体类
 * */
data class CoachBean(
        var cid: Long, // 教练ID
        val starRating: Int, // 星级
        val petName: String?, // 用户昵称
        val definedPhoto: String?, // 自定义照片
        val realityName: String?, // 真实名字
        val sex: Int, // 性别
        val unitPrice: String?, // 拍课详情单价
        val commentScore: String?, // 评论评分
        val orderCount: Long, // 总订单数
        val ptType: String, // 私教类型
        val isSupportCoupon: Int, // 是否支持优惠券支付
        val briefIntroduction: String?, // 简介
        val beGoodAt: String?, // 擅长
        val personImage: List<String>?, // 个人形象照
        val defaultAvatar: String? // 教练默认头像
) : Parcelable {

    /**
     * Arguments are read in the order writeToParcel wrote them. personImage starts as a new empty
     * list because its strings sit last in the parcel, after defaultAvatar, so they can only be
     * read once the constructor body runs. ptType uses !! because it is written from a non-null
     * property; a parcel holding null in that slot throws here.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readInt(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
            parcel.readString(), parcel.readLong(), parcel.readString()!!, parcel.readInt(),
            parcel.readString(), parcel.readString(), arrayListOf<String>(), parcel.readString()) {
        // readStringList fills the list created above. personImage is never null on this path, so
        // the let body always runs.
        personImage?.let { parcel.readStringList(it) }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data class text; definedPhoto and defaultAvatar are not included in the output.
     */
    override fun toString(): String {
        return "CoachBean(cid=$cid, starRating=$starRating, petName=$petName, realityName=$realityName, sex=$sex, unitPrice=$unitPrice, commentScore=$commentScore, orderCount=$orderCount, ptType='$ptType', isSupportCoupon=$isSupportCoupon, briefIntroduction=$briefIntroduction, beGoodAt=$beGoodAt, personImage=$personImage)"
    }

    /**
     * defaultAvatar is written before personImage so the list comes last, matching the read order.
     * Each write type must match its read: writing orderCount with writeInt, for example, would
     * shift every later read by four bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cid)
        parcel.writeInt(starRating)
        parcel.writeString(petName)
        parcel.writeString(definedPhoto)
        parcel.writeString(realityName)
        parcel.writeInt(sex)
        parcel.writeString(unitPrice)
        parcel.writeString(commentScore)
        parcel.writeLong(orderCount)
        parcel.writeString(ptType)
        parcel.writeInt(isSupportCoupon)
        parcel.writeString(briefIntroduction)
        parcel.writeString(beGoodAt)
        parcel.writeString(defaultAvatar)
        parcel.writeStringList(personImage)
    }

    /**
     * Holds one card purchase and its refund figures. Every field starts at null or zero, so an
     * instance can exist before values are set or read from a parcel.
     */
    class RefundRequestBean() : Parcelable {
        var buyTicketType: String? = null       //买卡类型
        var buyTicketCount = 0                  //买卡数量
        var buyUnitPrice: Double = 0.toDouble() //买卡单价
        var buyTicketLeftCount: Int = 0        //剩余次卡
        var refundTicketType: String? = null    //退款类型
        var refundTicketCount: Int = 0 //退款节数*****（input）
        var refundPrice: Double = 0.toDouble()  //退款金额
        var refundRate: Double = 0.toDouble()   //扣费比例
        var refundDesc: String? = null          //退款描述
        var canRefund: Int = 0                 //能退次课数（input）

        /**
         * Reads the ten fields in exactly the order that writeToParcel below writes them.
         */
        constructor(parcel: Parcel) : this() {
            buyTicketType = parcel.readString()
            buyTicketCount = parcel.readInt()
            buyUnitPrice = parcel.readDouble()
            buyTicketLeftCount = parcel.readInt()
            refundTicketType = parcel.readString()
            refundTicketCount = parcel.readInt()
            refundPrice = parcel.readDouble()
            refundRate = parcel.readDouble()
            refundDesc = parcel.readString()
            canRefund = parcel.readInt()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buyTicketType)
            parcel.writeInt(buyTicketCount)
            parcel.writeDouble(buyUnitPrice)
            parcel.writeInt(buyTicketLeftCount)
            parcel.writeString(refundTicketType)
            parcel.writeInt(refundTicketCount)
            parcel.writeDouble(refundPrice)
            parcel.writeDouble(refundRate)
            parcel.writeString(refundDesc)
            parcel.writeInt(canRefund)
        }

        companion object CREATOR : Parcelable.Creator<RefundRequestBean> {
            override fun createFromParcel(parcel: Parcel): RefundRequestBean {
                return RefundRequestBean(parcel)
            }

            override fun newArray(size: Int): Array<RefundRequestBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoachBean> = object : Parcelable.Creator<CoachBean> {
            override fun createFromParcel(parcel: Parcel): CoachBean {
                return CoachBean(parcel)
            }

            override fun newArray(size: Int): Array<CoachBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * These two holders do not implement Parcelable, so they cannot be put into a Parcel as they
     * stand.
     */
    data class RedPacket(
            val url: String?
    )

    data class RefundReasons(
            val typeName: String?,
            val typeCode: String?
    )
}

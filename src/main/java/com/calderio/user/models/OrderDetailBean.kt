/*
 * Holds one order's details as mutable properties. Each one starts as null, zero or an empty
 * string, so an instance that is only partly filled can still be read. Amounts are kept as
 * strings, counts and status codes as Int, ids as Long, and costByBalance as a Double. toString
 * prints most of the fields in one line for logging.
 */
package com.calderio.user.models

class OrderDetailBean{
    var estimatedTime:String?=null
    var unitPrice:String?=null//单价
    var courseType=0
    var studioName:String?=null
    /**
     * Counts whole seconds as an Int, and it is also 0 when no value has been set.
     */
    var remainingSeconds=0 //倒计时秒数
    var orderStatus=0
    var orderNum:String?=null
    var myCoach:String?=null
    var courseStartTime:String?=null
    var refundTime:String?=null
    var type:String?=null
    var courseOrderName:String?=null
    var courseCount=0 //课程节数
    var createTime:String?=null //下单时间
    var price:String?=null //团课的单价
    var payPrice:String?=null //实付金额
    var isRefund=0

    var sjprice:String?=null //实际支付金额
    var refundPrice:String?=null //退款金额
    var couponTicketNum:String?=null //使用的抵扣券数量
    var starPrice:String?=null //抵扣金额
    var giftDesc:String?=null //抵扣说明
    var startTime:String?=null //课程开始时间
    var endTime:String?=null //课程结束时间
    var orderId=0L
    /**
     * This is the only fractional number here, because every other amount is held as a string.
     */
    var costByBalance=0.0 //使用余额支付
    var cid=0L //订场时的CID
    var courseTypeId=0L //订场的courseTypeId
    var coachAvatar:String?=null //教练图像
    var arrange_name:String?=null //课程名称
    var discountPrice:String?=null //已抵扣金额
    var refundCount=0 //退款节数
    var title:String?=null//课程标题
    var buyTicketCount:String?=null//代金券使用
    var couponTicketType:String?=null //1代金券 3抵扣券
    var limitPayType:String?=null //1不可使用会员折扣 2不可使用券折扣

    var itemDetail:MutableList<ActOrderGoods>? = null //具体的套餐详情
    var canOrderAgain=0//是否可重新预约  1-可以
    /**
     * Unlike the other Int flags this one is nullable, so it needs a null check even though it
     * starts at 0.
     */
    var canRefund:Int?=0
    var packetTitle:String?=null //计划名称
    /**
     * It is declared non-null, unlike every other string field in this class, so it can be read
     * without a null check.
     */
    var payTime:String="" //支付时间
    var activityCityName:String?=null
    /**
     * The output stops at canOrderAgain, so canRefund, packetTitle, payTime and activityCityName
     * never appear. Each itemDetail entry is printed by its own toString.
     */
    override fun toString(): String {
        return "OrderDetailBean(estimatedTime=$estimatedTime, unitPrice=$unitPrice, courseType=$courseType, studioName=$studioName, remainingSeconds=$remainingSeconds, orderStatus=$orderStatus, orderNum=$orderNum, myCoach=$myCoach, courseStartTime=$courseStartTime, refundTime=$refundTime, type=$type, courseOrderName=$courseOrderName, courseCount=$courseCount, createTime=$createTime, price=$price, payPrice=$payPrice, isRefund=$isRefund, sjprice=$sjprice, refundPrice=$refundPrice, couponTicketNum=$couponTicketNum, starPrice=$starPrice, giftDesc=$giftDesc, startTime=$startTime, endTime=$endTime, orderId=$orderId, costByBalance=$costByBalance, cid=$cid, courseTypeId=$courseTypeId, coachAvatar=$coachAvatar, arrange_name=$arrange_name, discountPrice=$discountPrice, refundCount=$refundCount, title=$title, buyTicketCount=$buyTicketCount, couponTicketType=$couponTicketType, limitPayType=$limitPayType, itemDetail=$itemDetail, canOrderAgain=$canOrderAgain)"
    }



}

package com.calderio.reserver.models

/**
 * Pre-order pricing result. With no discount, discountPrice is 0 and payPrice is the original
 * price. The nullable info objects are null when the response leaves those fields out.
 */
data class PreOrder(
        val discountPrice: Double,//discountPrice	number	优惠价格 没有优惠价格是0
        val payPrice: Double,//payPrice	number	实付价格 没有优惠价格是原价
        val lazyBeansInfo: LazyBeansPay?,//lazyBeansInfo	object	懒豆信息 无则没有该字段
        val lkvipInfo: LKVipInfoBean?,  // vip信息
        val classMinute: Int,//classMinute	int	上课分钟数
        val tips: String?,//tips	String	提示信息
        val attachInfo: AttachInfo?,//attachInfo	object	附加信息
        val balanceInfo: BalanceInfo?,//balanceInfo	object	储值卡信息 无则没有该字段
        val couponInfo: CouponInfo?,//couponInfo	object	优惠卷信息 无则没有该字段
        var courseLevel: Int,  // 是否为体验课 0 不是 1 是
        var userEquityInfo: UserEquityInfo?,  // 用户会员权益详情
        var highPowerTips: String?,  // 用于展示：高光房价格让利
        var globalMaxSendCoinNum: Int?,  // 全局最大补贴%
        var getSelectedUseCoin: Int?,  // 本次课程要用懒豆数（退款时使用）
        var subUserCoin: Double,  // 主账号绑定副账号可消耗懒豆
        var subUserBalance: Double,  // 主账号绑定副账号查询可用永续数量
        var subUserBusinessAccountBalance: Double   // 企业账户可用余额
)

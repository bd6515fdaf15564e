/*
 * Holds one coupon record as mutable properties with defaults, so an instance can be created empty
 * and filled in field by field.
 */
package com.calderio.reserver.models

class LabelCoachCouponListBean {
    var coachId: Long = 0
    /**
     * Fields typed Any? accept a value of any type, so readers must check the runtime type before
     * using it.
     */
    var consumeTime: Any? = null
    var couponLeft: Any? = null
    var couponNum: String? = null
    var couponType: String? = null
    var definedPhoto: String? = null
    var expireTime: String? = null
    var getFromChannelId: Int? = 0
    var isPackageTicket: Any? = null
    var isReward: Int = 0
    var kindNum: Any? = null
    var limitStudio: String? = null
    var money: Double = 0.0
    var packageNum: Any? = null
    var startTime: Long = 0
    var status: Int = 0
    var title: String? = null
    var total: Int = 0
    var type: Int = 0
    var uid: Long = 0
    var useScope: Any? = null

    var coachRealityName: String? = null
    var description: Any? = null
}

/*
 * Bundles coupon data: a group section and a private section, each with its own total, plus a list
 * of recommended private coaches. Both nested classes carry the same three lists of
 * LabelCoachCouponListBean, so code that reads one section can read the other the same way.
 */
package com.calderio.reserver.models

class ReserveCouponBean {
    var couponGroup: CouponGroupBean?=null
    var couponGroupTotal = 0
    var couponPrivateTotal = 0
    var couponPrivate: CouponPrivateBean?=null
    var recommendPrivateCoachList: List<RecommendPrivateCoachBean>?=null

    /**
     * Every list here may be null independently, so check each before iterating.
     */
    class CouponGroupBean {
        var moneCoachCouponList: List<LabelCoachCouponListBean>?=null
        var labelCoachCouponList: List<LabelCoachCouponListBean>?=null
        var assignCoachCouponList: List<LabelCoachCouponListBean>?=null
    }

    class CouponPrivateBean {
        var moneCoachCouponList: List<LabelCoachCouponListBean>?=null
        var labelCoachCouponList: List<LabelCoachCouponListBean>?=null
        var assignCoachCouponList: List<LabelCoachCouponListBean>?=null
    }
}

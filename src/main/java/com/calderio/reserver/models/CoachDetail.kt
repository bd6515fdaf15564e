/*
 * Bundles the sections of one coach's detail view; today's studios and the package coupon info can
 * be replaced, and the coupon info defaults to null.
 */
package com.calderio.reserver.models

import com.calderio.basicres.models.home.SuccessCase

import java.util.ArrayList

data class CoachDetail(
    val avaCourses: AvaCourses,
    val display: Display,
    val evaluate: Evaluate,
    val successCase: ArrayList<SuccessCase>,
    var todayWorkStudio: List<Studio>,
    val upper: Upper,
    var priPackageCouponInfo: PriPackageCouponInfo? = null
)

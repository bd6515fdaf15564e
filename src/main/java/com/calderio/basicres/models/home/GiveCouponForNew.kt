package com.calderio.basicres.models.home

/**
 * 新用户赠送体验券
 */
data class GiveCouponForNew(
        var successImg: String? = null
)

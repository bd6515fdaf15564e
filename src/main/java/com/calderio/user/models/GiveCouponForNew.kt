/*
 * Data class holding one optional image string, which defaults to null.
 */
package com.calderio.user.models

data class GiveCouponForNew(
    var successImg: String? = null
)

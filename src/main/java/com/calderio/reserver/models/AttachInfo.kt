/*
 * Three optional text fields, each null when omitted, with data-class equality.
 */
package com.calderio.reserver.models

data class AttachInfo(
    val useCouponTip: String? = null,
    val promptContent: String? = null,
    val promptTitle: String? = null
)

/*
 * Holds a single nullable success image string that defaults to null.
 */
package com.calderio.reserver.models

data class GiveCouponForNew(var successImg: String? = null)

package com.calderio.user.utils

import java.math.BigDecimal

object Arith {
    /** v1 - v2 without binary floating-point error. */
    @JvmStatic
    fun sub(v1: Double, v2: Double): Double = BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString())).toDouble()
}

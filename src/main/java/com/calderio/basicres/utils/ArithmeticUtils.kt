package com.calderio.basicres.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Money and measures as text. */
object ArithmeticUtils {
    /** A price in fen as yuan, e.g. 1250 -> "12.5", 1200 -> "12". */
    @JvmStatic
    fun getPrice(price: Int): String = BigDecimal(price).divide(BigDecimal(100)).stripTrailingZeros().toPlainString()

    /** Two decimals, e.g. 12.5 -> "12.50". */
    @JvmStatic
    fun double2String(value: Double): String = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** One decimal, e.g. 5.25 -> "5.3". */
    @JvmStatic
    fun double2String1(value: Double): String = BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString()

    /** Rounded to two decimals. */
    @JvmStatic
    fun standardFormat(value: Double): Double = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
}

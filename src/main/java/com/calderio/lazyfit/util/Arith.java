package com.calderio.lazyfit.util;

import java.math.BigDecimal;

/**
 * 金额运算:用BigDecimal避免浮点误差
 */
public class Arith {
    /** A price in fen (1/100 yuan) as yuan text, e.g. 1250 -> "12.5". */
    public static String getPrice(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** A yuan amount as text without trailing zeros, e.g. 12.0 -> "12". */
    public static String double2String(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** v1 - v2, exactly. */
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}

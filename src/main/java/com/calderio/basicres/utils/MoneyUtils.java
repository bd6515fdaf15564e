/*
 * Turns numbers into strings without a meaningless trailing zero, either by testing for a whole
 * value or by using the default-locale NumberFormat.
 */
package com.calderio.basicres.utils;

import java.text.NumberFormat;

public class MoneyUtils {

    /**
     * 整数值时去掉末尾的“.0”
     *
     * @param value 需要格式化的数值
     */
    public static String removeTrailingZero(Double value) {
        if (value == null)
            return "0";
        String result;
        // If a fraction remains, Double.toString is kept, so 2.5 stays "2.5".
        if (value - value.intValue() != 0) {
            result = value.toString();
        } else {
            int currentSize = value.toString().length();
            // Prints the whole number without the trailing ".0", e.g. 5.0 gives "5".
            String str = String.valueOf(value.intValue());
            result = str;
        }
        return result;
    }

    public static String removeTrailingZeroNew(Double value) {
        if (value == null)
            return "0";
        else {
            // Uses the default locale, so grouping separators and rounding to at most three
            // fraction digits apply; for example, 1234.5 gives "1,234.5" in English locales.
            return NumberFormat.getInstance().format(value);
        }
    }


    /**
     * 去除末尾无效的零
     *
     * @param value
     */
    public static String removeTrailingZero(String value) {
        if (value == null || value.isEmpty())
            return value;
        else
            return NumberFormat.getInstance().format(Double.valueOf(value));
    }
}

package com.calderio.lazyfit.util;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class MobileUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for an 11-digit mainland mobile number starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}

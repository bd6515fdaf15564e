/*
 * Holds shared ad-related values as public static fields that any code can read or reassign.
 */
package com.calderio.basicres.statics;

public class AdsStatic {
    public static boolean ADS_SHOULD_OPEN = false;
    public static String ADS_LINK_URL = "";
    public static String ADS_ACTIVITY_ID = "";
    public static int thisTimeOpenAppAdsShowCount = 0;
    public static String ADS_TITLE = "";
}

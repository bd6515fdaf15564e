/*
 * Holds one public static int counter that starts at zero.
 */
package com.calderio.basicres.statics;

/**
 * 统计埋点记录
 */
public class TrackerStatic {
    public static int nwod = 0;
}

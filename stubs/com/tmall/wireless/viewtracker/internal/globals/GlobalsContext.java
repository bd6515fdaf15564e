// Stand-in for Alibaba android_viewtracker (not served): global switches.
package com.tmall.wireless.viewtracker.internal.globals;

public class GlobalsContext {
    public static boolean logOpen;
    public static boolean trackerOpen;
}

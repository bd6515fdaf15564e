/*
 * Wraps android.util.Log so all app logging can be switched off through one flag, with shorter
 * overloads that use the shared default TAG.
 */
package com.calderio.lazyfit.util;

import android.util.Log;

/**
 * Log生成工具
 */
public class LogUtils {
    /**
     * Public and mutable: setting it to false silences every method here.
     */
    public static boolean isDebug = true;
    public static String TAG = "zhen";

    /**
     * Appending an empty string turns a null message into the text "null".
     */
    public static void e(String tag , String Msg) {
        if(isDebug)
            Log.e(tag, Msg + "");
    }

    public static void d(String tag , String Msg) {
        if(isDebug)
            Log.d(tag, Msg + "");
    }

    public static void i(String tag , String Msg) {
        if(isDebug)
            Log.i(tag, Msg + "");
    }


    public static void e(String Msg) {
        if (isDebug)
            Log.e(TAG, Msg + "");
    }

    public static void d(String Msg) {
        if (isDebug)
            Log.d(TAG, Msg + "");
    }

    public static void i(String Msg) {
        if (isDebug)
            Log.i(TAG, Msg + "");
    }

    public static void v(String Msg) {
        if (isDebug)
            Log.v(TAG, Msg + "");
    }

    public static void w(String Msg) {
        if (isDebug)
            Log.w(TAG, Msg + "");
    }

}

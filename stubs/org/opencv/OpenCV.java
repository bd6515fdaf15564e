// Stand-in for the OpenCV loader of jenly1314 wechat-qrcode (native, not served): there is no
// native library to load, so initialising only records that it ran.
package org.opencv;

public final class OpenCV {
    private static boolean initialized;

    private OpenCV() {
    }

    public static void initOpenCV() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

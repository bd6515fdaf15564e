/*
 * Static helpers for process, resource and network queries. getProcessName polls the
 * running-process list every 100 ms until it finds the current pid, and inMainProcess compares
 * that name with the package name. imageTranslateUri builds an android.resource URI string for a
 * resource id, and isNetworkAvailable reports whether any network is connected.
 */
package com.calderio.qiyukf.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.calderio.basicres.utils.LogUtils;

public class SystemUtils {


    public static final String getProcessName(Context cxt) {
        ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);

        String curPName = null;
        // This loop has no time limit and ends only once the current pid appears with a non-empty
        // name, so the calling thread stays blocked until then.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    curPName = appProcess.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(curPName)) {
                return curPName;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interruption is only logged, and polling carries on.
                e.printStackTrace();
            }
        }
    }

    public static String imageTranslateUri(int drawable, Context context) {
        Resources resources = context.getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(drawable)
                + '/' + resources.getResourceTypeName(drawable) + '/' + resources.getResourceEntryName(drawable));
        LogUtils.INSTANCE.e("imageTranslateUri ==== " + uri.toString() + " path === " + uri.getPath());
        return uri.toString();
    }

    public static boolean inMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // True only when the process name equals the package name exactly, so a secondary process
        // such as com.example:remote gives false.
        return packageName.equals(processName);
    }

    /*检测网络*/
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Returns on the first network in the CONNECTED state and skips networks in
                    // any other state; a null manager or a null array yields false.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

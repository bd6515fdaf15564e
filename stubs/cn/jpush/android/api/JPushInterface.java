// Stand-in for the JPush SDK (cn.jpush, not served): no push server here. init() gives the device a
// registration id (kept in preferences), setAlias/deleteAlias keep the alias locally, and opened
// notifications are only counted.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences p = prefs(context);
        if (!p.contains("rid")) p.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
    }

    /** "" until init has run, as the SDK answers before registration. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        SharedPreferences p = prefs(context);
        p.edit().putInt("opened", p.getInt("opened", 0) + 1).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

// Stand-in for the NetEase Qiyu customer-service SDK (not served): no chat service is reachable
// here, so the SDK only keeps its state on the device: init takes the options, the user and the
// unread listeners; opening the chat starts the chat screen's intent (action ACTION_CHAT) with
// the title and source; logout forgets the user.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public final class Unicorn {
    public static final String ACTION_CHAT = "com.qiyukf.unicorn.action.CHAT";

    private static boolean initialized;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static boolean notification;
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        if (context == null || appKey == null || appKey.isEmpty()) return false;
        options = ysfOptions;
        initialized = true;
        return true;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static boolean isServiceAvailable() {
        return initialized;
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            if (!unreadListeners.contains(listener)) unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(ACTION_CHAT).putExtra("title", title);
        if (source != null) intent.putExtra("uri", source.uri).putExtra("vipLevel", source.vipLevel);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void logout() {
        userInfo = null;
    }

    public static void clearCache() {
        userInfo = null;
        options = null;
    }
}

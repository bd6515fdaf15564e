// Stand-in for the NetEase Qiyu customer-service SDK (not served): user-behaviour reports; kept in order on the device (no service to send them to).
package com.qiyukf.unicorn.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public final class QiyuTracker {
    private static final List<String> behaviors = new ArrayList<>();

    public static void onBehavior(Context context, String name, JSONObject data) {
        behaviors.add(name + " " + data);
    }

    public static List<String> getBehaviors() {
        return behaviors;
    }
}

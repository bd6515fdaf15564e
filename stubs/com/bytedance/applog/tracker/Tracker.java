// Stand-in for the byte-code click hook (com.bytedance.applog, not served): the first statement of
// instrumented click listeners; it records the last clicked view's id and changes nothing else.
package com.bytedance.applog.tracker;

import android.view.View;

public final class Tracker {
    private static int lastClickedId = View.NO_ID;

    private Tracker() {
    }

    public static void onClick(View view) {
        if (view != null) lastClickedId = view.getId();
    }

    public static int getLastClickedId() {
        return lastClickedId;
    }
}

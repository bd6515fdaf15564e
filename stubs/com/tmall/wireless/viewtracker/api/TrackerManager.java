// Stand-in for Alibaba android_viewtracker (not served): reports taps on views that carry an id
// to the IDataCommit set by the app (view name = the id's entry name).
package com.tmall.wireless.viewtracker.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.appcompat.view.WindowCallbackWrapper;
import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext;
import java.util.HashMap;

/**
 * Reports clicks only, unlike the real view tracker, which also tracks exposure, so exposureOpen
 * is ignored. Each resumed activity's window callback is wrapped once. On each finger-up, the
 * deepest visible clickable view under the touch goes to the commit under its id's entry name, if
 * it has an id.
 */
public class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();
    private IDataCommit commit;

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public void setCommit(IDataCommit commit) {
        this.commit = commit;
    }

    public void init(Application app, boolean trackerOpen, boolean exposureOpen, boolean logOpen) {
        GlobalsContext.trackerOpen = trackerOpen;
        GlobalsContext.logOpen = logOpen;
        if (!trackerOpen) return;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(final Activity activity) {
                final Window.Callback inner = activity.getWindow().getCallback();
                if (inner instanceof TouchHook) return;
                activity.getWindow().setCallback(new TouchHook(inner, activity.getWindow().getDecorView()));
            }
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
    }

    /** Reports a click on the view to the commit (called from the window's touch dispatch). */
    private void trackClick(View view) {
        if (commit == null || view.getId() == View.NO_ID) return;
        String name = view.getResources().getResourceEntryName(view.getId());
        HashMap<String, Object> common = new HashMap<>();
        common.put("time", System.currentTimeMillis());
        HashMap<String, Object> data = new HashMap<>();
        if (view.getTag() != null) data.put("tag", String.valueOf(view.getTag()));
        if (GlobalsContext.logOpen) Log.d("ViewTracker", "click " + name);
        commit.commitClickEvent(common, name, data);
    }

    /** Window callback that passes everything on and reports the clickable view under a tap. */
    private class TouchHook extends WindowCallbackWrapper {
        private final View decor;
        TouchHook(Window.Callback inner, View decor) { super(inner); this.decor = decor; }
        @Override public boolean dispatchTouchEvent(MotionEvent event) {
            boolean handled = super.dispatchTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                View hit = find(decor, (int) event.getRawX(), (int) event.getRawY());
                if (hit != null) trackClick(hit);
            }
            return handled;
        }
    }

    private static View find(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = find(g.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return v.isClickable() ? v : null;
    }
}

// Stand-in for the NetEase Qiyu customer-service SDK (not served): what the chat's status-bar notifications use.
package com.qiyukf.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean vibrate = true;
}

// Stand-in for the NetEase Qiyu customer-service SDK (not served): options handed to Unicorn.init / updateOptions.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnBotEventListener onBotEventListener;
    public UICustomization uiCustomization;
    public SDKEvents sdkEvents;
}

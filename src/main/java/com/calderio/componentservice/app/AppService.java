/*
 * Declares app-level operations without implementation: reading a face-check flag and setting it
 * with a no-argument call, an update check with a force flag, alias set and remove, storing and
 * reading an entrance Activity, navigation-tab notifications, a navigator call and a debug query.
 */
package com.calderio.componentservice.app;

import android.app.Activity;
import android.content.Context;

public interface AppService {
    boolean getTodayCheckUserFaceSuccess();

    void setTodayCheckUserFaceSuccess();

    void checkAppUpdate(boolean forceUpdate);

    void setJPushAlias(Context context);

    void removeJPushAlias(Context context);

    void setEntranceActivity(Activity activity);

    Activity getEntranceActivity();

    void navigationTabSwitch(int toTab);

    void navigationPlanChange();

    void navigationTabUnreadMsg(int index, String content);

    void navigationTabTipMsg(int index, int isTip);

    void appNavigator(int type, String url, boolean useLogin, String wxAppId, Activity activity, String alertMsg);

    boolean isDebug();

    /**
     * 初始化LF Connect服务
     */
    void initLFConnect(Context context);
}

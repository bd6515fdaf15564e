// Stand-in for the JPush SDK (not served): the receiver the SDK calls back. The SDK's broadcast
// (action cn.jpush.android.intent.RECEIVE_MESSAGE) carries the callback name in the extra "cmd"
// and the NotificationMessage / CustomMessage in "message".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The SDK's receiver also has further callbacks, such as onRegister and onAliasOperatorResult,
 * which this stub leaves out. Here a missing or unknown cmd reaches no callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String CMD_NOTIFY_OPENED = "notify_opened";
    public static final String CMD_NOTIFY_ARRIVED = "notify_arrived";
    public static final String CMD_MESSAGE = "message";
    public static final String CMD_INAPP_SHOW = "inapp_show";
    public static final String CMD_INAPP_CLICK = "inapp_click";
    public static final String CMD_MULTI_ACTION = "multi_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        String cmd = intent.getStringExtra("cmd");
        Object message = intent.getSerializableExtra("message");
        if (CMD_NOTIFY_OPENED.equals(cmd)) onNotifyMessageOpened(context, (NotificationMessage) message);
        else if (CMD_NOTIFY_ARRIVED.equals(cmd)) onNotifyMessageArrived(context, (NotificationMessage) message);
        else if (CMD_MESSAGE.equals(cmd)) onMessage(context, (CustomMessage) message);
        else if (CMD_INAPP_SHOW.equals(cmd)) onInAppMessageShow(context, (NotificationMessage) message);
        else if (CMD_INAPP_CLICK.equals(cmd)) onInAppMessageClick(context, (NotificationMessage) message);
        else if (CMD_MULTI_ACTION.equals(cmd)) onMultiActionClicked(context, intent);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onInAppMessageShow(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}

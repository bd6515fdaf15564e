/*
 * Watches connectivity broadcasts and reduces them to two callbacks. networkAvailable fires when a
 * Wi-Fi or mobile network is connected and usable. networkUnAvailable fires for any other reported
 * state, and each outcome is logged.
 */
package com.calderio.user.usercenter.heartrate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calderio.basicres.utils.LogUtils;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    public OnNetworkStateChangeListener onNetworkStateChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // A null NetworkInfo skips the whole block, so neither callback fires for that
            // broadcast.
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (null != networkInfo) {
                // Both conditions must hold. A network that is connecting, suspended or marked
                // unavailable takes the else branch and counts as lost.
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    LogUtils.INSTANCE.e("jdoe","Network_Type--->" + networkInfo.getType());
                    // Connected networks of other types, such as ethernet, are logged here but
                    // trigger neither callback.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        LogUtils.INSTANCE.e("jdoe","Network_connect");
                        if(onNetworkStateChangeListener!=null){
                            onNetworkStateChangeListener.networkAvailable();
                        }
                    }
                } else {
                    LogUtils.INSTANCE.e("jdoe","Network_disconnect");
                    if(onNetworkStateChangeListener!=null){
                        onNetworkStateChangeListener.networkUnAvailable();
                    }
                }
            }
        }
    }

    public void setOnNetworkStateChangeListener(OnNetworkStateChangeListener onNetworkStateChangeListener) {
        // Replaces any earlier listener; null stops both callbacks.
        this.onNetworkStateChangeListener = onNetworkStateChangeListener;
    }

    public interface OnNetworkStateChangeListener{
        void networkAvailable();
        void networkUnAvailable();
    }
}

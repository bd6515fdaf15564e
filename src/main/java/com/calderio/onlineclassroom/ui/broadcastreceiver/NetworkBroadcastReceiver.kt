package com.calderio.onlineclassroom.ui.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Tells its listener whether the device is now on Wi-Fi, on mobile data or offline, on each
 * Wi-Fi or connectivity broadcast it is registered for.
 */
class NetworkBroadcastReceiver : BroadcastReceiver() {
    private var listener: OnNetworkChangeListener? = null

    fun setOnNetworkChangeListener(listener: OnNetworkChangeListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        when {
            info == null || !info.isConnected -> listener?.disconnectedNetwork()
            info.type == ConnectivityManager.TYPE_WIFI -> listener?.connectedWifi()
            info.type == ConnectivityManager.TYPE_MOBILE -> listener?.connectedMobileNet()
        }
    }

    interface OnNetworkChangeListener {
        fun connectedWifi()

        fun connectedMobileNet()

        fun disconnectedNetwork()
    }
}

/*
 * Sends heart-rate readings and Bluetooth connection events over the shared WebSocketManager as
 * JSON messages, each tagged with a numeric msgType and the logged-in user's id. onCreat must run
 * first: it initialises the socket with this presenter as receiver, so the IReceiveMessage
 * callbacks below drive the rest. After a successful connect, a Timer sends a heartbeat every 10
 * seconds until stopTimer or the next connect cancels it. A failed connect clears isConnectSuccess
 * and asks the manager to reconnect.
 */
package com.calderio.user.usercenter.heartrate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.http.IReceiveMessage
import com.calderio.user.http.WebSocketManager
import com.calderio.user.models.Constant

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

class HeartRatePresenter(val mView: HeartRateContract.View) : BasePresenter(), HeartRateContract.Presenter, IReceiveMessage {

    /**
     * Resolved on first access, scoped to the Fragment when the view is one; otherwise the view is
     * cast to FragmentActivity, which throws if it is neither.
     */
    private val viewModel: HeartRateContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment).get(HeartRateViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(HeartRateViewModel::class.java)
        }
    }
    /**
     * Used only to turn the content map into JSON text, which upload then re-parses into a
     * JsonElement.
     */
    private val PRETTY_GSON: Gson by lazy {
        GsonBuilder()
                .setPrettyPrinting()
                .create()
    }
    private var mTimer: Timer? = null
    /**
     * Set true on a successful connect with a user id, false on a failed connect.
     */
    private var isConnectSuccess: Boolean = false
    override fun sendConnectBtMsg() {
        // toLong throws NumberFormatException if the stored user id is not numeric.
        if (!ServiceFactory.get().getAuthService().getUserId().isNullOrEmpty()) {
            val message = JsonObject()
            message.addProperty("msgType", 8)
            message.addProperty("uid", ServiceFactory.get().getAuthService().getUserId().toLong())
            WebSocketManager.getInstance().sendMessage(message.toString())
        }
    }

    override fun sendDisConnectBtMsg() {
        if (!ServiceFactory.get().getAuthService().getUserId().isNullOrEmpty()) {
            val message = JsonObject()
            message.addProperty("msgType", 9)
            message.addProperty("uid", ServiceFactory.get().getAuthService().getUserId().toLong())
            WebSocketManager.getInstance().sendMessage(message.toString())
        }
    }

    /**
     * Builds {"msgType":2,"uid":…,"content":{"hr":72,"time":…}}; content is nested as a JSON
     * object, not a string, because the map's JSON text is parsed back before being added.
     */
    private fun upload(hr: Int) {
        val json = JsonObject()
        json.addProperty("msgType", 2)
        // No user-id check here; the only caller, startUploadHr, performs it before calling.
        json.addProperty("uid", ServiceFactory.get().getAuthService().getUserId().toLong())
        val map = HashMap<String, Any>()
        map.put("hr", hr)
        map.put("time", System.currentTimeMillis())
        val toJson = PRETTY_GSON.toJson(map)
        json.add("content", JsonParser().parse(toJson))
        LogUtils.d("jdoe", "upload------>" )
        WebSocketManager.getInstance().sendMessage(json.toString())
    }

    /**
     * Nulling after cancel makes repeated calls harmless, since a cancelled Timer cannot be
     * rescheduled.
     */
    override fun stopTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    override fun startUploadHr(hr: Int, bleDevice: BleDevice) {
        // A reading of 0 is dropped, as is any reading while no user is logged in.
        if (hr != 0 && !ServiceFactory.get().getAuthService().getUserId().isNullOrEmpty()) {
            upload(hr)
        }
    }

    override fun onCreat() {
        super.onCreat()
        WebSocketManager.getInstance().init(Constant.UPLOAD_URL, this)
    }

    override fun onConnectSuccess() {
        if (!ServiceFactory.get().getAuthService().getUserId().isNullOrEmpty()) {
            isConnectSuccess = true
            // Any existing timer is cancelled and replaced, so only one heartbeat task runs.
            mTimer?.cancel()
            mTimer = Timer()
            // Heartbeat message every 10 seconds to keep the socket alive
            mTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // Checked on every tick, so heartbeats stop being sent once the user id
                    // becomes empty even while the timer keeps running.
                    if (!ServiceFactory.get().getAuthService().getUserId().isNullOrEmpty()) {
                        val json = JsonObject()
                        json.addProperty("msgType", 11)
                        json.addProperty("uid", ServiceFactory.get().getAuthService().getUserId().toLong())
                        json.addProperty("content", "heartbeat")
                        WebSocketManager.getInstance().sendMessage(json.toString())
                    }
                }
            }, 0, 10000)
        }
        LogUtils.d("jdoe", "onConnectSuccess")
    }

    override fun onClose() {
        LogUtils.d("jdoe", "onClose")
    }

    override fun onMessage(message: String?) {
        LogUtils.d("jdoe", "onMessage---->$message")

    }

    override fun onConnectFailed() {
        isConnectSuccess = false
        // Reconnection is handed to the manager; the heartbeat timer is left as it is.
        WebSocketManager.getInstance().reconnect()
        LogUtils.d("jdoe", "onConnectFailed")
    }
}

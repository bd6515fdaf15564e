package com.calderio.user.http

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * One WebSocket connection shared by the app (OkHttp): init opens it to a URL and reports to an
 * IReceiveMessage; sendMessage writes text frames while it is open; reconnect opens it again.
 */
class WebSocketManager private constructor() {
    private val client = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
    private var url: String? = null
    private var receiver: IReceiveMessage? = null
    private var webSocket: WebSocket? = null
    @Volatile
    private var connected = false

    fun init(url: String, receiver: IReceiveMessage) {
        this.url = url
        this.receiver = receiver
        reconnect()
    }

    fun reconnect() {
        webSocket?.cancel()
        connect()
    }

    /** False when the connection is not open or OkHttp refuses the frame. */
    fun sendMessage(text: String): Boolean = connected && webSocket?.send(text) == true

    private fun connect() {
        val target = url ?: return
        webSocket = client.newWebSocket(Request.Builder().url(target).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                connected = true
                receiver?.onConnectSuccess()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                receiver?.onMessage(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                connected = false
                receiver?.onClose()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket !== this@WebSocketManager.webSocket) return
                connected = false
                receiver?.onConnectFailed()
            }
        })
    }

    companion object {
        private val sharedInstance by lazy { WebSocketManager() }

        @JvmStatic
        fun getInstance(): WebSocketManager = sharedInstance
    }
}

/*
 * Opens an OkHttp WebSocket authorised by the stored access token and passes a lazily built
 * WebSocketDelegate, which shares this class's dispatcher, as the listener. stopConnection and
 * sendMessage forward to that same delegate object.
 */
package com.bratetec.member.data.remote.websocket

import com.bratetec.member.base.GlobalData
import com.bratetec.member.data.remote.websocket.event.WebSocketMessage
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class WebSocketClientImpl(private val dispatcher: WebSocketEventDispatcher) : WebSocketClient {

    /**
     * A read timeout of zero turns off OkHttp's read timeout, so a connection that stays idle for
     * a long time is not closed for lack of incoming data.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
    }

    private val webSocketDelegate: WebSocketDelegate by lazy {
        WebSocketDelegate(dispatcher)
    }

    override fun startConnection() {

        Timber.d("startConnection")

        val token = GlobalData.accessToken

        // Without a token, no request is built and no socket is opened. A null token and an empty
        // token are treated the same way.
        if (token.isNullOrEmpty()) {
            Timber.d("user authorization is invalid, abort websocket connection")
            return
        }

        try {
            val request = Request.Builder()
                .url("wss://api.wallet.example/Websocket/WalletQRCode?AccessToken=$token")
                .build()

            client.newWebSocket(request, webSocketDelegate)
        } catch (e: IllegalArgumentException) {
            Timber.d("startConnection Exception")
        }

    }

    override fun stopConnection() {
        Timber.d("stopConnection")

        webSocketDelegate.disconnect()
    }

    override fun sendMessage(message: WebSocketMessage) {
        Timber.d("sendEvent event=$message")

        webSocketDelegate.sendMessage(message)
    }
}

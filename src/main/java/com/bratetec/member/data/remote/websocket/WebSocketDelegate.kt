package com.bratetec.member.data.remote.websocket

import com.bratetec.member.data.remote.websocket.event.WebSocketEvent
import com.bratetec.member.data.remote.websocket.event.WebSocketMessage
import com.google.gson.Gson
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/**
 * Listens on the payment socket: each text frame is dispatched as a WebSocketEvent. The open socket
 * is kept in a WebSocketHolder, so sending or disconnecting before open or after close does nothing.
 */
class WebSocketDelegate(private val dispatcher: WebSocketEventDispatcher) : WebSocketListener() {

    private val webSocketHolder = WebSocketHolder()

    private val gson = Gson()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Timber.d("onOpen")
        webSocketHolder.init(webSocket)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Timber.d("onMessage text=$text")
        dispatcher.dispatch(WebSocketEvent.of(text))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("onClosed code=$code")
        webSocketHolder.destroy()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.e(t)
        webSocketHolder.destroy()
    }

    fun sendMessage(message: WebSocketMessage) {
        webSocketHolder.send(gson.toJson(message))
    }

    fun disconnect() {
        webSocketHolder.close(NORMAL_CLOSURE, null)
        webSocketHolder.destroy()
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000
    }
}

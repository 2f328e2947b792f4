/*
 * Forwards send, close and cancel to a socket that is set through init and cleared through
 * destroy. With no socket set, send and close return false and cancel does nothing. queueSize and
 * request always throw UnsupportedOperationException.
 */
package com.bratetec.member.data.remote.websocket

import okhttp3.WebSocket
import okio.ByteString

class WebSocketHolder : WebSocket {

    private var webSocket: WebSocket? = null

    override fun queueSize(): Nothing {
        throw UnsupportedOperationException()
    }

    override fun request(): Nothing {
        throw UnsupportedOperationException()
    }

    override fun send(text: String): Boolean {
        return webSocket?.send(text) ?: false
    }

    override fun send(bytes: ByteString): Boolean {
        return webSocket?.send(bytes) ?: false
    }

    override fun close(code: Int, reason: String?): Boolean {
        return webSocket?.close(code, reason) ?: false
    }

    override fun cancel() {
        webSocket?.cancel()
    }

    fun init(webSocket: WebSocket) {
        this.webSocket = webSocket
    }

    fun destroy() {
        this.webSocket = null
    }
}

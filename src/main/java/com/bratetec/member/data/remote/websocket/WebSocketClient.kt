/*
 * Defines the operations for opening, closing and sending over a WebSocket connection.
 */
package com.bratetec.member.data.remote.websocket

import com.bratetec.member.data.remote.websocket.event.WebSocketMessage

interface WebSocketClient {

    fun startConnection()

    fun stopConnection()

    fun sendMessage(message: WebSocketMessage)
}

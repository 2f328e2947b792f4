/*
 * Holds an incoming event name and an untyped payload, both defaulting to null.
 */
package com.bratetec.member.data.remote.websocket.event

data class WebSocketReceivedMessage(
    val event: String? = null,
    val data: Any? = null
)

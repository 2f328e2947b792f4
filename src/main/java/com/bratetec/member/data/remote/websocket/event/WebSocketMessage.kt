/*
 * An empty type with no fields, passed to sendMessage.
 */
package com.bratetec.member.data.remote.websocket.event

class WebSocketMessage

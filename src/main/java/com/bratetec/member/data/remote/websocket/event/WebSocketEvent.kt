/*
 * Models parsed incoming events. of hands parsing to WebSocketEventConverter, which yields Unknown
 * for unrecognised or malformed input.
 */
package com.bratetec.member.data.remote.websocket.event

import com.bratetec.member.data.remote.model.MakePaymentResult

sealed class WebSocketEvent {

    companion object {

        fun of(jsonString: String) : WebSocketEvent {
            return WebSocketEventConverter.covertToEvent(jsonString)
        }
    }

    object Unknown : WebSocketEvent()

    data class MakePaymentComplete(
        val makePaymentResult: MakePaymentResult
    ) : WebSocketEvent()
}

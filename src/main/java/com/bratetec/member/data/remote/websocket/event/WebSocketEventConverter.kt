/*
 * Parses a JSON frame with an event name and a data payload into a WebSocketEvent, using Gson to
 * deserialise the payload. Any failure is logged and becomes Unknown.
 */
package com.bratetec.member.data.remote.websocket.event

import com.google.gson.Gson
import com.bratetec.member.data.remote.model.MakePaymentResult
import org.json.JSONObject
import timber.log.Timber

object WebSocketEventConverter {

    private val gson = Gson()

    fun covertToEvent(jsonString: String) : WebSocketEvent {

        return try {
            val jsonObject = JSONObject(jsonString)

            // If the "event" or "data" key is missing, JSONException is thrown and the catch
            // returns Unknown.
            val event = jsonObject.getString("event")
            val dataString = jsonObject.get("data").toString()

            when (event) {
                "make_payment" -> {
                    WebSocketEvent.MakePaymentComplete(
                        makePaymentResult = checkNotNull(parseEventData(dataString, MakePaymentResult::class.java))
                    )
                }

                else -> WebSocketEvent.Unknown
            }
        } catch (e: Exception) {
            Timber.e(e)
            WebSocketEvent.Unknown

        }
    }

    private fun <T : Any?> parseEventData(dataString: String, dataClass: Class<T>): T? {

        return gson.fromJson(dataString, dataClass)
    }
}

/*
 * Turns raw WebSocket events into app events through one PublishSubject pipeline that is set up at
 * construction. dispatch pushes an event in, and the pipeline converts it. Only payment-complete
 * events yield a real app event, but every result, including AppEvent.None, reaches the
 * AppEventDispatcher.
 */
package com.bratetec.member.data.remote.websocket

import com.bratetec.member.data.remote.websocket.event.WebSocketEvent
import com.bratetec.member.event.AppEvent
import com.bratetec.member.event.AppEventConverter
import com.bratetec.member.utils.AppEventDispatcher
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class WebSocketEventDispatcher(private val appEventDispatcher: AppEventDispatcher) {

    private val webSocketEventSubject = PublishSubject.create<WebSocketEvent>()

    init {
        webSocketEventSubject
            .subscribeOn(Schedulers.io())
            .map {
                // A conversion error is replaced with AppEvent.None, because an exception escaping
                // map would end the subscription and stop all later events.
                try {
                    convertWebSocketEventToAppEvent(
                        it
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    AppEvent.None
                }
            }
            .subscribe(
                { appEventDispatcher.dispatch(it) },
                { Timber.e(it) }
            )
    }

    private fun convertWebSocketEventToAppEvent(webSocketEvent: WebSocketEvent): AppEvent {
        return when (webSocketEvent) {
            is WebSocketEvent.MakePaymentComplete -> AppEventConverter.convert(webSocketEvent.makePaymentResult)
            else -> AppEvent.None
        }
    }

    fun dispatch(webSocketEvent: WebSocketEvent) {
        webSocketEventSubject.onNext(webSocketEvent)
    }
}

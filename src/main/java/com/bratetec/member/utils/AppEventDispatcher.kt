/*
 * App-wide event bus: dispatch pushes AppEvents into a PublishSubject, and each subscriber
 * receives them on the Android main thread whatever thread dispatched them.
 */
package com.bratetec.member.utils

import com.bratetec.member.event.AppEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AppEventDispatcher {
    /**
     * A PublishSubject replays nothing, so an observer only gets events dispatched after it
     * subscribes.
     */
    private val appEventSubject = PublishSubject.create<AppEvent>()
    private val appEventBus: Observable<AppEvent> =
            appEventSubject.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun subscribe(observer: Observer<AppEvent>) {
        appEventBus.subscribe(observer)
    }

    fun dispatch(event: AppEvent) {
        Timber.d("dispatch AppEvent=$event")
        appEventSubject.onNext(event)
    }
}

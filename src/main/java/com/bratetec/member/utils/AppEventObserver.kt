/*
 * Lets one callback at a time receive AppEventDispatcher events; each subscription's Disposable is
 * kept in a CompositeDisposable, which unregister clears.
 */
package com.bratetec.member.utils

import com.bratetec.member.event.AppEvent
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AppEventObserver(private val appEventDispatcher: AppEventDispatcher) {
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun register(callback: Callback) {
        // Clearing first drops any earlier subscription, so a second register replaces the
        // callback instead of adding another one.
        unregister()
        appEventDispatcher.subscribe(object : Observer<AppEvent> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(appEvent: AppEvent) {
                callback.onAppEvent(appEvent)
            }

            override fun onError(e: Throwable) {
                Timber.e(e)
            }

            override fun onComplete() {}
        })
    }

    fun unregister() {
        // clear, unlike dispose, leaves the container usable for later register calls.
        compositeDisposable.clear()
    }

    interface Callback {
        fun onAppEvent(event: AppEvent)
    }
}

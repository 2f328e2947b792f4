/*
 * Forwards main tab clicks to a registered listener and throttles repeated clicks on the page
 * currently shown. setRef stores that page and the listener. dispatchClickEvent sends clicks on
 * that page through an Rx stream that passes only the first event in each one-second window, while
 * clicks on any other page reach the listener at once. Both paths end in consumeClickEvent.
 */
package com.bratetec.member.utils

import com.bratetec.member.base.DisposableComponent
import com.bratetec.member.domain.model.MainPage
import com.bratetec.member.extension.bind
import com.bratetec.member.ui.view.MainTabBar
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object MainTabClickEventThrottler : DisposableComponent {
    private var currentPage: MainPage? = null
    private var listener: MainTabBar.TabSelectedListener? = null
    private lateinit var clickEventEmitter: ObservableEmitter<MainPage>
    private val disposableContainer: CompositeDisposable by lazy { CompositeDisposable() }

    init {
        Observable.create<MainPage> {
            // Observable.create runs this block when subscribe is called below, so the emitter is
            // assigned during init, before any dispatch can use it.
            clickEventEmitter = it
        }.throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { consumeClickEvent(it) }.bind(this)
    }

    fun setRef(
        page: MainPage?,
        tabSelectedListener: MainTabBar.TabSelectedListener
    ) {
        currentPage = page
        listener = tabSelectedListener
    }

    fun dispatchClickEvent(page: MainPage) {
        if (page == currentPage) {
            clickEventEmitter.onNext(page)
            return
        }
        consumeClickEvent(page)
    }

    private fun consumeClickEvent(page: MainPage) {
        listener?.onTabSelected(page)
    }

    override fun bind(disposable: Disposable) {
        disposableContainer.add(disposable)
    }
}

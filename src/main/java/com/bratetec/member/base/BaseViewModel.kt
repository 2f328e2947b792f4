/*
 * Base ViewModel that collects Rx subscriptions handed to bind and clears them all in onCleared,
 * and exposes loading and error LiveData for screens to observe.
 */
package com.bratetec.member.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bratetec.member.domain.model.LoadingState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel(), DisposableComponent {

    /**
     * Created lazily, so a ViewModel that never binds a subscription never allocates one.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun bind(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    val loadingState: MutableLiveData<LoadingState> = MutableLiveData()
    val errorEvent: MutableLiveData<Error> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        // clear disposes every bound subscription, so no stream keeps running after the ViewModel
        // is finished.
        compositeDisposable.clear()
    }
}

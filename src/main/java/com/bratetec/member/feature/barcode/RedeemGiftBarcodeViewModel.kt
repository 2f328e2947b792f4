/*
 * Loads the user's cached cards, takes the first one and turns its number into barcode content
 * with AppUtil.genBarCodeMsg. It posts the card number and the barcode as LiveData and then starts
 * a ten-minute countdown. Both subscriptions share one CompositeDisposable, which requestData
 * clears first, so each call replaces any running request and countdown. Ticks post m:ss strings,
 * and when the countdown ends it posts countDownCompleteEvent.
 */
package com.bratetec.member.feature.barcode

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.domain.model.LoadingState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

import tw.com.jaltetix.webapp.AppUtil

class RedeemGiftBarcodeViewModel(private val userCacheData: UserCacheData): BaseViewModel() {
    companion object {
        // 條碼倒數計時秒數
        private const val COUNT_DOWN_SECONDS = 10 * 60L
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so requestData
     * can add new ones after clearing.
     */
    private val pageDataDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    val cardNoEvent = MutableLiveData<String>()
    val giftBarcodeEvent = MutableLiveData<String>()
    val countDownTimeUpdateEvent = MutableLiveData<String>()
    val countDownCompleteEvent = MutableLiveData<Unit>()

    fun requestData() {
        pageDataDisposable.clear()
        val disposable = userCacheData.getUserCards()
            .map { cardList -> cardList.first() }
            .map { card ->  Pair(card.cardNo, AppUtil.genBarCodeMsg(card.cardNo)) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingState.value = LoadingState.LOADING
            }
            .doFinally {
                loadingState.value = LoadingState.LOADED
            }
            .subscribe({ data ->
                cardNoEvent.value = data.first
                giftBarcodeEvent.value = data.second
                // The countdown starts only once a barcode has been posted, so a failed request
                // shows no timer.
                startCountDown()
            }, { error ->
                Timber.e(error, "requestData failed")
                errorEvent.value = ErrorHandler.convertError(error)
            })

        pageDataDisposable.add(disposable)
    }

    private fun startCountDown() {
        // This emits 0 through 599, the first one at once and then one per second, and completes
        // right after the last.
        val disposable = Observable.intervalRange(0, COUNT_DOWN_SECONDS, 0, 1, TimeUnit.SECONDS)
            .map {
                // The tick counts down the seconds left: tick 0 gives 599 and "9:59", tick 539
                // gives 60 and "1:00", and tick 599 gives 0 and "0:00".
                val second = COUNT_DOWN_SECONDS - 1 - it
                val minute = second / 60
                val sec = second % 60
                String.format("%02d", sec).let {
                    "$minute:$it"
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timeString ->
                countDownTimeUpdateEvent.value = timeString
            }, {
                 // onError
            }, {
                // onComplete
                countDownCompleteEvent.value = Unit
            })

        pageDataDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // This stops any countdown still running, so no events are posted after the ViewModel is
        // gone.
        pageDataDisposable.clear()
    }
}

/*
 * Sends two kinds of point-exchange requests through ApiRepository and reports their outcomes
 * through LiveData. exchangeDaliPointToRefuelCoin takes its set count from
 * exchangeSetCountUpdateEvent, which updateUserExchangeSetCount fills from user text, while
 * exchangeFamilyMartPoint takes its quantity as a parameter. Both requests observe on the main
 * thread, set loadingState to LOADING on subscribe and to LOADED when the stream ends by any path,
 * and push converted failures into errorEvent. Only the subscriptions from the second request are
 * kept in the local disposable that onCleared clears.
 */
package com.bratetec.member.feature.brand_point_exchange

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.base.GlobalData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.DaliPointExchangeUseCase
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeSet
import com.bratetec.member.extension.bind
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.LocalDateTime
import timber.log.Timber

class BrandExchangeSubmitViewModel(
    private val apiRepository: ApiRepository,
    private val useCase: DaliPointExchangeUseCase
) : BaseViewModel() {


    private val familyMartExchangePointDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Read once on first access, so this instance keeps that value even if GlobalData.idNo changes
     * later. It may be null and is passed to the API unchanged.
     */
    private val userIdNo: String? by lazy {
        GlobalData.idNo
    }

    /**
     * Starts at 1, so a submit made without any input exchanges one set.
     */
    val exchangeSetCountUpdateEvent = MutableLiveData(1)

    fun updateUserExchangeSetCount(userInput: String) {
        try {
            // toInt throws on empty text, non-digits or values beyond Int range. The catch below
            // then keeps the previous count: "3" sets 3, while "" or "abc" leaves it unchanged.
            val setCount = userInput.toInt()
            // Assigning only on change keeps observers from being notified again for the same
            // count.
            if (exchangeSetCountUpdateEvent.value != setCount) {
                exchangeSetCountUpdateEvent.value = setCount
            }
        } catch (err: Throwable) {
            Timber.e("cannot convert user input to exchange set count")
        }
    }

    val exchangeResult = MutableLiveData<String>()
    fun exchangeDaliPointToRefuelCoin(cardNo: String) {
        // Nothing is sent when the count is null. Otherwise the count is wrapped into a
        // RefuelCoinDaliPointExchangeSet for the request.
        exchangeSetCountUpdateEvent.value?.let { RefuelCoinDaliPointExchangeSet(it) }?.let {
            // The use case derives the transaction number from this timestamp.
            val transTime = LocalDateTime.now()
            apiRepository.convertDaliPointToRefuelCoin(
                cardNo,
                useCase.getTransNo(transTime),
                it
            ).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe(
                    {},
                    {
                        Timber.d(it, "exchangeDaliPointToRefuelCoin failed")
                        errorEvent.value = ErrorHandler.convertError(it)
                    }
                ).bind(this)
        }
    }

    fun exchangeFamilyMartPoint(cardNo: String, cardType: String, FMToken: String, qty: Int) {
        // the token itself is kept out of the log
        Timber.i("from submit: cardNo: $cardNo, qty: $qty")
        // "FMC" is always sent as a fixed argument, and userIdNo may be null here.
        apiRepository.exchangeFamilyMartPoint(cardNo, cardType, userIdNo, "FMC", qty, FMToken)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                {
                    // Observers of exchangeResult receive "success" only on this path. Failures go
                    // to errorEvent instead.
                    exchangeResult.value = "success"
                }, {
                    Timber.e("from view model:${it.message}")
                    errorEvent.value = ErrorHandler.convertError(it)
                }
            ).let { familyMartExchangePointDisposable.add(it) }
    }

    override fun onCleared() {
        // clear disposes the pending exchange subscriptions before the base class runs its own
        // cleanup.
        familyMartExchangePointDisposable.clear()
        super.onCleared()
    }
}

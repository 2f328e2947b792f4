/*
 * Keeps the state of the point exchange screen: the set count the user typed, the exchange set
 * derived from it, and the result of the conversion call. `updateUserExchangeSetCount` parses the
 * input into `exchangeSetCountUpdateEvent`, which `map` turns into a
 * `RefuelCoinDaliPointExchangeSet`. `exchangeDaliPointToRefuelCoin` sends that set, the card
 * number and a transaction number taken from the current time to `ApiRepository`. It then
 * publishes either the result or a converted error, and switches `loadingState` around the call.
 */
package com.bratetec.member.feature.dali_point_exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.DaliPointExchangeUseCase
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeResult
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeSet
import com.bratetec.member.extension.bind
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.LocalDateTime
import timber.log.Timber

class DaliPointExchangeSubmitViewModel(
    private val apiRepository: ApiRepository,
    private val useCase: DaliPointExchangeUseCase
) : BaseViewModel() {

    /**
     * 兌換大力點數的組數
     */
    val exchangeSetCountUpdateEvent: MutableLiveData<Int> = MutableLiveData(1)

    /**
     * 兌換大力點數方案
     */
    val exchangeSetUpdateEvent: LiveData<RefuelCoinDaliPointExchangeSet> =
        exchangeSetCountUpdateEvent.map { RefuelCoinDaliPointExchangeSet(it) }

    /**
     * 大力點數兌換結果
     */
    val exchangeResult: MutableLiveData<RefuelCoinDaliPointExchangeResult> = MutableLiveData()


    /**
     * Input that does not parse, such as "12a", only logs an error and leaves the count as it was.
     * Any parsed integer, zero and negative ones included, is accepted.
     */
    fun updateUserExchangeSetCount(userInput: String) {
        try {
            val parseInt = userInput.toInt()
            // The value is only set when it changes. For example, with a current count of 2,
            // typing "2" emits nothing downstream.
            if (exchangeSetCountUpdateEvent.value == null ||
                    exchangeSetCountUpdateEvent.value != parseInt) {
                exchangeSetCountUpdateEvent.value = parseInt
            }
        } catch (e: Throwable) {
            Timber.e("cannot convert user input to exchange set count")
        }
    }

    fun exchangeDaliPointToRefuelCoin(cardNo: String) {
        // A `map`-derived `LiveData` only computes its value while it has an active observer;
        // without one, `value` is null and no request is made.
        exchangeSetUpdateEvent.value?.let {
            apiRepository.convertDaliPointToRefuelCoin(
                cardNo,
                useCase.getTransNo(LocalDateTime.now()),
                it)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe(
                    { exchangeResult.value = it },
                    {
                        Timber.d(it, "exchangeDaliPointToRefuelCoin failed")
                        // The converted error goes to `errorEvent` from `BaseViewModel`, and
                        // `exchangeResult` is left unchanged.
                        errorEvent.value = ErrorHandler.convertError(it)
                    }
                )
                .bind(this)
        }
    }
}

/*
 * Loads the user's cards once, then fetches refuel-coin point data for whichever card is selected
 * and publishes it through LiveData. Cards come from userCacheData. Point data comes from
 * apiRepository and is kept per card in an in-memory map, so switching back to a card reuses the
 * earlier result. One CompositeDisposable holds the point-data requests, and queryCardPointData
 * clears it on each new card so only the latest selection can post a result. renewCurrentCard
 * skips the map to refresh the last card that loaded successfully.
 */
package com.bratetec.member.feature.brand_point_exchange

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.bind
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class BrandPointExchangeIntroductionViewModel(
    private val userCacheData: UserCacheData,
    private val apiRepository: ApiRepository
) : BaseViewModel() {
    /**
     * Pairs the card whose point request failed with its converted error.
     */
    val userCardPageDataError = MutableLiveData<Pair<UserCard, Error>>()
    val userCards = MutableLiveData<List<UserCard>>()
    val refuelCoinData = MutableLiveData<CardPointData>()

    /**
     * Keyed by UserCard, so lookups rely on its equals and hashCode. This class only adds or
     * overwrites entries and never removes them.
     */
    private val cardPointDataMap = mutableMapOf<UserCard, CardPointData>()

    /**
     * Set only after a successful result. A failed request therefore leaves the previous card
     * current, and the same card can be requested again.
     */
    private var currentCard: UserCard? = null
    private val cardPointDataDisposable by lazy { CompositeDisposable() }

    fun requestData() {
        // Cards are fetched only once; later calls return early while a list is held. A failed
        // load leaves the value null, so the next call tries again.
        if (userCards.value != null) return
        userCacheData.getUserCards()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .subscribe(
                    {
                        userCards.value = it
                    },
                    {
                        Timber.e(it, "requestData failed.")
                        errorEvent.value = ErrorHandler.convertError(it)
                    }
                ).bind(this)
    }

    fun requestData(card: UserCard) = queryCardPointData(card)

    private fun queryCardPointData(userCard: UserCard) {
        // Selecting the card already shown does nothing. For example, picking card A twice issues
        // one request.
        if (userCard != currentCard) {
            // Disposes any in-flight request for an earlier card, so a slow older response cannot
            // overwrite the newer one.
            cardPointDataDisposable.clear()
            cardPointDataDisposable.add(
                getCardPointData(userCard)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { loadingState.value = LoadingState.LOADED }
                    .subscribe(
                        {
                            refuelCoinData.value = it
                            currentCard = userCard
                        },
                        {
                            Timber.e(it, "requestData failed.")
                            userCardPageDataError.value = Pair(userCard, ErrorHandler.convertError(it))
                        }
                    )
            )
        }
    }

    // Serves cached point data for the card, otherwise fetches and caches it
    private fun getCardPointData(userCard: UserCard) =
        cardPointDataMap[userCard]?.let {
            // On a cache hit the value is emitted at once and LOADING is never set.
            Single.just(it)
        } ?: run {
            apiRepository
                .getCardPointData(userCard.cardNo, CardPointType.REFUEL_COIN)
                .doOnSubscribe {
                    loadingState.value = LoadingState.LOADING
                }.doOnSuccess {
                    // Only successful responses are cached. An error leaves no entry, so selecting
                    // the card again calls the API again.
                    cardPointDataMap[userCard] = it
                }
        }

    /**
     * Does nothing until some card has loaded successfully.
     */
    fun renewCurrentCard() {
        currentCard?.let { card ->
            cardPointDataDisposable.add(
                apiRepository
                    .getCardPointData(card.cardNo, CardPointType.REFUEL_COIN)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { loadingState.value = LoadingState.LOADED }
                    .subscribe(
                        {
                            // Overwrites the cached entry, so later switches back to this card
                            // show the refreshed data.
                            cardPointDataMap[card] = it
                            refuelCoinData.value = it
                            currentCard = card
                        },
                        {
                            Timber.e(it, "requestData failed.")
                            userCardPageDataError.value = Pair(card, ErrorHandler.convertError(it))
                        }
                    )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending point request so its callbacks cannot update LiveData after the view
        // model is cleared.
        cardPointDataDisposable.clear()
    }
}

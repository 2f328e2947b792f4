/*
 * Drives a point exchange mall screen: it loads the user's cards from the local cache, selects one
 * as the current card, and fetches that card's DALI point balance through ApiRepository. Balances
 * are kept in cardPointDataMap so a card whose balance was already fetched can be shown again
 * without another request. Results reach the view only through LiveData fields, and every request
 * also updates the shared loadingState. requestData must finish before
 * requestPointExchangeMallData or renewCardPoint do anything, since those read currentCard, which
 * only requestData and switchMemberViewState set.
 */
package com.bratetec.member.feature.point_exchange_mall

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.base.GlobalData
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.bind
import com.bratetec.member.model.api.entity.exchangeStoreCouponObj

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class PointExchangeMallViewModel(
    private val apiRepository: ApiRepository,
    private val userCacheData: UserCacheData,
): BaseViewModel() {
    /**
     * Because of lazy, GlobalData.idNo is read once on first use, and later changes to it are not
     * seen here.
     */
    private val userIdNo: String? by lazy { GlobalData.idNo }

    /**
     * Holds the point fetches and both coupon exchanges together, so the clear() in
     * requestPointExchangeMallData also cancels any exchange still in flight.
     */
    private val cardPointDataDisposable by lazy { CompositeDisposable().also { it.bind(this) } }

    val userCards = MutableLiveData<List<UserCard>>()

    val currentCard = MutableLiveData<UserCard>()

    /**
     * Is never set in this class.
     */
    val exchangeCard = MutableLiveData<Pair<UserCard, CardPointData>>()

    val exchangeResult = MutableLiveData<exchangeStoreCouponObj>()

    val pointExchangePageDataError = MutableLiveData<Pair<UserCard, Error>>()

    val daliPointData = MutableLiveData<CardPointData>()

    /**
     * The cache is keyed by UserCard equality, and an entry is only added after a successful
     * fetch.
     */
    val cardPointDataMap = mutableMapOf<UserCard, CardPointData>()

    fun requestData() {
        // This sets LOADING and only a failure sets LOADED; the page fetch in
        // requestPointExchangeMallData ends the loading state through its doFinally.
        userCacheData.getUserCards().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .subscribe(
                { userCards ->
                    this.userCards.value = userCards
                    // An empty list selects no card and loads nothing further.
                    userCards.firstOrNull()?.let { currentCard.value = it } ?: run { loadingState.value = LoadingState.LOADED }
                },
                { e ->
                    Timber.e(e, "requestData failed.")
                    loadingState.value = LoadingState.LOADED
                    errorEvent.value = ErrorHandler.convertError(e)
                }
            )
            .bind(this)
    }

    /**
     * Without a current card it returns silently and leaves loadingState unchanged.
     */
    fun requestPointExchangeMallData() {
        if (currentCard.value == null) return
        // Drops any earlier fetch first, so a slow response for a previous card cannot overwrite
        // daliPointData for this one.
        cardPointDataDisposable.clear()
        val disposable = getCardPointData(currentCard.value!!)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                { daliPointData.value = it },
                { e ->
                    Timber.e(e, "requestData failed.")
                    // Pairs the error with the card read at failure time, so the observer can tell
                    // which card failed.
                    pointExchangePageDataError.value = currentCard.value!! to ErrorHandler.convertError(e)
                }
            )
        cardPointDataDisposable.add(disposable)
    }

    /**
     * Unlike getCardPointData, this skips the cache and always calls the API, then overwrites the
     * cached entry. It requires a selected card, because the !! throws when currentCard is null.
     */
    fun renewCardPoint() {
        val card = currentCard.value!!
        apiRepository.getCardPointData(card.cardNo, CardPointType.DALI_POINT)
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                { data ->
                    cardPointDataMap[card] = data
                    // If the user switched from card A to card B while A's request was running,
                    // A's result is still cached but is not shown over B's.
                    if (currentCard.value == card) daliPointData.value = data
                },
                { e ->
                    Timber.e(e, "requestData failed.")
                    pointExchangePageDataError.value = card to ErrorHandler.convertError(e)
                }
            )
            .bind(this)
    }

    /**
     * On a cache hit it returns Single.just without setting LOADING, and the caller's doFinally
     * still sets LOADED. On a miss it sets LOADING when subscribed and caches the result on
     * success, so the next call for the same card is a hit. Failures are not cached.
     */
    private fun getCardPointData(userCard: UserCard): Single<CardPointData> {
        return cardPointDataMap[userCard]?.let {
            Single.just(it)
        } ?: apiRepository.getCardPointData(
            userCard.cardNo,
            CardPointType.DALI_POINT
        ).doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doOnSuccess { cardPointDataMap[userCard] = it }
    }

    /**
     * Toggles between the L and D cards. For cards [L1, D1, D2] with L1 current, the result is D1,
     * the first D card. If no card of the other type exists, currentCard stays as it is.
     */
    fun switchMemberViewState() {
        val switchTo = when (currentCard.value?.cardType) {
            CardType.L -> {
                CardType.D
            }
            CardType.D -> {
                CardType.L
            }
            // An UNKNOWN or missing card type leaves the selection unchanged.
            CardType.UNKNOWN -> return
            null -> return
        }
        userCards.value?.firstOrNull{ it.cardType == switchTo}?.let { userCard ->
            currentCard.value = userCard
        }
    }

    fun exchangeCouponHomeDelivery(card: UserCard,
                                   productId: String,
                                   qty: Int,
                                   name: String,
                                   phone: String,
                                   address1: String,
                                   address2: String,
                                   address3: String) {
        // With no idNo, no request is sent and neither loading nor an error is shown.
        userIdNo?.let { userIdNo ->
            val disposable = apiRepository.exchangeStoreCouponHomeDelivery(
                cardNo = card.cardNo,
                cardType = card.cardType.toString(),
                idNo = userIdNo,
                productId = productId,
                productQty = qty,
                name = name,
                phone = phone,
                address1 = address1,
                address2 = address2,
                address3 = address3
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe(
                    { exchangeResult.value = it },
                    { e ->
                        Timber.e(e)
                        if(e.message != null && e.message!!.contains("message=")){
                            e.message!!.splitToSequence("message=").elementAt(1)
                        }
                        // convertError receives the original exception, so the server's message
                        // reaches errorEvent only through ErrorHandler.
                        errorEvent.value = ErrorHandler.convertError(e)
                    }
                )
            cardPointDataDisposable.add(disposable)
        }
    }

    /**
     * Sends the same exchange as the home-delivery variant but without recipient details, and
     * reports through the same exchangeResult and errorEvent.
     */
    fun exchangeCouponNormal(card: UserCard,
                             productId: String,
                             qty: Int) {
        userIdNo?.let { userIdNo ->
            val disposable = apiRepository.exchangeStoreCouponNormal(
                cardNo = card.cardNo,
                cardType = card.cardType.toString(),
                idNo = userIdNo,
                productId = productId,
                productQty = qty
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe(
                    { exchangeResult.value = it },
                    { e ->
                        Timber.e(e)
                        if(e.message != null && e.message!!.contains("message=")){
                            e.message!!.splitToSequence("message=").elementAt(1)
                        }
                        errorEvent.value = ErrorHandler.convertError(e)
                    }
                )
            cardPointDataDisposable.add(disposable)
        }
    }

    /**
     * Fills the cache in advance for a card that has no entry yet. It never updates daliPointData,
     * so the fetched balance only appears when that card is later loaded through getCardPointData.
     */
    fun updateCardPoint(card: UserCard) {
        if(cardPointDataMap[card] != null) return
        apiRepository.getCardPointData(
            card.cardNo,
            CardPointType.DALI_POINT
        ).doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                { cardPointDataMap[card] = it },
                { e ->
                    Timber.e(e, "requestData failed.")
                    pointExchangePageDataError.value = card to ErrorHandler.convertError(e)
                }
            )
            .bind(this)
    }
}

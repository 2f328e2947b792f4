/*
 * Loads the user's cards, then loads point data and shopping history for one selected card and
 * publishes the results through LiveData for the page to observe. requestData() picks the first
 * card, requestData(card) switches to a given card, and requestShoppingHistory reloads only the
 * history for the card already shown. Point data and history are kept in maps, so returning to a
 * card or range reuses earlier results. Each flow first clears its CompositeDisposable, which
 * disposes any request still running. initDataSourceProvider must run before any request misses
 * the cache.
 */
package com.bratetec.member.feature.shopping_detail.page

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ShoppingHistoryData
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.bind

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import timber.log.Timber

class ShoppingDetailPageViewModel(
    private val userCacheData: UserCacheData,
    private val apiRepository: ApiRepository
) : BaseViewModel() {

    val userCards = MutableLiveData<List<UserCard>>()
    val cardPointDataEvent = MutableLiveData<CardPointData>()
    val transactionResultEvent = MutableLiveData<ShoppingHistoryData>()

    /**
     * Set only after a page load succeeds, so after a failed load the previous card stays current
     * and the same card can be requested again.
     */
    var currentCard: UserCard? = null
        private set
    /**
     * Must be assigned through initDataSourceProvider before a cache miss reads it, or the
     * lateinit access throws.
     */
    private lateinit var dataSourceProvider: ShoppingDetailDataSourceProvider
    /**
     * Page loads and history requests both read this, so a card switch keeps the range last
     * chosen.
     */
    var queryRange = ShoppingHistoryQueryRange.RECENT_1_MONTH

    /**
     * Entries are added only on success, so a failed request is tried again next time; nothing
     * removes entries while the ViewModel lives.
     */
    private val cardPointDataCache = mutableMapOf<UserCard, CardPointData>()
    /**
     * For example, (card A, RECENT_1_MONTH) and (card A, another range) are stored as two separate
     * entries.
     */
    private val transactionCache = mutableMapOf<Pair<UserCard, ShoppingHistoryQueryRange>, ShoppingHistoryData>()

    private val pageDataDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private val historyDataDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    fun initDataSourceProvider(page: ShoppingDetailPage) {
        dataSourceProvider = ShoppingDetailDataSourceProvider.Factory.create(page, apiRepository)
    }

    fun requestData() {
        loadingState.value = LoadingState.LOADING
        userCacheData.getUserCards()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cards ->
                userCards.postValue(cards)
                loadingState.value = LoadingState.LOADED
                // The first card is shown by default. An empty card list loads nothing further.
                cards.firstOrNull()?.let { getShoppingDetailPageData(it) }
            }, { e ->
                Timber.e(e, "requestData failed.")
                loadingState.value = LoadingState.LOADED
                errorEvent.value = ErrorHandler.convertError(e)
            }).bind(this)
    }

    fun requestData(card: UserCard) {
        getShoppingDetailPageData(card)
    }

    fun requestShoppingHistory(range: ShoppingHistoryQueryRange) {
        currentCard?.let { card ->
            if (range != queryRange) {
                queryRange = range
                // Disposes any history request still running, so a result for an older range
                // cannot overwrite the newer one.
                historyDataDisposable.clear()
                getQryTransData(card, queryRange)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                    .doFinally { loadingState.value = LoadingState.LOADED }
                    .subscribe({ shoppingHistoryData ->
                        transactionResultEvent.value = shoppingHistoryData
                    }, { e ->
                        Timber.e(e, "requestShoppingHistory failed")
                        errorEvent.value = ErrorHandler.convertError(e)
                    }).also {
                        historyDataDisposable.add(it)
                    }
            }
        }
    }

    private fun getShoppingDetailPageData(userCard: UserCard) {
        // Selecting the card already shown does nothing; page data is fetched only when the card
        // changes.
        if (userCard != currentCard) {
            // Disposes both page and history loads still in flight, so their late results cannot
            // replace the new card's data.
            pageDataDisposable.clear()
            historyDataDisposable.clear()
            // zip waits for both requests and emits one pair; if either fails, only the error
            // branch runs and no data LiveData changes. When both values are cached, it emits at
            // once.
            Single.zip(
                getCardPointData(userCard),
                getQryTransData(userCard, queryRange),
                BiFunction { cardPointData, transactionResult -> cardPointData to transactionResult }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    pageDataDisposable.add(disposable)
                    loadingState.value = LoadingState.LOADING
                }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe({ (cardPointData, transactionResult) ->
                    Timber.d("getShoppingDetailPageData cardPointData=$cardPointData transactionResult=$transactionResult")
                    cardPointDataEvent.value = cardPointData
                    transactionResultEvent.value = transactionResult
                    currentCard = userCard
                }, { e ->
                    Timber.e(e, "getShoppingDetailPageData failed")
                    errorEvent.value = ErrorHandler.convertError(e)
                })
                .also {
                    pageDataDisposable.add(it)
                }
        }
    }

    private fun getCardPointData(userCard: UserCard): Single<CardPointData> {
        val cache = cardPointDataCache[userCard]
        // A cache hit skips the data source entirely.
        return if (cache != null) {
            Single.just(cache)
        } else {
            dataSourceProvider.getCardPointData(userCard.cardNo, userCard.cardType)
                .doOnSuccess {
                    cardPointDataCache[userCard] = it
                }
        }
    }

    private fun getQryTransData(userCard: UserCard, queryRange: ShoppingHistoryQueryRange): Single<ShoppingHistoryData> {
        Timber.d("getQryTransData userCard=$userCard queryRange=$queryRange")
        // Results are cached per card and query range
        val key = userCard to queryRange
        val cache = transactionCache[key]
        return if (cache != null) {
            Single.just(cache)
        } else {
            dataSourceProvider.getTransactionHistoryData(userCard.cardNo, queryRange)
                .doOnSuccess {
                    transactionCache[key] = it
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes outstanding requests so no callback updates LiveData after the ViewModel is
        // cleared.
        pageDataDisposable.clear()
        historyDataDisposable.clear()
    }
}

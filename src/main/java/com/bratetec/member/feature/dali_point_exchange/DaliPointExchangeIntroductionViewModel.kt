/*
 * Loads the user's cards from the local cache once, then fetches DALI_POINT point data for
 * whichever card the user picks and publishes it through LiveData. Results are cached per card in
 * a map, so picking the same card again skips the network. Each new pick clears the previous point
 * request, so only one runs at a time. loadingState and errorEvent come from BaseViewModel, while
 * a failed card load goes to userCardPageDataError together with its card.
 */
package com.bratetec.member.feature.dali_point_exchange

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

class DaliPointExchangeIntroductionViewModel(
    private val userCacheData: UserCacheData,
    private val apiRepository: ApiRepository
) : BaseViewModel() {

    /**
     * Carries the failing card with its converted error, so a failure can be matched to the card
     * that caused it.
     */
    val userCardPageDataError = MutableLiveData<Pair<UserCard, Error>>()

    val userCards = MutableLiveData<List<UserCard>>()

    val daliPointData = MutableLiveData<CardPointData>()

    // userCard -> CardPointData
    private val cardPointDataMap = mutableMapOf<UserCard, CardPointData>()

    private val cardPointDataDisposable by lazy { CompositeDisposable() }

    /**
     * Card whose data was last published. It is set only on success, so a card that failed can be
     * requested again.
     */
    private var currentCard: UserCard? = null
    //初始化viewModel
    //目前功能為 1.請求用戶片卡資料
    fun requestData() {
        //如果卡片列表不為null，表示畫面已經初始化過了，不需要重複請求
        if (userCards.value != null) {
            // The guard checks the value, so a failed first load leaves it null and a later call
            // retries.
            return
        }
        userCacheData.getUserCards()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingState.value = LoadingState.LOADING
            }
            .subscribe({
                userCards.value = it
            }, {
                Timber.e(it, "requestData failed.")
                loadingState.value = LoadingState.LOADED
                errorEvent.value = ErrorHandler.convertError(it)
            }).also {
                it.bind(this)
            }
    }

    //當使用者選到要設定片卡編號後對應的server API請求方法，可以獲得片卡資料
    fun requestData(card: UserCard) {
        queryCardPointData(card)
    }

    private fun queryCardPointData(userCard: UserCard) {
        // Picking the card that is already shown does nothing. The check relies on UserCard
        // equality.
        if (userCard == currentCard) {
            return
        }
        //reset
        cardPointDataDisposable.clear()

        // The disposable was cleared just above, so a slow response for an earlier card cannot
        // arrive after this one and overwrite it.
        getCardPointData(userCard)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // This runs on success, error and disposal, so a cached result, which never set
                // LOADING, still ends in LOADED.
                loadingState.value = LoadingState.LOADED
            }.subscribe({
                daliPointData.value = it
                currentCard = userCard
            }, {
                Timber.e(it, "requestData failed.")
                userCardPageDataError.value = Pair(userCard, ErrorHandler.convertError(it))
            }).also {
                cardPointDataDisposable.add(it)
            }
    }

    private fun getCardPointData(userCard: UserCard): Single<CardPointData> {
        // A cache hit returns at once without touching loadingState. A miss calls the API and
        // stores only successful responses, so errors are retried on the next pick.
        return cardPointDataMap[userCard]?.run { Single.just(this) }
            ?: apiRepository.getCardPointData(userCard.cardNo, CardPointType.DALI_POINT)
                .doOnSubscribe {
                    loadingState.value = LoadingState.LOADING
                }
                .doOnSuccess {
                    cardPointDataMap[userCard] = it
                }
    }

    override fun onCleared() {
        super.onCleared()
        // Per-card requests live in their own disposable, separate from bind(this), so they are
        // cleared here as well.
        cardPointDataDisposable.clear()
    }
}

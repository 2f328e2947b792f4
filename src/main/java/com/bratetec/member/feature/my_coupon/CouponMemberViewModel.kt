/*
 * Loads the user's cards for the coupon screen and tracks the current one. requestData publishes
 * the list and selects its first card, and switchMemberViewState toggles the current card between
 * types L and D.
 */
package com.bratetec.member.feature.my_coupon

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.bind

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class CouponMemberViewModel(
    private val userCacheData: UserCacheData,
    private val repository: ApiRepository
) : BaseViewModel() {

    val userCards = MutableLiveData<List<UserCard>>()
    val currentCard = MutableLiveData<UserCard>()

    fun requestData() {
        userCacheData.getUserCards().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingState.value = LoadingState.LOADING
            }
            .doFinally {
                loadingState.value = LoadingState.LOADED
            }.subscribe({
                userCards.value = it
                // With an empty list, the current card is left unchanged rather than set to null.
                currentCard.value = it.firstOrNull() ?: return@subscribe
            }, { onError ->
                Timber.e(onError, "requestData failed.")
                errorEvent.value = ErrorHandler.convertError(onError)
            }).bind(this)
    }

    fun switchMemberViewState() {
        // Nothing happens when there is no current card or its type is UNKNOWN.
        val cardType: CardType? = when (currentCard.value?.cardType ?: return) {
            CardType.UNKNOWN -> return
            CardType.L -> CardType.D
            CardType.D -> CardType.L
        }

        // If no card of the other type exists, the current card stays; with only an L card,
        // toggling does nothing.
        currentCard.value = userCards.value?.find { it.cardType == cardType } ?: return
    }
}

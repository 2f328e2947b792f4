/*
 * Holds the signed-in user's card list, payment password and user info in memory. UserCacheWriter
 * fills it from API objects, and the getters serve the cached values, with the preferred card type
 * placed first. clear resets all three fields.
 */
package com.bratetec.member.data.local

import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.UserInfo
import com.bratetec.member.model.NaModel
import io.reactivex.Single
import timber.log.Timber

class UserCacheData {
    private var paymentPassword: String? = null
    private val userCards = mutableListOf<UserCard>()
    var userInfo: UserInfo = UserInfo.EMPTY
        private set

    fun updateUserCardCache(cards: List<UserCard>) {
        Timber.d("updateUserCardCache $cards")
        userCards.clear()
        userCards.addAll(cards)
    }

    /**
     * Sorting by descending Boolean puts matching cards first, and the stable sort keeps the other
     * cards in their cached order. The result is a new sorted list.
     */
    fun getUserCards(): Single<List<UserCard>> {
        return Single.just(userCards.sortedByDescending { card ->
            card.cardType.index == NaModel.getFirstDisplayCardType()
        })
    }

    fun getCardTypeViewPoint(): CardType {
        // Returns UNKNOWN for an empty cache, otherwise the type of the first card after sorting.
        return if (getUserCards().blockingGet().isEmpty()) CardType.UNKNOWN
        else getUserCards().blockingGet().first().cardType
    }

    fun updatePaymentPassword(password: String) {
        Timber.d("updatePaymentPassword")
        paymentPassword = password
    }

    fun getPaymentPassword(): String {
        // Throws IllegalStateException if nothing has been stored since creation or the last
        // clear.
        return paymentPassword ?: error("make sure password already fetched")
    }

    fun updateUserInfo(userInfo: UserInfo) {
        Timber.d("userInfo=$userInfo")
        this.userInfo = userInfo
    }

    fun getUserHiddenPhoneNo(): String? {
        // Replaces characters 4 to 6, so "0912345678" becomes "0912***678". A number shorter than
        // 7 characters makes replaceRange throw.
        return userInfo.phoneNo?.replaceRange(4, 7, "***")
    }

    fun clear() {
        userCards.clear()
        paymentPassword = null
        userInfo = UserInfo.EMPTY
    }
}

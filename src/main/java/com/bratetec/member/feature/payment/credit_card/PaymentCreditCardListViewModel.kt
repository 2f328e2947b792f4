/*
 * Loads the member's cards from the repository, filters them and maps them to view objects, and
 * exposes the result to the activity together with one-shot events. Every network call uses the
 * same Rx chain: results are observed on the main thread, loadingState is LOADING while subscribed
 * and LOADED when finished, and errors are logged, converted and posted to errorEvent. Setting a
 * default card and deleting a card each run their repository action first, then refetch the list,
 * so the screen shows the list as the server returns it. Each subscription is passed to
 * bind(this).
 */
package com.bratetec.member.feature.payment.credit_card

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CreditCard
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.toViewObject
import com.bratetec.member.extension.bind
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject
import com.bratetec.member.utils.live.data.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PaymentCreditCardListViewModel(
        private val repository: ApiRepository
) : BaseViewModel() {

    /**
     * Becomes true only after a successful set-default call and is never reset here, so it stays
     * true for the rest of the view model's life.
     */
    var isDefaultCardChanged: Boolean = false

    /**
     * Starts as an empty list, so hasCreditCard returns false until the first fetch arrives.
     */
    val creditCards = MutableLiveData(listOf<CreditCardViewObject>())

    /**
     * Holds the id waiting for confirmation; nothing is deleted until deletePaymentCard is called.
     */
    val deleteCreditCardEvent = MutableLiveData<Event<Int>>()

    val deleteCreditCardSuccessEvent = MutableLiveData<Event<Unit>>()

    val bindNewCreditCardEvent = MutableLiveData<Event<Unit>>()

    fun refreshCreditCards() {
        repository.fetchMemberCreditCards()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe({ list ->
                    creditCards.value = convertToViewObjects(list)
                }, { e ->
                    Timber.e(e)
                    val error = ErrorHandler.convertError(e)
                    errorEvent.value = error
                })
                .bind(this)
    }

    /**
     * Only cards whose CardType is "D" are kept, and a NormalEmpty slot is added while fewer than
     * 3 remain. For example, four cards with two of type "D" give two view objects plus
     * NormalEmpty, while three "D" cards give no empty slot.
     */
    private fun convertToViewObjects(creditCards: List<CreditCard>): List<CreditCardViewObject> {
        val cards = creditCards
                .filter { it.CardType == "D" }
                .map { it.toViewObject() }
                .toMutableList()
        if (cards.size < 3) {
            cards.add(CreditCardViewObject.NormalEmpty)
        }
        return cards
    }

    fun onSetDefault(id: Int) {
        // The refetch is subscribed only after the set-default action completes, so a failure in
        // either step goes to the same error handler.
        repository.setDefaultCreditCard(id)
                .andThen(repository.fetchMemberCreditCards())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe({ list ->
                    isDefaultCardChanged = true
                    creditCards.value = convertToViewObjects(list)
                }, { e ->
                    Timber.e(e)
                    val error = ErrorHandler.convertError(e)
                    errorEvent.value = error
                })
                .bind(this)
    }

    fun onDelete(id: Int) {
        deleteCreditCardEvent.value = Event(id)
    }

    fun deletePaymentCard(id: Int) {
        repository.deletePaymentCard(id)
                .andThen(repository.fetchMemberCreditCards())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe({ list ->
                    creditCards.value = convertToViewObjects(list)
                    // Posted after creditCards is replaced, so the success dialog's hasCreditCard
                    // check sees the list as it is after the deletion.
                    deleteCreditCardSuccessEvent.value = Event(Unit)
                }, { e ->
                    Timber.e(e)
                    val error = ErrorHandler.convertError(e)
                    errorEvent.value = error
                })
                .bind(this)
    }

    fun onNew() {
        bindNewCreditCardEvent.value = Event(Unit)
    }

    fun hasCreditCard(): Boolean {
        // The NormalEmpty placeholder does not count: a list holding only that slot returns false,
        // just as an empty or null list does.
        val cards = creditCards.value ?: return false
        if (cards.isEmpty()) {
            return false
        }
        return cards.any { it is CreditCardViewObject.NormalCreditCard }
    }
}

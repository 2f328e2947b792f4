/*
 * Drives a dialog's state through two LiveData values. User actions are pushed into a subject,
 * debounced and delivered on the main thread through userAction. startNPCPayFlow fetches member
 * cards and requires one of CardType.L. It then requests the payment setup status for the cached
 * card type view point and publishes it, or sends a converted error to errorEvent. Both
 * subscriptions are bound to the view model.
 */
package com.bratetec.member.feature.member

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.payment.PaymentSetupStatus
import com.bratetec.member.extension.bind
import com.bratetec.member.throwable.BindCardTargetCardNotFoundException
import com.bratetec.member.ui.dialog.MemberPageErrorRedirectDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class MemberPageErrorRedirectDialogViewModel(
    private val apiRepository: ApiRepository,
    private val userCacheData: UserCacheData
) : BaseViewModel() {
    val userAction = MutableLiveData<MemberPageErrorRedirectDialog.UserAction>()

    val paymentSetupStatus = MutableLiveData<PaymentSetupStatus>()

    private val userActionSubject = PublishSubject.create<MemberPageErrorRedirectDialog.UserAction>()
    init {
        // throttleWithTimeout passes an action only after 200 ms with no newer one, so two taps
        // 100 ms apart deliver just the second, 200 ms after it.
        userActionSubject
            .throttleWithTimeout(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    userAction.value = it
                },
                Timber::e
            )
            .bind(this)
    }

    fun dispatchUserAction(action: MemberPageErrorRedirectDialog.UserAction) {
        userActionSubject.onNext(action)
    }

    fun startNPCPayFlow() {
        // The L card found here is only a check, and flatMap discards its value. When no such card
        // exists, the thrown exception goes to the error callback and no status request is made.
        apiRepository.fetchMemberCards()
            .map<UserCard> { userCards ->
                userCards.firstOrNull { it.cardType == CardType.L }
                    ?: throw BindCardTargetCardNotFoundException(
                        "co-branded card must not be null"
                    )
            }
            .flatMap { apiRepository.requestPaymentSetupStatus(userCacheData.getCardTypeViewPoint()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    paymentSetupStatus.value = it
                },
                {
                    Timber.e(it)
                    errorEvent.value = ErrorHandler.convertError(it)
                }
            )
            .bind(this)
    }
}

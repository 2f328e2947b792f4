/*
 * Fetches the payment setup status for the cached card type, stores it, and turns it into the
 * displayed credit card and into dialogs or navigation events when the user taps payment entries.
 * The click handlers read only the stored status, so each does nothing but log until
 * requestPaymentSetupStatus has succeeded once. It also unbinds the co-brand card and emits plain
 * events for editing that card and for parking auto-charge setup.
 */
package com.bratetec.member.feature.payment.settings

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.payment.PaymentSetupStatus
import com.bratetec.member.domain.model.toViewObject
import com.bratetec.member.extension.bind
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject
import com.bratetec.member.utils.live.data.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PaymentSettingViewModel(
  private val repository: ApiRepository,
  private val userCacheData: UserCacheData
) : BaseViewModel() {

  /**
   * Posted on every password click, false when the password is not set, so observers must handle
   * both values.
   */
  val isAllowToEnterAuthSettingPage = MutableLiveData<Boolean>()

  val isAllowToEnterCreditCardListPage = MutableLiveData<Boolean>()
  val showPaymentPasswordNotSetupDialogEvent = MutableLiveData<Unit>()
  val showPaymentCardNotSetupDialogEvent = MutableLiveData<Unit>()
  val unbindCardCompleteEvent = MutableLiveData<Unit>()

  val editCoBrandCardEvent = MutableLiveData<Event<Unit>>()
  val currentCreditCard = MutableLiveData<CreditCardViewObject>()
  val directToPaymentCardPageEvent = MutableLiveData<Event<Unit>>()
  val setupParkingAutoChargeEvent = MutableLiveData<Unit>()

  /**
   * Holds the last fetched status and stays null until the first successful request; a failed
   * request leaves the previous value in place.
   */
  private val paymentSetupStatus = MutableLiveData<PaymentSetupStatus>()

  private fun refreshCreditCard(status: PaymentSetupStatus) {
    // A bound card is shown as its view object; otherwise an empty placeholder is picked by cached
    // card type: CardType.L gives CoBrandEmpty, and any other type gives NormalEmpty.
    if (status is PaymentSetupStatus.PaymentCardAlreadyBound) {
      currentCreditCard.value = status.creditCard.toViewObject()
    } else {
      if (userCacheData.getCardTypeViewPoint() == CardType.L) {
        currentCreditCard.value = CreditCardViewObject.CoBrandEmpty
      } else {
        currentCreditCard.value = CreditCardViewObject.NormalEmpty
      }
    }
  }

  fun requestPaymentSetupStatus() {
    repository.requestPaymentSetupStatus(userCacheData.getCardTypeViewPoint())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          loadingState.value = LoadingState.LOADING
        }
        .doFinally {
          loadingState.value = LoadingState.LOADED
        }
        .subscribe({
          // The status is stored before the card refresh, so later clicks act on the same status
          // the displayed card was built from.
          paymentSetupStatus.value = it
          refreshCreditCard(it)
        }, {
          // Errors are logged and converted into errorEvent, and doFinally resets loadingState on
          // both success and error.
          Timber.e(it)
          val error = ErrorHandler.convertError(it)
          errorEvent.value = error
        })
        .bind(this)
  }

  fun handleUserClickPaymentCard() {
    val status = paymentSetupStatus.value
    if (status == null) {
      Timber.e("handleUserClickPaymentCard paymentSetupStatus = null")
    } else {
      when (status) {
        // The password is checked first: a missing password shows its dialog, a missing card
        // navigates to the card page, and an already bound card does nothing.
        PaymentSetupStatus.PaymentPasswordNotSetup -> showPaymentPasswordNotSetupDialogEvent.value =
            Unit
        PaymentSetupStatus.PaymentCardNotSetup -> directToPaymentCardPageEvent.value =
            Event(Unit)
        is PaymentSetupStatus.PaymentCardAlreadyBound -> {
        }
      }
    }
  }

  fun handleUserClickPaymentPassword() {
    val status = paymentSetupStatus.value
    if (status == null) {
      Timber.e("handleUserClickPaymentPassword paymentSetupStatus = null")
    } else {
      // Every status except PaymentPasswordNotSetup counts as set, so PaymentCardNotSetup still
      // yields true.
      val isSetuped = status != PaymentSetupStatus.PaymentPasswordNotSetup
      isAllowToEnterAuthSettingPage.value = isSetuped
    }
  }

  fun handleUserClickCreditCardList() {
    val status = paymentSetupStatus.value
    if (status == null) {
      Timber.e("handleUserClickCreditCardList paymentSetupStatus = null")
    } else {
      // This follows the same password-first order, but a missing card shows a dialog instead of
      // navigating, and only a bound card opens the list page.
      when (status) {
        PaymentSetupStatus.PaymentPasswordNotSetup -> showPaymentPasswordNotSetupDialogEvent.value =
            Unit
        PaymentSetupStatus.PaymentCardNotSetup -> showPaymentCardNotSetupDialogEvent.value = Unit
        is PaymentSetupStatus.PaymentCardAlreadyBound -> {
          isAllowToEnterCreditCardListPage.value = true
        }
      }
    }
  }

  fun deleteBoundCoBrandCreditCard() {
    repository.deleteBoundCoBrandCreditCard()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          loadingState.value = LoadingState.LOADING
        }
        .doFinally {
          loadingState.value = LoadingState.LOADED
        }
        .subscribe({
          // Only completion is signalled, and the status is not refetched, so currentCreditCard
          // keeps the old card until requestPaymentSetupStatus runs again.
          unbindCardCompleteEvent.value = Unit
        }, {
          Timber.e(it)
          val error = ErrorHandler.convertError(it)
          errorEvent.value = error
        })
        .bind(this)
  }

  fun handleEditCoBrandCard() {
    editCoBrandCardEvent.value = Event(Unit)
  }

  fun handleUserClickParkingAutoCharge() {
    setupParkingAutoChargeEvent.value = Unit
  }
}

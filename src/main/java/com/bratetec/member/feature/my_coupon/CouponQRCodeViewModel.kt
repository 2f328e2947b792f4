/*
 * Backs a screen that shows a payment QR code for coupon redemption with a mm:ss countdown, the
 * member's current card and default coupon, and a phone carrier setup dialog. Repository calls are
 * observed on the main thread and write their results into LiveData fields that the screen reads.
 * Two internal subjects turn events into state: a timer subject restarts the countdown from the
 * latest QR code info, and a carrier subject folds setup actions into a single
 * PhoneCarrierSetupState. initialize() starts the carrier lookup, the web socket and the card
 * lookup, and onCleared() stops the socket. Every subscription is tied to this view model through
 * bind.
 */
package com.bratetec.member.feature.my_coupon

import androidx.lifecycle.MutableLiveData
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.NaApplication
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.rest.response.Coupon
import com.bratetec.member.data.remote.rest.response.CouponInfo
import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo
import com.bratetec.member.data.remote.websocket.WebSocketClient
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CreditCard
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.currentCreditCard
import com.bratetec.member.domain.model.phone_carrier.PhoneCarrierSetupAction
import com.bratetec.member.domain.model.phone_carrier.PhoneCarrierSetupState
import com.bratetec.member.extension.bind
import com.bratetec.member.model.NaModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CouponQRCodeViewModel(
    private val repository: ApiRepository,
    private val userCacheData: UserCacheData,
    private val webSocketClient: WebSocketClient
) : BaseViewModel() {

    /**
     * Holds the latest QR code info; the countdown reads its countdownSeconds each time the timer
     * restarts.
     */
    private val couponQRCodeInfo: MutableLiveData<PaymentQRCodeInfo> = MutableLiveData()
    private val countDownText: MutableLiveData<String> = MutableLiveData()
    private val countDownTimeUpEvent: MutableLiveData<Unit> = MutableLiveData()
    /**
     * Seeded with a default state so the carrier reducer can read the previous value with !! from
     * the very first action.
     */
    private val phoneCarrierSetupState: MutableLiveData<PhoneCarrierSetupState> = MutableLiveData(
        PhoneCarrierSetupState()
    )
    private val fetchQRCodeErrorEvent: MutableLiveData<Error> = MutableLiveData()
    private val creditCardEvent: MutableLiveData<CreditCard> = MutableLiveData()
    /**
     * Starts as LOADING, so the screen shows loading before any QR request has run.
     */
    private val qrCodeLoadingState: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.LOADING)
    private val defaultCouponInfo = MutableLiveData<Coupon>()
    /**
     * The initial true is replaced in init by the value NaModel has stored.
     */
    private val selectCarrier = MutableLiveData(true)
    private val selectCoupon = MutableLiveData(false)

    private val fetchDataSubject = PublishSubject.create<Int>()
    /**
     * Each emission restarts the countdown; see init.
     */
    private val refreshDetailTimerSubject = PublishSubject.create<Unit>()
    /**
     * Every change to the carrier setup state goes through this subject, so each new state is
     * built in one place from the previous one.
     */
    private val phoneCarrierSetupSubject = PublishSubject.create<PhoneCarrierSetupAction>()


    fun getCouponQRCodeInfo(): MutableLiveData<PaymentQRCodeInfo> {
        return couponQRCodeInfo
    }

    fun getCountDownText(): MutableLiveData<String> {
        return countDownText
    }

    fun getCountDownTimeUpEvent(): MutableLiveData<Unit> {
        return countDownTimeUpEvent
    }

    fun getPhoneCarrierSetupState(): MutableLiveData<PhoneCarrierSetupState> {
        return phoneCarrierSetupState
    }


    fun getSelectCarrier(): MutableLiveData<Boolean> = selectCarrier

    fun getFetchQRCodeErrorEvent(): MutableLiveData<Error> = fetchQRCodeErrorEvent


    init {
        selectCarrier.value = NaModel.isCarrierSelected()
        selectCoupon.value = NaModel.isCouponSelected()
        // switchMap disposes a running countdown when a new refresh arrives, so at most one timer
        // writes countDownText at a time.
        refreshDetailTimerSubject
            .switchMap {
                // A missing QR info or a negative value gives -1. That path emits nothing and
                // never raises the time-up event.
                val countDown = couponQRCodeInfo.value?.countdownSeconds ?: -1
                Timber.d("couponQRCodeInfo countdownSeconds: %s",countDown)
                if (countDown < 0) return@switchMap Observable.empty<String?>()
                // Emits countDown values, 0 up to countDown-1: the first at once, then one per
                // second. A zero countdown emits no text and completes at once, so time-up fires
                // immediately.
                Observable
                    .intervalRange(0, countDown, 0, 1, TimeUnit.SECONDS)
                    .map {
                        if (it == -1L) {
                            return@map null
                        }
                        // Turns the tick into seconds left, counting down to zero. With countDown
                        // 90, tick 0 gives 89, shown as "1:29", and tick 89 gives 0, shown as
                        // "0:00".
                        val countdownSeconds = countDown - it - 1
                        val min = countdownSeconds / 60
                        val sec = countdownSeconds % 60
                        "${min}:${String.format("%02d", sec)}"
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        countDownText.value = it
                        Timber.d("countDownText.value: %s",countDownText.value)
                    }
                    .doOnComplete {
                        // Fires only when the inner timer completes after its last text. A timer
                        // replaced by a new refresh is disposed without completing, so it raises
                        // no time-up.
                        countDownTimeUpEvent.value = Unit
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it, "timer count down failed") })
            .bind(this)

        // Reducer that maps each action to a copy of the previous state. The result is written
        // with LiveData.value, so actions must be sent from the main thread.
        phoneCarrierSetupSubject
            .map {
                Timber.d("phone carrier setup action=$it")
                val lastState = phoneCarrierSetupState.value!!
                return@map when (it) {
                    // Opens the edit view when a carrier is already saved, and the setup view
                    // otherwise.
                    PhoneCarrierSetupAction.ShowDialog -> {
                        lastState.copy(
                            displayType = if (lastState.phoneCarrier.isNotEmpty()) {
                                PhoneCarrierSetupState.DisplayType.EDIT_PHONE_CARRIER
                            } else {
                                PhoneCarrierSetupState.DisplayType.SETUP_PHONE_CARRIER
                            },
                            isLoading = false
                        )
                    }

                    PhoneCarrierSetupAction.HideDialog -> {
                        lastState.copy(
                            displayType = PhoneCarrierSetupState.DisplayType.NONE,
                            isLoading = false
                        )
                    }

                    // Clears the saved carrier after a successful delete.
                    PhoneCarrierSetupAction.PhoneCarrierDeleted -> {
                        lastState.copy(
                            displayType = PhoneCarrierSetupState.DisplayType.NONE,
                            phoneCarrier = "",
                            isLoading = false,
                        )
                    }

                    // Closes the dialog and shows loading while a save or delete runs. As a side
                    // effect, it turns carrier selection on when a carrier already exists;
                    // deleteUserPhoneCarrier restores the earlier choice right after.
                    PhoneCarrierSetupAction.UpdatingPhoneCarrier -> {
                        if (lastState.phoneCarrier.isNotEmpty()) {
                            setSelectCarrier(true)
                        }
                        lastState.copy(
                            displayType = PhoneCarrierSetupState.DisplayType.NONE,
                            isLoading = true
                        )

                    }

                    is PhoneCarrierSetupAction.PhoneCarrierUpdated -> {
                        // Leaves displayType and isLoading unchanged, so updateUserPhoneCarrier
                        // follows this action with HideDialog to end loading. Also clears any
                        // input cached from a failed save.
                        lastState.copy(
                            isPhoneCarrierFetched = true,
                            phoneCarrier = it.phoneCarrier,
                            cachePhoneCarrier = "",
                        )

                    }

                    is PhoneCarrierSetupAction.UpdateError -> {
                        // Keeps the rejected input in cachePhoneCarrier so it can be offered
                        // again, and ends loading.
                        lastState.copy(
                            isLoading = false,
                            cachePhoneCarrier = it.phoneCarrier,
                            displayType = PhoneCarrierSetupState.DisplayType.NONE
                        )
                    }
                }
            }
            .subscribe(
                {
                    phoneCarrierSetupState.value = it
                },
                {
                    Timber.e(it, "subscribe phone carrier state failed")
                }
            )
            .bind(this)


    }




    /**
     * Requests the QR code for the given card number, passing 0 and isRedeemRefuelCoin. Errors are
     * wrapped as Result.Failure before subscribe, so failures arrive in the success callback and
     * go to fetchQRCodeErrorEvent. qrCodeLoadingState returns to LOADED whether the call succeeds
     * or fails.
     */
    fun requestQRCodeInfoByCouponDetail(cardNo: String) {
        repository.requestPaymentQRCodeInfo(cardNo, 0, isRedeemRefuelCoin = true)
            .map<Result<PaymentQRCodeInfo, Error>> { Result.Success(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { qrCodeLoadingState.value = LoadingState.LOADING }
            .doFinally {
                qrCodeLoadingState.value = LoadingState.LOADED
            }
            .onErrorResumeNext { t: Throwable -> Single.just(Result.Failure(t)) }
            .subscribe(
                {
                    if (it is Result.Failure) {
                        fetchQRCodeErrorEvent.value = ErrorHandler.convertError(it.throwable)
                    } else if (it is Result.Success) {
                        // Must be set before refreshDetailTimer, because the timer reads
                        // countdownSeconds from this value.
                        couponQRCodeInfo.value = it.data
                        refreshDetailTimer()
                    }
                },
                {
                    Timber.e(it)
                }
            )
            .bind(this)
    }

     /**
      * Does nothing until initCreditCard has stored a card; after that it sends the card's
      * Identity to fetchDataSubject.
      */
     fun requestData(){
        if (creditCardEvent.value != null) {
            fetchDataSubject.onNext(creditCardEvent.value!!.Identity)
        }

    }


    private fun refreshDetailTimer() {
        refreshDetailTimerSubject.onNext(Unit)
    }

    fun handlePhoneCarrierIconClick() {
        phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.ShowDialog)
    }

     /**
      * Calls run in this order: carrier lookup, web socket start, then member data. The socket
      * stays open until onCleared.
      */
     fun initialize() {

        requestUserPhoneCarrier()
        webSocketClient.startConnection()
        initCreditCard()
    }

    fun initCreditCard() {
        repository.fetchMemberData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                {
                    // Picks the card that matches the cached card type view point. requestData and
                    // getDefaultCoupon both read creditCardEvent, so it is set before either runs.
                    val cardInfo = it.CreditCards.currentCreditCard(userCacheData.getCardTypeViewPoint())
                    creditCardEvent.value = cardInfo
                    requestData()
                    getDefaultCoupon()
                }, {
                    // errorEvent and loadingState come from BaseViewModel.
                    errorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }
            ).bind(this)
    }

    private fun requestUserPhoneCarrier() {
        repository.requestUserPhoneCarrier()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Sends the fetched carrier through the reducer, which marks it as fetched.
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.PhoneCarrierUpdated(it))
            }, {
                errorEvent.value = ErrorHandler.convertError(it)
                Timber.e(it)
            })
            .bind(this)
    }


    private fun getDefaultCoupon() {
        // Skipped when no card is loaded or the card's CardType is null.
        if (null != creditCardEvent.value?.CardType) {
            val cardNo = getCardNo(creditCardEvent.value!!.CardType)
            Timber.d("credit card No= $cardNo")
            // A null data field in the response leaves the default coupon null.
            repository.getDefaultCoupon(cardNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val data = response.data as CouponInfo?
                    defaultCouponInfo.value = data?.coupon
                }, {
                    Timber.e(it)
                }).bind(this)
        } else {
            Timber.d("credit card is null")
        }

    }

    /**
     * On subscribe, Updating is sent. On success come PhoneCarrierUpdated, then HideDialog, then a
     * data refresh. On failure, UpdateError keeps the typed carrier and errorEvent is set.
     */
    fun updateUserPhoneCarrier(phoneCarrier: String) {
        repository.updateUserPhoneCarrier(phoneCarrier)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.UpdatingPhoneCarrier) }
            .subscribe(
                {
                    phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.PhoneCarrierUpdated(phoneCarrier))
                    phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.HideDialog)
                    requestData()
                },
                {
                    phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.UpdateError(phoneCarrier))
                    errorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }
            )
            .bind(this)
    }

    /**
     * Deletes the carrier by saving an empty one.
     */
    fun deleteUserPhoneCarrier() {
        repository.updateUserPhoneCarrier("")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Captures the selection before Updating, which may force it to true, and writes
                // it back afterward so deleting does not change the user's choice.
                val carrierSelected = selectCarrier.value
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.UpdatingPhoneCarrier)
                if (carrierSelected != null) setSelectCarrier(carrierSelected)
            }
            .subscribe(
                {
                    phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.PhoneCarrierDeleted)
                },
                {
                    // On failure the carrier is kept, and only the dialog and loading state are
                    // cleared.
                    phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.HideDialog)
                    errorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }
            )
            .bind(this)
    }

    fun cancel() {
        phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.HideDialog)
    }

    /**
     * Callers pass "D" or "L". Any other type gives an empty string.
     */
    private fun getCardNo(cardType: String): String {
        Timber.d("credit card  type = $cardType")
        val preference = EasySharedPreference(NaApplication.getGlobalContext())

        // Stays empty for card types other than "D" and "L"
        var cardNo = ""
        // A missing preference key gives "0", not an empty string.
        when (cardType) {
            "D" -> cardNo = preference.getString("DmemberCardNo", "0")
            "L" -> cardNo = preference.getString("LmemberCardNo", "0")
        }
        Timber.d("credit card  cardNo = $cardNo")

        return cardNo
    }


    override fun onCleared() {
        super.onCleared()
        // Closes the connection opened in initialize().
        webSocketClient.stopConnection()
    }

    /**
     * Toggles the selection and saves it through NaModel, so the next view model starts from this
     * value in init.
     */
    fun clickSelectCarrier(){
        selectCarrier.value = selectCarrier.value?.not()
        NaModel.setCarrierSelected(selectCarrier.value!!)
    }
    /**
     * Sets and saves the selection the same way clickSelectCarrier does.
     */
    private fun setSelectCarrier(isSelect :Boolean) {
        selectCarrier.value = isSelect
        NaModel.setCarrierSelected(selectCarrier.value!!)
    }


}

/*
 * Drives a payment QR code screen. It loads the member's current credit card, fetches a payment QR
 * code for it and shows a per-second countdown until the code's time is up. A second, independent
 * request-and-countdown pair serves a coupon detail view. Requests and timers pass through
 * PublishSubjects wired in the init block, where switchMap keeps only the latest fetch or
 * countdown alive and fetch errors become values rather than ending the stream. Phone carrier
 * setup works as a reducer: each method pushes an action into one subject, and each action is
 * folded into a copy of phoneCarrierSetupState. initialize must run first, because requestData
 * does nothing until creditCardEvent holds a card, and onCleared closes the WebSocket connection
 * that initialize opens.
 */
package com.bratetec.member.feature.payment

import androidx.lifecycle.MutableLiveData
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.NaApplication
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.rest.response.Coupon
import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo
import com.bratetec.member.data.remote.websocket.WebSocketClient
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CreditCard
import com.bratetec.member.domain.model.currentCreditCard
import com.bratetec.member.domain.model.LoadingState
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

class PaymentQRCodeViewModel(
    private val repository: ApiRepository,
    private val userCacheData: UserCacheData,
    private val webSocketClient: WebSocketClient
) : BaseViewModel() {

    /**
     * Starts from the setting persisted in NaModel, and switchRedeemRefuelCoinState keeps the two
     * in step. The main QR fetch reads this value with !!, so it must never be set to null.
     */
    val isRedeemRefuelCoinEnabled = MutableLiveData(NaModel.isPaymentQrcodeRedeemRefuelCoinEnabled())

    /**
     * Result of the fetch driven by card id; its countdownSeconds is read each time the main timer
     * restarts.
     */
    val paymentQRCodeInfo = MutableLiveData<PaymentQRCodeInfo>()

    /**
     * Kept apart from paymentQRCodeInfo so the coupon detail fetch and its timer never overwrite
     * the main code or countdown.
     */
    val detailPaymentQRCodeInfo = MutableLiveData<PaymentQRCodeInfo>()

    val countDownText = MutableLiveData<String>()

    val detailCountDownText = MutableLiveData<String>()

    /**
     * Set to Unit when the main countdown completes, right after its last tick shows "0:00".
     */
    val countDownTimeUpEvent = MutableLiveData<Unit>()

    val detailCountDownTimeUpEvent = MutableLiveData<Unit>()

    val phoneCarrierSetupState = MutableLiveData(PhoneCarrierSetupState())

    /**
     * Carries failures from either QR code fetch only; other failures go to the inherited
     * errorEvent.
     */
    val fetchQRCodeErrorEvent = MutableLiveData<com.bratetec.member.base.Error>()

    /**
     * Current card chosen in initCreditCard. While it is null, requestData does nothing, and the
     * main fetch reads its CardType to find the card number.
     */
    val creditCardEvent = MutableLiveData<CreditCard>()

    /**
     * Separate from the inherited loadingState, which covers the member data load and coupon
     * removal instead.
     */
    val qrCodeLoadingState = MutableLiveData(LoadingState.LOADING)

    val defaultCouponInfo = MutableLiveData<Coupon>()

    /**
     * Restored from NaModel in init, and each setter below writes the new value back to NaModel.
     */
    val selectCarrier = MutableLiveData(true)

    val selectCoupon = MutableLiveData(false)

    /**
     * Fetches a code outside the fetchDataSubject pipeline, with card id 0 and the redeem flag
     * forced to true, so a newer call never cancels an older one. Errors are mapped to
     * Result.Failure so they reach the when below and surface through fetchQRCodeErrorEvent.
     */
    fun requestQRCodeInfoByCouponDetail(cardNo: String) {
        repository.requestPaymentQRCodeInfo(cardNo, 0, true)
            .map<Result> { Result.Success(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { qrCodeLoadingState.value = LoadingState.LOADING }
            .doFinally { qrCodeLoadingState.value = LoadingState.LOADED }
            .onErrorResumeNext { Single.just(Result.Failure(it)) }
            .subscribe({ result ->
                when (result) {
                    is Result.Success -> {
                        detailPaymentQRCodeInfo.value = result.data
                        Timber.d(
                            "tttest requestQRCodeInfoByCouponDetail paymentQRCodeInfo.value?.countdownSeconds: %s",
                            paymentQRCodeInfo.value?.countdownSeconds
                        )
                        // Must follow the assignment above, because the detail timer reads
                        // detailPaymentQRCodeInfo at the moment it restarts.
                        refreshDetailTimer()
                    }

                    is Result.Failure -> {
                        fetchQRCodeErrorEvent.value = ErrorHandler.convertError(result.throwable)
                    }
                }
            }, { throwable ->
                Timber.e(throwable)
            }).also {
                it.bind(this@PaymentQRCodeViewModel)
            }
    }

    /**
     * Carries the card Identity. Each emission starts a main QR fetch in init, and switchMapSingle
     * disposes any fetch still in flight, whose doFinally then marks loading as LOADED before the
     * new request sets LOADING again.
     */
    private val fetchDataSubject = PublishSubject.create<Int>()

    /**
     * Each emission restarts the main countdown; switchMap disposes the running one, so at most
     * one main timer ticks at a time.
     */
    private val refreshTimerSubject = PublishSubject.create<Unit>()

    private val refreshDetailTimerSubject = PublishSubject.create<Unit>()

    /**
     * Does nothing until initCreditCard has set a card, which also keeps the !! reads of
     * creditCardEvent in the fetch pipeline from failing.
     */
    fun requestData() {
        if (creditCardEvent.value != null) {
            fetchDataSubject.onNext(creditCardEvent.value!!.Identity)
        }
    }

    /**
     * The LiveData is updated before requestData because the fetch pipeline reads
     * isRedeemRefuelCoinEnabled when it builds the request.
     */
    fun switchRedeemRefuelCoinState(isEnable: Boolean) {
        NaModel.setPaymentQrcodeRedeemRefuelCoinEnabled(isEnable)
        isRedeemRefuelCoinEnabled.value = isEnable
        requestData()
    }

    private fun refreshTimer() {
        refreshTimerSubject.onNext(Unit)
    }

    private fun refreshDetailTimer() {
        refreshDetailTimerSubject.onNext(Unit)
    }

    private val phoneCarrierSetupSubject = PublishSubject.create<PhoneCarrierSetupAction>()

    fun handlePhoneCarrierIconClick() {
        phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.ShowDialog)
    }

    /**
     * Starts three independent requests; only initCreditCard leads on to the QR code fetch and the
     * default coupon lookup.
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
            .subscribe({ data ->
                creditCardEvent.value =
                    data.CreditCards.currentCreditCard(userCacheData.getCardTypeViewPoint())
                // Both calls depend on creditCardEvent having been set just above.
                requestData()
                getDefaultCoupon()
            }, {
                errorEvent.value = ErrorHandler.convertError(it)
                Timber.e(it)
            }).also { it.bind(this) }
    }

    private fun requestUserPhoneCarrier() {
        repository.requestUserPhoneCarrier()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Routed through the reducer so the dialog and loading fields are kept and
                // isPhoneCarrierFetched becomes true.
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.PhoneCarrierUpdated(phoneCarrier = it))
            }, {
                errorEvent.value = ErrorHandler.convertError(it)
                Timber.e(it)
            }).also { it.bind(this@PaymentQRCodeViewModel) }
    }

    /**
     * When no card is set, nothing is requested. Errors are only logged and leave
     * defaultCouponInfo as it was.
     */
    fun getDefaultCoupon() {
        if (creditCardEvent.value?.CardType != null) {
            val cardNo = getCardNo(creditCardEvent.value!!.CardType)
            Timber.d("credit card No= $cardNo")

            repository.getDefaultCoupon(cardNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response without data sets the coupon to null.
                    defaultCouponInfo.value = it.data?.coupon
                }, {
                    Timber.e(it)
                }).also { it.bind(this@PaymentQRCodeViewModel) }
        } else {
            Timber.d("credit card is null")
        }
    }

    /**
     * Sends the current default coupon back with active=false, then clears defaultCouponInfo at
     * once, before and whatever the server answers. With no coupon set, only the clearing happens.
     */
    fun removeDefaultCoupon() {
        Timber.d("[Coupon] removeDefaultCoupon")
        defaultCouponInfo.value?.let { targetCoupon ->
            repository.updateDefaultCoupon(
                cardNo = targetCoupon.cardNo,
                couponId = targetCoupon.couponId,
                couponStartDate = targetCoupon.couponStartDate,
                couponEndDate = targetCoupon.couponEndDate,
                transferFlag = targetCoupon.transferFlag,
                pay = true,
                active = false
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe({
                }, {
                    errorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }).also { it.bind(this@PaymentQRCodeViewModel) }
        }
        defaultCouponInfo.value = null
    }

    fun updateUserPhoneCarrier(phoneCarrier: String) {
        // The order of emissions matters here. UpdatingPhoneCarrier on subscribe shows loading. On
        // success, PhoneCarrierUpdated stores the new value, HideDialog then clears isLoading and
        // closes the dialog, and requestData fetches the QR code again. On failure, UpdateError
        // keeps the old carrier.
        repository.updateUserPhoneCarrier(phoneCarrier)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.UpdatingPhoneCarrier) }
            .subscribe({
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.PhoneCarrierUpdated(phoneCarrier))
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.HideDialog)
                requestData()
            }, {
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.UpdateError(phoneCarrier = phoneCarrier))
                errorEvent.value = ErrorHandler.convertError(it)
                Timber.e(it)
            }).also { it.bind(this@PaymentQRCodeViewModel) }
    }

    fun deleteUserPhoneCarrier() {
        // Saving an empty string removes the carrier. Success emits PhoneCarrierDeleted, which
        // clears phoneCarrier and closes the dialog. Failure only hides the dialog and leaves the
        // stored carrier unchanged. Unlike an update, no QR fetch follows.
        repository.updateUserPhoneCarrier("")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.UpdatingPhoneCarrier) }
            .subscribe({
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.PhoneCarrierDeleted)
            }, {
                phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.HideDialog)
                errorEvent.value = ErrorHandler.convertError(it)
                Timber.e(it)
            }).also { it.bind(this@PaymentQRCodeViewModel) }
    }

    fun cancel() {
        phoneCarrierSetupSubject.onNext(PhoneCarrierSetupAction.HideDialog)
    }

    /**
     * Returns the number for the current card, or "" while no card is loaded.
     */
    fun getCardNo(): String {
        if (creditCardEvent.value != null) {
            return getCardNo(creditCardEvent.value!!.CardType)
        } else {
            return ""
        }
    }

    // The member card number is stored per card type; other types get an empty string.
    private fun getCardNo(cardType: String): String {
        Timber.d("credit card  type = ${cardType}")
        // Only "D" and "L" assign cardNo, so any other type keeps the empty string.
        var cardNo = ""
        val preference =
            EasySharedPreference(NaApplication.getGlobalContext())
        if (cardType == "D") {
            // A missing key yields "0" here, not the empty string returned for other card types.
            cardNo = preference.getString("DmemberCardNo", "0")
        } else if (cardType == "L") {
            cardNo = preference.getString("LmemberCardNo", "0")
        }
        Timber.d("credit card  cardNo = ${cardNo}")

        return cardNo
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the startConnection call in initialize.
        webSocketClient.stopConnection()
    }

    /**
     * Flips the flag and persists it, so the next init restores the user's choice.
     */
    fun clickSelectCarrier() {
        selectCarrier.value = selectCarrier.value?.not()
        NaModel.setCarrierSelected(selectCarrier.value!!)
    }

    fun setSelectCarrier(isSelect: Boolean) {
        selectCarrier.value = isSelect
        NaModel.setCarrierSelected(selectCarrier.value!!)
    }

    fun setSelectCoupon(isSelect: Boolean) {
        selectCoupon.value = isSelect
        NaModel.setCouponSelected(selectCoupon.value!!)
    }

    /**
     * Property initializers and init blocks run in textual order, so the subjects declared above
     * already exist when this block subscribes to them.
     */
    init {
        selectCarrier.value = NaModel.isCarrierSelected()
        selectCoupon.value = NaModel.isCouponSelected()
        // Card number and redeem flag are read when each id arrives, so a later toggle applies to
        // the next fetch. onErrorResumeNext turns a failed request into Result.Failure, so the
        // outer stream never terminates and later requestData calls still fetch.
        fetchDataSubject.switchMapSingle { currentCreditCardId ->
            repository.requestPaymentQRCodeInfo(
                getCardNo(creditCardEvent.value!!.CardType),
                currentCreditCardId,
                isRedeemRefuelCoinEnabled.value!!
            )
                .map<Result> { Result.Success(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { qrCodeLoadingState.value = LoadingState.LOADING }
                .doFinally { qrCodeLoadingState.value = LoadingState.LOADED }
                .onErrorResumeNext { Single.just(Result.Failure(it)) }
        }.subscribe({ result ->
            when (result) {
                is Result.Success -> {
                    paymentQRCodeInfo.value = result.data
                    Timber.d(
                        "tttest paymentQRCodeInfo.value?.countdownSeconds: %s",
                        paymentQRCodeInfo.value?.countdownSeconds
                    )
                    // Must follow the assignment above, because the timer reads
                    // paymentQRCodeInfo.countdownSeconds when it restarts.
                    refreshTimer()
                }

                is Result.Failure -> {
                    fetchQRCodeErrorEvent.value = ErrorHandler.convertError(result.throwable)
                }
            }
        }, { throwable ->
            Timber.e(throwable)
        }).also {
            it.bind(this@PaymentQRCodeViewModel)
        }

        refreshTimerSubject.switchMap {
            val countdownSeconds = paymentQRCodeInfo.value?.countdownSeconds ?: -1
            Timber.d("tttest countdownSeconds: %s", countdownSeconds)
            // intervalRange emits 0 through countdownSeconds-1, one per second starting at once,
            // then completes. For countdownSeconds = 90, tick 0 leaves 89 seconds, shown "1:29";
            // tick 89 leaves 0, shown "0:00", just before completion fires countDownTimeUpEvent.
            Observable.intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS)
                .map {
                    if (it == -1L) {
                        return@map null
                    }
                    // Remaining time as m:ss
                    (countdownSeconds - it - 1).run {
                        "${this / 60}:${"%02d".format(this % 60)}"
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    countDownText.value = it
                    Timber.d("tttest countDownText.value: %s", countDownText.value)
                }
                .doOnComplete { countDownTimeUpEvent.value = Unit }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { },
            { Timber.e(it, "timer count down failed") }
        ).also { it.bind(this@PaymentQRCodeViewModel) }


        refreshDetailTimerSubject.switchMap {
            val countdownSeconds = detailPaymentQRCodeInfo.value?.countdownSeconds ?: -1
            Timber.d("tttest detailPaymentQRCodeInfo countdownSeconds: %s", countdownSeconds)
            // Same countdown as the main timer, but driven by detailPaymentQRCodeInfo and writing
            // to the detail LiveData, so both timers can run at once.
            Observable.intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS)
                .map {
                    if (it == -1L) {
                        return@map null
                    }
                    (countdownSeconds - it - 1).run {
                        "${this / 60}:${"%02d".format(this % 60)}"
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    detailCountDownText.value = it
                    Timber.d("tttest detailCountDownText.value: %s", detailCountDownText.value)
                }
                .doOnComplete { detailCountDownTimeUpEvent.value = Unit }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { },
            { Timber.e(it, "timer count down failed") }
        ).also { it.bind(this@PaymentQRCodeViewModel) }

        // Each action becomes a copy of the current state. There is no observeOn, so the map runs
        // on whichever thread emits the action, and that must be the main thread because the
        // result is written with .value.
        phoneCarrierSetupSubject.map {
            Timber.d("phone carrier setup action=$it")
            // Non-null because the LiveData starts with a default PhoneCarrierSetupState().
            val state = phoneCarrierSetupState.value!!
            when (it) {
                PhoneCarrierSetupAction.HideDialog -> {
                    state.copy(
                        displayType = PhoneCarrierSetupState.DisplayType.NONE,
                        isLoading = false
                    )
                }

                // Picks edit mode when a carrier is already saved, and setup mode otherwise.
                PhoneCarrierSetupAction.ShowDialog -> {
                    state.copy(
                        displayType = if (state.phoneCarrier.isNotEmpty()) {
                            PhoneCarrierSetupState.DisplayType.EDIT_PHONE_CARRIER
                        } else {
                            PhoneCarrierSetupState.DisplayType.SETUP_PHONE_CARRIER
                        },
                        isLoading = false
                    )
                }

                PhoneCarrierSetupAction.PhoneCarrierDeleted -> {
                    state.copy(
                        phoneCarrier = "",
                        displayType = PhoneCarrierSetupState.DisplayType.NONE,
                        isLoading = false
                    )
                }

                is PhoneCarrierSetupAction.PhoneCarrierUpdated -> {
                    // Keeps the current dialog and loading fields, so a caller that wants the
                    // dialog closed follows it with HideDialog. It also clears any rejected value
                    // left in cachePhoneCarrier by UpdateError.
                    state.copy(
                        isPhoneCarrierFetched = true,
                        phoneCarrier = it.phoneCarrier,
                        displayType = state.displayType,
                        isLoading = state.isLoading,
                        cachePhoneCarrier = ""
                    )
                }

                // Both update and delete emit this action first. When a carrier is already saved,
                // it also marks the carrier as selected and persists that through
                // setSelectCarrier.
                PhoneCarrierSetupAction.UpdatingPhoneCarrier -> {
                    if(state.phoneCarrier.isNotEmpty()){
                        setSelectCarrier(true)
                    }
                    state.copy(
                        displayType = PhoneCarrierSetupState.DisplayType.NONE,
                        isLoading = true
                    )
                }

                is PhoneCarrierSetupAction.UpdateError -> {
                    // The saved carrier is kept, and the rejected value is exposed separately
                    // through cachePhoneCarrier.
                    state.copy(
                        phoneCarrier = state.phoneCarrier,
                        displayType = PhoneCarrierSetupState.DisplayType.NONE,
                        isLoading = false,
                        cachePhoneCarrier = it.phoneCarrier
                    )
                }
            }
        }.subscribe(
            {
                // The only place phoneCarrierSetupState changes after construction.
                phoneCarrierSetupState.value = it
            },
            {
                Timber.e(it, "subscribe phone carrier state failed")
            }
        ).also { it.bind(this) }


    }

}

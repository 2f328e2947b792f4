/*
 * Loads the user's cards from the local cache, fetches refuel-coin point data for a chosen card
 * from the API with a per-card in-memory cache, turns that data into a hex-encoded QR code on a
 * computation thread, and runs a five-minute countdown that ends in an expiry event. Results reach
 * the UI only through LiveData fields, while loading state and errors go through the base class's
 * loadingState and errorEvent. The card query, the QR generation and the countdown all share one
 * CompositeDisposable, so starting a query for another card also cancels a running QR job and
 * countdown. currentCard is set only after a successful fetch, which lets a repeat request for
 * that card return at once.
 */
package com.bratetec.member.feature.refuel_coin_discount

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.QRCodeResult
import com.bratetec.member.domain.model.Size
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.bind
import com.bratetec.member.utils.Hex
import com.bratetec.member.utils.QRCodeUtil
import com.bratetec.member.utils.RefuelCoinQrcodeGenerator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import tw.com.jaltetix.webapp.AppUtil
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RefuelCoinDiscountQRCodeViewModel(
    private val userCacheData: UserCacheData,
    private val apiRepository: ApiRepository
) : BaseViewModel() {

    companion object {
        /**
         * Three hundred seconds; the countdown emits this many ticks, so its text runs from 4:59
         * down to 0:00.
         */
        private const val REDEEM_EXPIRE_SECONDS = 60L * 5
    }

    /**
     * Card whose point data was last shown; stays null until a fetch succeeds and is not reset
     * when a later fetch fails.
     */
    private var currentCard: UserCard? = null

    val userCards = MutableLiveData<List<UserCard>>()
    val refuelCoinPointData = MutableLiveData<CardPointData>()
    val qrCodeResult = MutableLiveData<QRCodeResult>()
    val qrCodeRedeemCountDownTime = MutableLiveData<String>()
    val qrCodeExpireEvent = MutableLiveData<Boolean>()

    /**
     * Keyed by UserCard equality and never evicted, so switching back to a card reuses its first
     * result for the life of this ViewModel.
     */
    private val cardPointDataMap = mutableMapOf<UserCard, CardPointData>()
    private val cardPointDataDisposable by lazy { CompositeDisposable() }

    fun requestData() {
        loadingState.value = LoadingState.LOADING

        userCacheData.getUserCards()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    userCards.postValue(it)
                    // An empty card list loads nothing further.
                    it.firstOrNull()?.let { card -> queryCardPointData(card) } ?: loadingState.postValue(LoadingState.LOADED)
                },
                { throwable ->
                    Timber.e(throwable, "requestData failed.")
                    loadingState.value = LoadingState.LOADED
                    errorEvent.value = ErrorHandler.convertError(throwable)
                }
            )
            .bind(this)
    }

    /**
     * Unlike the no-argument overload this does not set LOADING first; getCardPointData sets it
     * only when a network call is made.
     */
    fun requestData(card: UserCard) {
        queryCardPointData(card)
    }

    private fun queryCardPointData(userCard: UserCard) {
        // Same card as already shown: nothing is fetched, but any LOADING state left by
        // requestData() is still cleared.
        if (userCard == currentCard) {
            loadingState.postValue(LoadingState.LOADED)
            return
        }

        // Disposing the previous fetch keeps a slow reply from overwriting the newer card's data;
        // it also cancels a running QR generation and countdown.
        cardPointDataDisposable.clear()

        // doFinally runs on success, error and disposal, so LOADED is posted even when a later
        // clear() cancels this fetch.
        cardPointDataDisposable.add(
            getCardPointData(userCard)
                .doFinally { loadingState.postValue(LoadingState.LOADED) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        refuelCoinPointData.value = it
                        // currentCard changes only on success, so after a failure the same card
                        // can be requested again.
                        currentCard = userCard
                    },
                    { throwable ->
                        Timber.e(throwable, "requestData failed.")
                        errorEvent.value = ErrorHandler.convertError(throwable)
                    }
                )
        )
    }

    private fun getCardPointData(userCard: UserCard): Single<CardPointData> {
        val cachedCardPointData = cardPointDataMap[userCard]
        // A cache hit skips the network and never sets LOADING.
        if (cachedCardPointData != null) return Single.just(cachedCardPointData)

        return apiRepository
            .getCardPointData(userCard.cardNo, CardPointType.REFUEL_COIN)
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doOnSuccess { cardPointDataMap[userCard] = it }
    }

    /**
     * Builds the QR bitmap for the given point data at the given pixel size; failures are only
     * logged, so qrCodeResult keeps its previous value.
     */
    fun requestQRCodeContent(
        refuelCoinPointData: CardPointData,
        qrCodeSize: Size
    ) {
        cardPointDataDisposable.add(
            Single
                .create<QRCodeResult> { emitter ->
                    val barcodeByteArray = getBarcodeByteArray(refuelCoinPointData)
                    // getBarcodeByteArray returns null when generation throws, which becomes an
                    // error here.
                    if (barcodeByteArray == null) {
                        emitter.onError(Exception("barcodeByteArray is null"))
                        return@create
                    }
                    // The payload bytes are turned into a hex string, and that text is what the QR
                    // code encodes.
                    val hexString = Hex.encodeHex(barcodeByteArray, false)
                    // An empty byte array gives an empty hex string, which is treated as an error.
                    if (!hexString.isNullOrEmpty()) {
                        val qrCodeResult = QRCodeUtil.generateQRCode(hexString, qrCodeSize)
                        emitter.onSuccess(qrCodeResult)
                    } else {
                        emitter.onError(Exception("qrcodeResult is null"))
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { qrCodeResult.value = it },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Combines the card number, the amount and a message derived from the card number into the raw
     * payload; any Throwable is logged and mapped to null.
     */
    private fun getBarcodeByteArray(refuelCoinPointData: CardPointData): ByteArray? {
        try {
            val cardNo = refuelCoinPointData.cardNo
            val amount = refuelCoinPointData.amount
            val barCodeMessage = AppUtil.genBarCodeMsg(cardNo)
            return RefuelCoinQrcodeGenerator.generateResult(cardNo, amount, barCodeMessage)
        } catch (t: Throwable) {
            Timber.e(t, "cannot generate qrcode byte array.")
        }
        return null
    }

    /**
     * Emits one text per second with no initial delay, so 4:59 appears at once and 0:00 after 299
     * seconds, then completion fires the expiry event. Calling again starts a second countdown
     * alongside any running one.
     */
    fun countDownQRCodeRedeemExpireTime() {
        cardPointDataDisposable.add(
            Observable.intervalRange(
                0, REDEEM_EXPIRE_SECONDS, 0, 1, TimeUnit.SECONDS
            ).map { timestamp ->
                val leftSeconds = (REDEEM_EXPIRE_SECONDS - 1) - timestamp
                val minutes = leftSeconds / 60
                val seconds = String.format("%02d", leftSeconds % 60)
                "$minutes:$seconds"
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { countDownText: String ->
                        qrCodeRedeemCountDownTime.value = countDownText
                    },
                    {},
                    {
                        // Sent only on completion; disposal by clear() cancels it, so switching
                        // cards stops the timer without an expiry event.
                        qrCodeExpireEvent.value = true
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        cardPointDataDisposable.clear()
    }
}

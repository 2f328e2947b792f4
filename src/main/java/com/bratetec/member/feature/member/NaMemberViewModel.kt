/*
 * Drives the member page: it loads the member level, refreshes the cached card list, takes the
 * first card, and zips its refuel-coin points, DALI points and shopping mileage into one
 * NaMemberViewState, which is cached per card and published through LiveData. A successful load
 * then fetches the system config and feeds a popup queue to MemberPopupManager, whose callback
 * posts popups back here. Other calls handle notification messages, banner URLs, payment setup
 * status and push token registration. currentCard and allCards are filled only by
 * requestMemberPageData, so getMessage, updateMessagesStatus and both token methods depend on a
 * load having completed first. requestDate and requestTime are fixed when the instance is built.
 */
package com.bratetec.member.feature.member

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.base.GlobalData
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.rest.request.MsgStatusListRequestBody
import com.bratetec.member.data.remote.rest.response.SystemConfigInfo
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.DataFrom
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ShoppingMileageData
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.payment.PaymentSetupStatus
import com.bratetec.member.domain.model.ui.NaMemberViewState
import com.bratetec.member.extension.bind
import com.bratetec.member.feature.member.popup.BindCreditCardOnAnotherDevicePopupQueueable
import com.bratetec.member.feature.member.popup.FingerPrintPasswordPopupQueueable
import com.bratetec.member.feature.member.popup.MemberPopup
import com.bratetec.member.feature.member.popup.MemberPopupManager
import com.bratetec.member.feature.member.popup.PopupQueueable
import com.bratetec.member.feature.member.popup.ScreenShotPopupQueueable
import com.bratetec.member.model.NaModel
import com.bratetec.member.model.api.entity.MemberReadDataObj
import com.bratetec.member.model.api.entity.NotifyHistoryObj
import com.bratetec.member.model.api.entity.UpdateNotifyMsgStatusObj
import com.bratetec.member.utils.AccountManager
import com.bratetec.member.utils.ZeroPaddingHelper
import com.bratetec.member.utils.coupon_api_throttler.ThrottleTimestampProvider
import com.bratetec.member.utils.coupon_api_throttler.ThrottleTimestampProviderDefaultImpl
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

/**
 * Holds per-screen state in LiveData. Work goes through ApiRepository and UserCacheData, and popup
 * ordering is left to MemberPopupManager.
 */
class NaMemberViewModel(
    private val apiRepository: ApiRepository,
    private val userCacheData: UserCacheData,
    private val memberPopupManager: MemberPopupManager
) : BaseViewModel() {
    /**
     * Lazy, so GlobalData.idNo is read once on first use; later changes to it are not seen by this
     * instance.
     */
    private val userIdNo: String? by lazy { GlobalData.idNo }
    /**
     * Kept apart from bind(this) so requestMemberPageData can cancel only its own earlier load,
     * plus pending message-status updates, without touching other subscriptions.
     */
    private val pageDataDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Last built view state for each card. It is read only when useCache is true and is never
     * evicted while the ViewModel lives.
     */
    private val resultMap = mutableMapOf<UserCard, NaMemberViewState>()
    val memberViewState: MutableLiveData<NaMemberViewState> = MutableLiveData()
    val turnScreenToHighestBrightnessEvent: MutableLiveData<Boolean> = MutableLiveData(false)
    val showMileageInfoBannerEvent: MutableLiveData<Boolean> = MutableLiveData(NaModel.isMileageInfoBannerShowing)
    val showUpgradeDialogEvent = MutableLiveData<String?>()
    val showMemberPopup: MutableLiveData<MemberPopup> = MutableLiveData()
    val paymentSetupStatus: MutableLiveData<PaymentSetupStatus> = MutableLiveData()
    val memberPageDataErrorEvent: MutableLiveData<Error> = MutableLiveData()
    val renewCardFlag: MutableLiveData<String> = MutableLiveData()
    val msgObj: MutableLiveData<NotifyHistoryObj> = MutableLiveData()
    val adMsgObj: MutableLiveData<NotifyHistoryObj.NotifyMsg> = MutableLiveData()
    /**
     * requestTimestamp is read once during construction from the default provider. Assigning
     * another provider afterwards does not change requestTimestamp, requestDate or requestTime.
     */
    var timestampProvider: ThrottleTimestampProvider = ThrottleTimestampProviderDefaultImpl()
    val requestTimestamp = timestampProvider.getCurrentTime()

    /**
     * Every message and token call from this instance sends these same construction-time values.
     */
    val requestDate = convertLongToDate(requestTimestamp)
    val requestTime = convertLongToTime(requestTimestamp)
    var updateStatus = MutableLiveData<UpdateNotifyMsgStatusObj>()
    var bannerImageUrlList = MutableLiveData<ArrayList<String>>()
    var bannerUrlList = MutableLiveData<ArrayList<String>>()
    /**
     * Set only in requestMemberPageData, from the first card of the refreshed cache.
     */
    private var currentCard: UserCard? = null

    private val allCards = mutableListOf<UserCard>()

    init {
        // Null popup steps are dropped. The callback is reset to null in onCleared so the manager
        // stops referring to this ViewModel.
        memberPopupManager.callBack = { popupSteps ->
            popupSteps?.let { showMemberPopup.value = it }
        }
    }

    @JvmOverloads
    fun requestMemberPageData(showLoading: Boolean = true, useCache: Boolean = false) {
        val requestUserIdNo = userIdNo
        // Returns before touching the loading state when there is no id number, so no request and
        // no error event is produced.
        if (requestUserIdNo.isNullOrEmpty()) {
            Timber.e("userIdNo isNullOrEmpty.")
            return
        }

        // Cancels an earlier in-flight load so its result cannot overwrite a newer one. A
        // cancelled chain still runs doFinally and resets the loading state.
        pageDataDisposable.clear()

        apiRepository.fetchMemberLevel(DataFrom.PARAM_1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { memberLevel ->
                NaModel.memberLevelsObj = memberLevel
                val exchangeResult = memberLevel.Data?.ExchangeLevelUpResult

                // The literal is on the left, so a null result or a null RetCode compares as false
                // instead of throwing.
                if ("01" == exchangeResult?.RetCode) {
                    showUpgradeDialogEvent.value = exchangeResult?.Message
                }

                // Starts a second level fetch with PARAM_0 whose result is discarded. It is not
                // added to any disposable.
                pingMemberLevelWithoutPurpose()
            }
            .flatMap { memberLevel ->
                userCacheData.updateUserCardCache(UserCard.convertFrom(memberLevel))
                // updateUserCardCache's return value is not chained. getUserCards supplies the
                // Single that the chain continues with.
                userCacheData.getUserCards()
            }
            .flatMap { cards ->
                val targetCard = cards.first().also {
                    currentCard = it
                    allCards.clear()
                    allCards.addAll(cards)
                }

                // On a cache hit no point or mileage request is made, and renewCardFlag is not
                // posted again.
                if (useCache) {
                    resultMap[targetCard]?.let {
                        return@flatMap Single.just(it)
                    }
                }

                // zip subscribes to all three requests and fails as a whole if any one of them
                // fails.
                val refuelCoinPoint = apiRepository.getCardPointData(targetCard.cardNo, CardPointType.REFUEL_COIN)
                val daliPointPointData = apiRepository.getCardPointData(targetCard.cardNo, CardPointType.DALI_POINT)
                val mileageData = apiRepository.getShoppingMileageData(targetCard.cardNo)

                Single.zip(
                    refuelCoinPoint,
                    daliPointPointData,
                    mileageData,
                    Function3<CardPointData, CardPointData, ShoppingMileageData, NaMemberViewState> { refuelCoinPointData, daliPointData, mileageData ->
                        renewCardFlag.postValue(refuelCoinPointData.renewCardFlag)
                        val viewState = NaMemberViewState(
                            newsMsg = mileageData.msg,
                            userCard = targetCard,
                            shoppingMileage = mileageData.mileage,
                            refuelCoinCount = refuelCoinPointData.amount,
                            refuelCoinBarcodeContent = generateRefuelCoinBarcodeContent(targetCard.cardNo, refuelCoinPointData.amount),
                            daliPointCount = daliPointData.amount,
                            userCardCount = cards.size
                        )
                        // Stored so that a later call with useCache, for example from
                        // switchMemberViewState, can reuse the state without new requests.
                        resultMap.put(targetCard, viewState)
                        viewState
                    }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (showLoading) {
                    loadingState.value = LoadingState.LOADING
                }
            }
            .doFinally {
                // doFinally runs on success, on error and on disposal, so the loading indicator is
                // cleared in every case.
                loadingState.value = LoadingState.LOADED
            }
            .subscribe({
                // Popups are checked only after a successful page load.
                requestSystemConfigInfo()
                memberViewState.value = it
            }, {
                Timber.e(it)
                memberPageDataErrorEvent.value = ErrorHandler.convertError(it)
            })
            .also { pageDataDisposable.add(it) }
    }

    /**
     * Wraps the fetched data in a new MemberReadDataObj and replaces NaModel's copy. Failures are
     * only logged and the old copy stays.
     */
    fun updateMemberData() {
        apiRepository.fetchMemberData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    val data = MemberReadDataObj()
                    data.Data = it
                    NaModel.memberReadDataObj = data
                },
                {error ->
                    Timber.e(error, "readMemberData failed")

                }
            ).bind(this)
    }

    private fun pingMemberLevelWithoutPurpose() {
        apiRepository.fetchMemberLevel(DataFrom.PARAM_0).subscribe()
    }

    fun switchMemberViewState() {
        // Picks the opposite card type. Any other type, or a null currentCard, returns without
        // storing anything or requesting.
        when (currentCard?.cardType) {
            CardType.L -> CardType.D
            CardType.D -> CardType.L
            else -> return
        }.apply {
            // Stores the chosen type's index as the preferred first card. The reload then re-reads
            // the cards and uses the first one, reusing a cached state for it when one exists.
            NaModel.setFirstDisplayCardType(index)
        }
        requestMemberPageData(useCache = true)
    }

    fun switchScreenBrightnessSetting() {
        // A null value counts as false, so the first toggle gives true.
        val newValue = turnScreenToHighestBrightnessEvent.value?.not() ?: true
        turnScreenToHighestBrightnessEvent.value = newValue
    }

    fun dispatchCloseMileageBanner() {
        NaModel.isMileageInfoBannerShowing = false
        showMileageInfoBannerEvent.value = NaModel.isMileageInfoBannerShowing
    }

    /**
     * The refuel-coin amount, passed through ZeroPaddingHelper with 8 digits, is appended directly
     * after the card number with no separator.
     */
    private fun generateRefuelCoinBarcodeContent(cardNo: String, refuelCoinPoint: Long): String {
        return "$cardNo${ZeroPaddingHelper.paddingZeroWithDigits(refuelCoinPoint, 8)}"
    }

    override fun onCleared() {
        super.onCleared()
        memberPopupManager.callBack = null
        // Only the page-data disposable is cleared here. Subscriptions made with bind(this) are
        // left to bind and BaseViewModel.
        pageDataDisposable.clear()
    }

    fun requestPaymentSetupFlow() {
        // Errors go to the shared errorEvent, not to memberPageDataErrorEvent.
        apiRepository.requestPaymentSetupStatus(userCacheData.getCardTypeViewPoint())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe({
                paymentSetupStatus.value = it
            }, {
                Timber.e(it)
                errorEvent.value = ErrorHandler.convertError(it)
            }).bind(this)
    }

    private fun requestSystemConfigInfo() {
        // Fetches the system config separately from requestBannerUrlInfo; each call makes its own
        // request.
        apiRepository.getSystemConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                checkPopup(it)
            }, {
                Timber.e(it)
                errorEvent.value = ErrorHandler.convertError(it)
            })
            .bind(this)
    }

    fun requestBannerUrlInfo() {
        apiRepository.getSystemConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateBannerData(it)
            }, {
                Timber.e(it)
                errorEvent.value = ErrorHandler.convertError(it)
            })
            .bind(this)
    }

    private fun checkPopup(systemConfigInfo: SystemConfigInfo) {
        // The queue is replaced with freshly computed conditions before popup() asks the manager
        // for the next one to show.
        createQueueableList(systemConfigInfo).also {
            memberPopupManager.update(it)
        }
        memberPopupManager.popup()
    }

    /**
     * Asks the manager for the next queued popup. The callback forwards it only when it is
     * non-null.
     */
    fun checkNextPopup() {
        memberPopupManager.popup()
    }

    private fun updateBannerData(systemConfigInfo: SystemConfigInfo) {
        val bannerImageUrl = arrayListOf<String>()
        val bannerUrl = arrayListOf<String>()

        // Both lists are filled in the same pass, so index i in each list comes from the same
        // banner.
        systemConfigInfo.deviceInfo.frontBanners.forEach { adSystemConfigInfo ->
            bannerImageUrl.add(adSystemConfigInfo.frontBannerImage)
            bannerUrl.add(adSystemConfigInfo.url)
        }

        bannerImageUrlList.value = bannerImageUrl
        bannerUrlList.value = bannerUrl
    }

    /**
     * The list order is fingerprint, screenshot, then bound credit card, and this is the order the
     * manager receives them in.
     */
    private fun createQueueableList(systemConfigInfo: SystemConfigInfo): List<PopupQueueable> {
        val fingerPrintPasswordPopupQueueable = FingerPrintPasswordPopupQueueable(
            hasBeenShown = NaModel.isFingerPrintDialogDismissedByUser,
            hasLogin = AccountManager.isLogin(),
            isFingerPrintLoginEnabled = NaModel.isFingerPrintEnable(),
            isFingerPrintHintDeny = NaModel.isFingerPrintHintShow().not()
        )

        val screenShotPopupQueueable = ScreenShotPopupQueueable(
            NaModel.hasBeenShownScreenshotAlert(),
            NaModel.allowScreenshot()
        )

        val hasBindCreditCardOnAnotherDevicePopupQueueable = BindCreditCardOnAnotherDevicePopupQueueable(
            NaModel.getHasBoundCreditCardOnAnotherDeviceMessageShownStateHolder(),
            HasBeenBoundCreditCardOnAnotherDeviceConfig.of(systemConfigInfo.deviceInfo),
            userCacheData.getCardTypeViewPoint()
        )

        return listOf(
            fingerPrintPasswordPopupQueueable,
            screenShotPopupQueueable,
            hasBindCreditCardOnAnotherDevicePopupQueueable
        )
    }

    fun getMessage() {
        // Without a loaded card the method returns quietly and no LiveData changes.
        val currentCardNo = currentCard?.cardNo ?: return

        apiRepository.fetchMessages(requestDate, requestTime, currentCardNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                msgObj.value = result

                val messageList = result.notifyMsgList

                if (messageList.isNullOrEmpty()) {
                    return@subscribe
                }

                // Keeps only messages whose category is "05" and whose status is "A", matched
                // against these exact string literals.
                val categoryMessages = messageList
                        .filter { it.msg.data.category == "05" && it.status == "A" }

                // Picks the earliest message. The first one seeds displayAd, and a later one
                // replaces it when its date is smaller, or the date is equal and its hour is
                // smaller, or the date and hour are equal and its minute is smaller. For example,
                // on the same date, "1015" against "0930" compares hour 10 with 9, so the "0930"
                // message wins.
                var displayAd: NotifyHistoryObj.NotifyMsg? = null
                var dateItemInt: Int?
                for (number in categoryMessages.indices) {
                    if (number == 0) {
                        displayAd = categoryMessages[number]
                    } else {
                        // notifyDate is parsed as an Int. If either date is not numeric, this
                        // message is skipped and cannot replace displayAd.
                        dateItemInt = categoryMessages[number].notifyDate.toIntOrNull()
                        val dateNowInt = displayAd?.notifyDate?.toIntOrNull()

                        if (dateItemInt != null && dateNowInt != null) {
                            if (dateItemInt.toInt() == dateNowInt) {
                                // notifyTime is read as HHMM from its first four characters. A
                                // leading zero is stripped from each part before parsing.
                                var itemHour = categoryMessages[number].notifyTime.substring(0, 2)
                                if (itemHour[0] == '0') {
                                    itemHour = itemHour.substring(1)
                                }
                                var itemMin = categoryMessages[number].notifyTime.substring(2, 4)
                                if (itemMin[0] == '0') {
                                    itemMin = itemMin.substring(1)
                                }

                                var displayHour =  displayAd?.notifyTime?.substring(0, 2)
                                if (displayHour != null && displayHour[0] == '0') {
                                    displayHour = displayHour.substring(1)
                                }
                                var displayMin = displayAd?.notifyTime?.substring(2, 4)
                                if (displayMin != null && displayMin[0] == '0') {
                                    displayMin = displayMin.substring(1)
                                }

                                Timber.i("item hour:" + itemHour + ", item min: " + itemMin)
                                Timber.i("display hour:" + displayHour + ", display min: " + displayMin)
                                val itemHourInt = itemHour.toIntOrNull()
                                val itemMinInt = itemMin.toIntOrNull()
                                val displayHourInt = displayHour?.toIntOrNull()
                                val displayMinInt = displayMin?.toIntOrNull()

                                // If the hour or minute cannot be parsed, the time comparison is
                                // skipped and displayAd is kept.
                                if (itemHourInt != null && displayHourInt != null) {
                                    if (itemHourInt < displayHourInt) {
                                        displayAd = categoryMessages[number]
                                    } else if (itemHourInt.toInt() == displayHourInt.toInt()) {
                                        if (itemMinInt != null && displayMinInt != null) {
                                            if (itemMinInt < displayMinInt) {
                                                displayAd = categoryMessages[number]
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs after the same-date branch as well. For equal dates it is
                            // false, so only a strictly earlier date replaces displayAd here.
                            if (dateItemInt < dateNowInt) {
                                displayAd = categoryMessages[number]
                            }
                        }
                    }
                }
                Timber.i("displayAd date:" + displayAd?.notifyDate + ", displayAd time: " + displayAd?.notifyTime)
                // Set to null when no message passes the filter.
                adMsgObj.value = displayAd
            }, {
                    error ->
                Timber.e(error)
            }).bind(this)
    }

    fun updateMessagesStatus(msgStatusList: List<MsgStatusListRequestBody>) {
        val cardNo = userCacheData.getUserCards()
        // The card list only triggers the chain and is not used. The card number comes from
        // currentCard, which must already be set by requestMemberPageData.
        cardNo.flatMap { cards ->
            apiRepository.updateNotifyMessageStatus(requestDate, requestTime, currentCard!!.cardNo, msgStatusList)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                {
                    updateStatus.value = it
                },
                {
                    Timber.e(it)
                }
            ).also { pageDataDisposable.add(it) }
    }

    fun sendNotifyToken(activity: Activity, firebaseToken: String) {
        // Continues only when the stored flag is exactly false.
        if(NaModel.getFirebaseDeviceTokenForAllCards(activity) == false) {


            // sentCount is changed only in callbacks observed on the main thread, so the count is
            // not updated concurrently. With no cards, nothing is sent and the flag stays unset.
            val cardCount = allCards.size
            var sentCount = 0
            for (i in allCards.indices) {
                // Sends one registration with "C" per card. A single failure keeps sentCount below
                // cardCount, so the flag is not stored.
                apiRepository.sendNotifyToken(
                    requestDate,
                    requestTime,
                    allCards[i].cardNo,
                    firebaseToken,
                    "C"
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            // Stored as sent only after every card's request has succeeded.
                            sentCount++
                            if (sentCount == cardCount) {
                                NaModel.sendFirebaseDeviceTokenForAllCards(activity, true)
                            }
                        },
                        { error ->
                            Timber.e(error)

                        }
                    ).bind(this)
            }

        }
    }

    /**
     * Sends "D" for every card and ignores the responses. It does not reset the flag that
     * sendNotifyToken stores.
     */
    fun removeNotifyToken(activity: Activity, firebaseToken: String) {
        for (i in allCards.indices) {
            apiRepository.sendNotifyToken(
                    requestDate,
                    requestTime,
                    allCards[i].cardNo,
                    firebaseToken,
                    "D"
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->

                            },
                            { error ->
                                Timber.e(error)

                            }
                    ).bind(this)
        }
    }



    fun convertLongToDate(time: Long): String {
        val date = Date(time)
        // Formats in the device's default time zone and locale as eight digits for year, month and
        // day. A new formatter is created on every call.
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(date)
    }

    fun convertLongToTime(time: Long): String {
        val date = Date(time)
        // Produces six digits: a 24-hour hour, then minutes and seconds, in the default time zone.
        val format = SimpleDateFormat("HHmmss")
        return format.format(date)
    }

}

/*
 * Drives a payment card binding screen through LiveData that the view observes. initialize() loads
 * member data and cached cards in parallel, fills uiModel with ID, phone, the card options and the
 * description lines for the current card type, and separately asks the system config whether a
 * card was already bound on another device. The view edits the promo code and the selected card,
 * and each edit replaces uiModel with a copy. Confirming publishes a promo code status, and
 * startBindCardFlow turns the current uiModel into a 3D Secure config paired with the promo code.
 */
package com.bratetec.member.feature.payment

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.model.Payment3DSecureAuthBasicData
import com.bratetec.member.data.remote.model.Payment3DSecureAuthConfig
import com.bratetec.member.data.remote.model.Payment3DSecureAuthRealConfig
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PaymentCardSetupPromoteCodeStatus
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.bind
import com.bratetec.member.model.NaModel
import com.bratetec.member.utils.live.data.Event
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PaymentCardSetupViewModel(
    private val userCacheData: UserCacheData,
    private val repository: ApiRepository
) : BaseViewModel() {

    val payment3DSecureAuthConfig = MutableLiveData<Pair<Payment3DSecureAuthConfig, String>>()
    val promoteCodeStatus = MutableLiveData<PaymentCardSetupPromoteCodeStatus>()
    val bindCardOnAnotherDeviceEvent = MutableLiveData<Event<Unit>>()

    /**
     * Read once when the view model is created. The subscribers below call getCardTypeViewPoint()
     * again rather than reading this field.
     */
    var cardTypeViewPoint = userCacheData.getCardTypeViewPoint()

    var typeTitle = MutableLiveData<CardType>()

    var cardRenewFlag = MutableLiveData<Boolean>()

    /**
     * Works as a counter, starting at 0. Each clearPromoteCode adds one, so observers get a new
     * value even when the code is cleared twice in a row.
     */
    var requestFocusEvent = MutableLiveData(0)

    val uiModel = MutableLiveData(
        PaymentCardSetupUiModel(
            cardType = cardTypeViewPoint
        )
    )

    fun handleConfirmButtonClicked() {
        // The status depends only on the promo code currently held in uiModel.
        promoteCodeStatus.value =
            PaymentCardSetupPromoteCodeStatus.of(uiModel.value!!.promoteCode)
    }

    fun startBindCardFlow() {
        // Relies on uiModel never being null. It starts non-null, and every update either copies
        // it or is skipped.
        val data = uiModel.value!!
        Timber.d("startBindCardFlow")

        val basicData = Payment3DSecureAuthBasicData.create(
            userCardNo = data.userCardNumber,
            userCardExpireDate = data.userCardExpireDate,
            userIdNo = data.idNumber,
            userPhone = data.phoneNumber
        )

        val config =
            Payment3DSecureAuthRealConfig.create(cardTypeViewPoint, basicData)
        // The first item is the 3D Secure config built from the card, ID and phone in uiModel. The
        // second is the promo code, so the observer gets both in one update.
        payment3DSecureAuthConfig.value = config to data.promoteCode
    }

    fun initialize() {
        // This subscribes asynchronously, so uiModel may still hold its initial values when the
        // next lines run.
        syncInitData()
        typeTitle.value = cardTypeViewPoint
        cardRenewFlag.value = NaModel.getReNewCreditCardFlag()
        checkHasBeenBoundCreditCardOnAnotherDevice()
    }

    private fun checkHasBeenBoundCreditCardOnAnotherDevice() {
        repository.getSystemConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The first branch applies to CardType.L, and the BigPoint flag applies to every
                // other card type.
                when {
                    (userCacheData.getCardTypeViewPoint() == CardType.L) &&
                            it.deviceInfo.hasBeenBoundCreditCardOnAnotherDevice -> {
                        // Only fires when the flag matching the cached card type is set. Otherwise
                        // the else branch just logs.
                        bindCardOnAnotherDeviceEvent.value = Event(Unit)
                    }
                    (userCacheData.getCardTypeViewPoint() != CardType.L) &&
                            it.deviceInfo.hasBeenBoundCreditCardOnAnotherDeviceBigPoint -> {
                        bindCardOnAnotherDeviceEvent.value = Event(Unit)
                    }
                    else -> Timber.d("沒有在其他裝置綁定過信用卡")
                }
            }, {
                Timber.e(it)
                errorEvent.value = ErrorHandler.convertError(it)
            })
            .bind(this)
    }

    private fun syncInitData() {
        // zip emits only after both sources succeed. If either one fails, the error branch runs
        // and uiModel keeps its previous values.
        Single.zip(
            repository.fetchMemberData(),
            userCacheData.getUserCards()
        ) { memberReadData, userCards ->
            memberReadData to userCards.filter { it.cardType == cardTypeViewPoint }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe({ (data, userCards) ->
                val showCardSwitch =
                    if (userCacheData.getCardTypeViewPoint() == CardType.L) {
                        // showCardSwitch is true only when no card of this type has been bound
                        // yet. It decides whether the promo code area is shown.
                        !data.HasBeenBoundCreditCard
                    } else {
                        !data.HasBeenBoundCreditCardBigPoint
                    }

                // Cards ordered by expire date, latest first
                val memberCardOptions = userCards.map { it.cardExpireDate.toInt() }
                    .sortedDescending().distinct().flatMap { date ->
                        userCards.filter {
                            // Expiry strings are compared as numbers and then grouped back by
                            // string. For example, "2512", "2612" and "2512" give 2612 and 2512,
                            // so the 2612 card comes first, followed by both 2512 cards in their
                            // cached order.
                            it.cardExpireDate == date.toString()
                        }
                    }

                // The card with the latest expiry is preselected. With no cards of this type, the
                // card number and expiry date become empty strings.
                val card = memberCardOptions.firstOrNull()

                // buttonEnabled is set to true only here, after member data and cards have loaded
                // successfully.
                uiModel.value = uiModel.value?.copy(
                    idNumber = data.IdNo,
                    phoneNumber = data.PhoneNo,
                    userCardNumber = card?.cardNo.orEmpty(),
                    userCardExpireDate = card?.cardExpireDate.orEmpty(),
                    memberCardOptions = memberCardOptions,
                    bindCardDescription = bindCardDescription(cardTypeViewPoint),
                    hasPromoteCodeArea = showCardSwitch,
                    buttonEnabled = true
                )
            }, {
                Timber.e(it)
                errorEvent.value = ErrorHandler.convertError(it)
            })
            .bind(this)
    }

    private fun bindCardDescription(cardType: CardType): List<String> {
        return if (cardType == CardType.L) {
            // CardType.L gets its own description lines, and every other card type shares the
            // second list.
            coBrandCardDescription()
        } else {
            bigPointCardDescription()
        }
    }

    private fun bigPointCardDescription(): List<String> = listOf(
        "系統將依據您註冊的個人資料向發卡銀行取得您的信用卡資訊，將進行於後續的簡訊驗證機制進行綁定，以確保您的信用卡支付安全。",
        "系統會檢查您於全國APP設定的手機號碼是否與發卡銀行留存的手機號碼相符；如不符合者請先至APP「會員中心-會員資料」功能修改手機號碼。",
        "新增卡片將產生一筆台幣1元試刷交易，但不會請款，敬請安心！",
        "每位大利卡會員僅能綁定一台行動裝置及上限三張信用卡 (不含聯名卡)，如更換手機或重新下載APP則需重新進行綁定卡片作業。"
    )

    private fun coBrandCardDescription(): List<String> = listOf(
        "提醒您如已收到聯名卡新卡(更新效期)，請開卡後重新綁定大利PAY，在新卡寄送中，舊卡將無法進行大利PAY綁定。",
        "系統將依據您註冊的個人資料向聯邦銀行取得您的信用卡資訊，將進行於後續的簡訊驗證機制進行綁定，以確保您的信用卡支付安全。",
        "系統會檢查您於全國APP設定的手機號碼是否與發卡銀行留存的手機號碼相符；如不符合者請先至APP「會員中心-會員資料」功能修改手機號碼。",
        "新增卡片將產生一筆台幣1元試刷交易，但不會請款，敬請安心！",
        "每位聯名卡會員僅能綁定一台行動裝置及一張聯名卡，如更換手機或重新下載APP因安全性規定則需重新進行綁定聯名卡作業。",
        "聯名卡新卡開卡後如無實體卡加油交易，需待開卡後第二日才可綁定全國APP支付。"

    )

    fun onChangePromoteCode(promoteCode: String) {
        uiModel.value = uiModel.value?.copy(promoteCode = promoteCode)
    }

    fun clearPromoteCode() {
        uiModel.value = uiModel.value?.copy(promoteCode = "")
        // The non-null assertion depends on the initial value of 0.
        requestFocusEvent.value = requestFocusEvent.value!! + 1
    }

    var onUserSwitchMemberCards = MutableLiveData<List<UserCard>>()

    fun dispatchUserSwitchMemberCards() {
        // Publishes an empty list when there are no options, so observers always receive a list.
        onUserSwitchMemberCards.value = uiModel.value?.memberCardOptions.orEmpty()
    }

    fun updateSelectedMemberCard(selectedCard: UserCard) {
        Timber.d("updateSelectedMemberCard")
        uiModel.value = uiModel.value?.copy(
            userCardNumber = selectedCard.cardNo,
            userCardExpireDate = selectedCard.cardExpireDate
        ) ?: return
    }
}

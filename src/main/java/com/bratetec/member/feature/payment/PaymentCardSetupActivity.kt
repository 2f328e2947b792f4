/*
 * Drives card binding: the activity renders a Compose screen backed by PaymentCardSetupViewModel
 * and turns the view model's LiveData streams into a title, dialogs and navigation. A valid
 * promote code starts the bind flow, and a 3-D Secure config launches a web view activity for
 * result. That outcome comes back through onActivityResult as a BindCardResult. Success opens a
 * dialog whose buttons either return according to where the payment flow started or open the QR
 * payment screen, while failures become dialogs chosen by response code or error type. Every
 * observer is registered before viewModel.initialize() runs.
 */
package com.bratetec.member.feature.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.domain.model.BindCardResult
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.Payment3DSecureAuthFailureException
import com.bratetec.member.domain.model.PaymentCardSetupPromoteCodeStatus
import com.bratetec.member.domain.model.PaymentFlowStartPoint
import com.bratetec.member.domain.model.SecureAuthNotSuccessMsgFactory
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.model.NaModel
import com.bratetec.member.ui.dialog.BindCardSuccessDialog
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.DateTimeFormatUtil.getExpirationDateInMMYY
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.ActivityGeneralComposeBinding

/**
 * The Card Setup Flow Activity.
 */
class PaymentCardSetupActivity : PaymentFlowActivity() {
    companion object {
        /**
         * Starts the screen with startActivity rather than for result, so no outcome is handed
         * back to the caller.
         */
        fun launch(
            activity: Activity,
        ) {
            activity.startActivity(
                Intent(activity, PaymentCardSetupActivity::class.java)
            )
        }
    }

    /**
     * Unsynchronized lazy; the binding is first read in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGeneralComposeBinding.inflate(layoutInflater)
    }

    /**
     * Koin supplies the view model scoped to this activity, so it survives configuration changes.
     */
    private val viewModel: PaymentCardSetupViewModel by viewModel()

    // region Payment Flow Override Implementation

    override val paymentFlowPage: PaymentFlowPage.CardSetup = PaymentFlowPage.CardSetup

    override fun requireEnteringBackgroundAuthCheck(): Boolean = true

    override fun allowScreenshot(): Boolean = NaModel.allowScreenshot()

    /**
     * Where an interrupted flow goes back to depends on the page that started it; any start page
     * other than Member or PaymentSetting just closes this activity.
     */
    override fun onPaymentFlowInterrupted() {
        when (PaymentFlowStartPoint.getStartPage()) {
            PaymentFlowPage.Member -> popStackToMemberPage()
            PaymentFlowPage.PaymentSetting -> popStackToPaymentSettingPage()
            else -> finish()
        }
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before setContent is called on composeView below.
        setContentView(binding.root)
        observeAndSetupAndFireUp()
    }

    private fun observeAndSetupAndFireUp() {

        // The title follows the card type: CardType.L gets the co-branded manual binding title,
        // and every other value gets the plain credit card title.
        viewModel.typeTitle.observe(this) {
            val t = if (it == CardType.L) {
                "手動綁定聯名卡"
            } else {
                "綁定信用卡"
            }
            title = t
        }

        mainTabBar.visibility = View.GONE
        toolbar.showCloseButton()

        binding.composeView.setContent {
            PaymentCardSetupScreen(
                viewModel = viewModel
            )
        }

        // Each emission launches the web view with the pair's first and second values; its result
        // arrives in onActivityResult.
        viewModel.payment3DSecureAuthConfig.observe(this) { data ->
            Payment3DSecureAuthWebViewActivity.launchForResult(
                this,
                data.first, data.second
            )
        }

        // Only Valid starts binding; Invalid shows the length dialog, whose confirm button clears
        // the entered code.
        viewModel.promoteCodeStatus.observe(this) {
            when (it) {
                // The Promote code status: Pass Bind Card
                is PaymentCardSetupPromoteCodeStatus.Valid -> {
                    viewModel.startBindCardFlow()
                }
                // The Promote code status: Promote Code Length Illegal
                PaymentCardSetupPromoteCodeStatus.Invalid -> {
                    showPromoteCodeLengthIllegalErrorDialog()
                }
            }
        }

        // A missing target card ends the flow, because the non-cancellable dialog's only button
        // finishes the activity; every other error goes to the shared handleApiError.
        viewModel.errorEvent.observe(this) { error ->
            when (error) {
                is Error.BindCardTargetCardNotFoundError -> {
                    CommonDialog(
                        this,
                        cancellable = false
                    ) {
                        setMsg("目前無法使用大利PAY，建議您使用其他方式付款，或洽詢現場人員。")
                        positiveButton("確定") {
                            finish()
                        }
                    }.safeShow()
                }
                else -> {
                    handleApiError(error)
                }
            }
        }

        // The dialog shows only when getContentIfNotHandled returns non-null, so an event that was
        // already consumed does not reopen it.
        viewModel.bindCardOnAnotherDeviceEvent.observe(this) {
            if (it.getContentIfNotHandled() != null) {
                showHasBeenBoundCreditCardOnAnotherDeviceDialog()
            }
        }

        // An empty card list leaves nothing to choose, so no dialog is shown.
        viewModel.onUserSwitchMemberCards.observe(this) {
            if (it.isNotEmpty()) {
                showSwitchMemberCardDialog(it)
            }
        }

        // Both conditions are needed: the viewpoint card type must be L and the flag true,
        // otherwise the emission is ignored.
        viewModel.cardRenewFlag.observe(this) {
            if (viewModel.cardTypeViewPoint == CardType.L && it) {
                showMemberReminderDialog()
            }
        }

        viewModel.initialize()
    }

    private fun showSwitchMemberCardDialog(userCards: List<UserCard>) {
        // Each option reads as the spaced card number followed by its MMYY expiry in parentheses;
        // map keeps the order, so the tapped index selects the matching UserCard.
        val options = userCards.map { card ->
            val formattedCardNo = card.cardNo.formatNumberWithSpace()
            val expiredDate = card.getExpirationDateInMMYY()

            "$formattedCardNo ($expiredDate)"
        }.toTypedArray()
        AlertDialog.Builder(this@PaymentCardSetupActivity)
            .setTitle("請選擇您的會員卡號")
            .setItems(options) { _, which ->
                val selectedCard = userCards[which]
                viewModel.updateSelectedMemberCard(selectedCard)
            }.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK results with request code 100 are handled; missing extras or a missing "result"
        // parcelable return silently.
        if (resultCode == RESULT_OK && requestCode == 100) {
            val result = data?.extras?.getParcelable<BindCardResult>("result") ?: return
            when(result) {
                BindCardResult.Success -> {
                    showBindCardSuccessDialog()
                }
                is BindCardResult.Failed -> {
                    val throwable = result.throwable
                    // A SecureAuthNotSuccessException carries a response code and params for a
                    // code-specific dialog; any other throwable goes through the generic error
                    // conversion.
                    if(throwable is Payment3DSecureAuthFailureException
                            .SecureAuthNotSuccessException
                    ) {
                        showSecureAuthNotSuccessDialog(throwable.respCode, throwable.params)
                    } else {
                        handleBindCardError(throwable)
                    }
                }
            }
        }
    }

    private fun showSecureAuthNotSuccessDialog(
        respCode: String?,
        params: SecureAuthNotSuccessMsgFactory.OtherErrorParams? = null
    ) {
        CommonDialog(this, cancellable = false) {
            // Codes "36" and "37", and "6E" when either fwReason or npcGwFwRespCode is "05", get
            // fixed messages. Anything else, including a null respCode, takes its message from
            // SecureAuthNotSuccessMsgFactory under a slightly different title text.
            if (respCode == "36") {
                setTitle("綁定失敗")
                setMsg("大利卡綁定不支援聯名卡信用卡號輸入，請改由聯名卡首頁設定(36)")
            } else if (respCode == "37") {
                setTitle("綁定失敗")
                setMsg("該銀行串接服務維護中，建議改用其他銀行信用卡(37)")
            } else if (respCode == "6E" && (params?.fwReason == "05" || params?.npcGwFwRespCode == "05")) {
                setTitle("綁定失敗")
                setMsg("「行動裝置綁定信用卡身分驗證」綁卡失敗(05)")
            } else {
                setTitle("綁卡失敗")
                setMsg(SecureAuthNotSuccessMsgFactory.create(respCode, params))
            }
            positiveButton("確定", listener = {})
        }.safeShow()
    }

    /**
     * Handler for Bind Card Error.
     */
    private fun handleBindCardError(throwable: Throwable) {
        // Reasoned responses show the server's displayMessage, and plain not-success and ApiError
        // share the default message. Any other converted error falls back to handleApiError.
        val e = ErrorHandler.convertError(throwable)
        when (e) {
            is Error.ResponseNotSuccessWithReasonError -> {
                showBindCardFailedDialog(e.displayMessage)
            }
            is Error.ResponseNotSuccessError,
            is Error.ApiError -> {
                showBindCardFailedDialog()
            }
            else -> {
                handleApiError(e)
            }
        }
    }

    private fun showBindCardFailedDialog(
        displayMessage: String = "綁卡失敗，請稍後再試。"
    ) {
        // Non-cancellable, so the user has to press the button; the button's listener is empty.
        CommonDialog(this, cancellable = false) {
            setTitle("綁卡失敗")
            setMsg(displayMessage)
            positiveButton(text = "確定", listener = {})
        }.safeShow()
    }

    /**
     * Bind Card Success
     */
    private fun showBindCardSuccessDialog() {
        // onConfirm leaves according to the start page, while onPayment opens the QR payment
        // screen and finishes this one so Back does not return here.
        BindCardSuccessDialog(this).also { d ->
            d.onConfirm = {
                handleBindCardSuccessConfirmed()
            }
            d.onPayment = {
                PaymentQRCodeActivity.launch(this)
                finish()
            }
        }.safeShow()
    }

    private fun handleBindCardSuccessConfirmed() {
        // Member behaves like the else branch and only finishes this activity; PaymentSetting and
        // PaymentCreditCardList pop the stack to their pages.
        when(PaymentFlowStartPoint.getStartPage()) {
            PaymentFlowPage.Member -> finish()
            PaymentFlowPage.PaymentSetting -> popStackToPaymentSettingPage()
            PaymentFlowPage.PaymentCreditCardList -> popStackToPaymentCreditCardListPage()
            else -> finish()
        }
    }

    // Prompt Users They Have Bound a Duplicate Credit Card on Another Device.
    private fun showHasBeenBoundCreditCardOnAnotherDeviceDialog() {
        // Triggered by bindCardOnAnotherDeviceEvent; unlike the error dialogs it uses
        // CommonDialog's default cancellable setting.
        CommonDialog(this){
            setMsg("您已於其他裝置綁定大利PAY，若於新裝置完成綁定，原裝置綁卡將自動解除綁定。")
            positiveButton("確定", listener = {})
        }.safeShow()
    }

    // 聯名卡 Promote Code Length Illegal
    private fun showPromoteCodeLengthIllegalErrorDialog() {
        CommonDialog(this){
            // Shown for an Invalid promote code status; its confirm listener clears the code
            // through the view model.
            setMsg("請輸入 3 位數數字推薦碼。")
            positiveButton(
                text = "確定",
                listener = {
                    clearUserInputAndShowKeyboard()
                }
            )
        }.safeShow()
    }

    // The Member Reminder for 聯名卡
    private fun showMemberReminderDialog() {
        // Shown from the cardRenewFlag observer only when the card type is L; its button listener
        // is empty.
        CommonDialog(this) {
            setTitle("會員提醒")
            setMsg("因聯名卡信用卡效期即將到期，聯邦銀行近期將寄出新卡提醒您留意信函，新卡開卡後請重新綁定大利PAY。")
            positiveButton(
                text = "確定",
                listener = {}
            )
        }.safeShow()
    }

    private fun clearUserInputAndShowKeyboard() {
        viewModel.clearPromoteCode()
    }

}

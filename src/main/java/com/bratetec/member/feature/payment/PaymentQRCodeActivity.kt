/*
 * Shows a payment QR code screen that builds a code from server data, with flags for the selected
 * coupon and phone carrier, and keeps the rest of the page in step with PaymentQRCodeViewModel.
 * User actions go to the view model. The view model's LiveData fields are observed in
 * initViewModel and drive the views. The last received PaymentQRCodeInfo is cached so that any
 * change to the coupon or carrier selection can redraw the code without fetching again. The drawn
 * code reads its flags from the buttons' isSelected state, so the observers must set that state
 * before a redraw runs.
 */
package com.bratetec.member.feature.payment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bratetec.member.base.Error
import com.bratetec.member.data.remote.rest.response.Coupon
import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.Size
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.domain.model.phone_carrier.PhoneCarrierSetupState
import com.bratetec.member.domain.model.toViewObject
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.payment.coupon.DefaultCouponActivity
import com.bratetec.member.feature.payment.credit_card.PaymentCreditCardListActivity
import com.bratetec.member.model.NaModel
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.UserPhoneCarrierDisplayDialog
import com.bratetec.member.ui.dialog.UserPhoneCarrierSetupDialog
import com.bratetec.member.ui.view.credit_card.QRCodeCreditCardWidget
import com.bratetec.member.utils.QRCodeEncodeStrategy
import com.bratetec.member.utils.QRCodeUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityPaymentQrcodeBinding
import kotlin.LazyThreadSafetyMode

class PaymentQRCodeActivity : PaymentFlowActivity() {

    /**
     * Inflated on first use with no locking, so it must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPaymentQrcodeBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<PaymentQRCodeViewModel>()
    /**
     * Kept so that coupon or carrier changes can call renderQRcode again without a new request. It
     * stays null until the first QR code arrives.
     */
    private var lastPaymentQRCodeInfo: PaymentQRCodeInfo? = null
    private var redeemRefuelCoinDialog: Dialog? = null
    /**
     * Holds the dialogs currently shown, so the phoneCarrierSetupState observer can dismiss them
     * before it shows a new one.
     */
    private var setupPhoneCarrierDialog: Dialog? = null
    private var displayPhoneCarrierDialog: Dialog? = null

    override val paymentFlowPage: PaymentFlowPage get() {
        return PaymentFlowPage.QRCode
    }

    /**
     * If the payment flow is interrupted, the user goes back to the member page instead of staying
     * on a stale code.
     */
    override fun onPaymentFlowInterrupted() {
        popStackToMemberPage()
    }

    override fun allowScreenshot(): Boolean {
        return NaModel.allowScreenshot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The brightness is set to its maximum while this screen is open.
        setScreenBrightness(1f)

        showNPCLogoTitle()
        mainTabBar.isVisible = false
        toolbar.showCloseButton()

        // Observers are registered before initialize starts loading, so the first results reach
        // the views.
        initViewModel()

        binding.discountLayout.setOnClickListener {
            // Only an explicit false turns redeeming on; an unset value turns it off
            val isEnabled = viewModel.isRedeemRefuelCoinEnabled.value != false
            if (!isEnabled) {
                viewModel.switchRedeemRefuelCoinState(true)
            } else {
                viewModel.switchRedeemRefuelCoinState(false)
            }
        }

        binding.couponLayout.setOnClickListener {
            val cardNo = viewModel.getCardNo()
            Timber.d("[Coupon] open default coupons")
            DefaultCouponActivity.launch(this, cardNo)
        }

        // With no default coupon, this button opens the coupon picker. With one, it toggles
        // whether the coupon is used. Turning it off also removes the default coupon, and the code
        // is redrawn in both cases.
        binding.btnGotoCouponPage.setOnClickListener {
            val hasDefaultCoupon = viewModel.defaultCouponInfo.value != null
            if (!hasDefaultCoupon) {
                val cardNo = viewModel.getCardNo()
                Timber.d("[Coupon] open default coupons")
                DefaultCouponActivity.launch(this, cardNo)
            } else {
                val isSelected = binding.btnGotoCouponPage.isSelected
                if (it.isSelected) {
                    viewModel.removeDefaultCoupon()
                }
                viewModel.setSelectCoupon(!isSelected)
                lastPaymentQRCodeInfo?.let { renderQRcode(it) }
            }
        }

        // Both refresh buttons reload the QR data and the default coupon together, so the coupon
        // flag and the code come from the same refresh.
        binding.btnRefreshQRCode.setOnClickListener {
            viewModel.requestData()
            viewModel.getDefaultCoupon()
        }

        binding.errorRefreshButton.setOnClickListener {
            viewModel.requestData()
            viewModel.getDefaultCoupon()
        }

        binding.mobileCodeLayout.setOnClickListener {
            viewModel.handlePhoneCarrierIconClick()
        }

        // With a carrier on file, a tap toggles whether the carrier flag goes into the code.
        // Without one, it falls through to the same setup flow as tapping the carrier row.
        binding.btnPhoneCarrierAction.setOnClickListener {
            val phoneCarrier = viewModel.phoneCarrierSetupState.value

            if(phoneCarrier != null && phoneCarrier.phoneCarrier.isNotEmpty()) {
                val isSelected = binding.btnPhoneCarrierAction.isSelected.not()
                binding.btnPhoneCarrierAction.isEnabled = true
                viewModel.setSelectCarrier(isSelected)
                lastPaymentQRCodeInfo?.let { renderQRcode(it) }
                return@setOnClickListener
            }

            viewModel.handlePhoneCarrierIconClick()
        }

        viewModel.initialize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 100 with resultCode 9453 reloads the card. A result for request 200
        // means the default coupon may have changed, so the coupon and QR data are fetched again
        // and the coupon is preselected.
        if (requestCode == 100 && resultCode == 9453) {
            viewModel.initCreditCard()
        } else if (requestCode == 200) {
            Timber.d("[Coupon] default coupon changed")
            viewModel.getDefaultCoupon()
            viewModel.requestData()
            viewModel.setSelectCoupon(true)
        }
    }

    /**
     * Binds every LiveData stream from the view model to the views. Several observers end by
     * calling renderQRcode so the code's flag digits follow the newest selection state.
     */
    private fun initViewModel() {
        viewModel.loadingState.observe(this) {
            showProgressbar(it == LoadingState.LOADING)
        }
        viewModel.paymentQRCodeInfo.observe(this) {
            Timber.d("payment QRCode info=$it")
            binding.layoutQRCode.visibility = View.VISIBLE
            binding.countDownView.visibility = View.VISIBLE
            renderQRcode(it)
        }
        viewModel.isRedeemRefuelCoinEnabled.observe(this) {
            setRedeemRefuelCoinUI(it)
        }
        viewModel.countDownText.observe(this) {
            binding.tvRefreshTimeLeft.text = it
        }
        // When the countdown ends, the timer is hidden and a dialog says the code has expired. Its
        // button requests a fresh code.
        viewModel.countDownTimeUpEvent.observe(this) {
            binding.countDownView.isVisible = false
            val commonDialog = CommonDialog(this, false) {
                setMsg("本 QR CODE 已失效\n請立即更新")
                positiveButton("立即更新") {
                    viewModel.requestData()
                }
            }
            commonDialog.safeShow()
        }
        // Null card events are ignored. Otherwise the card widget is drawn with Compose, and
        // tapping it opens the card list for a result.
        viewModel.creditCardEvent.observe(this) {
            if (it == null) {
                return@observe
            }

            binding.creditCardLayout.setContent {
                QRCodeCreditCardWidget(it.toViewObject()) {
                    PaymentCreditCardListActivity.launchForResult(this, false)
                }
            }
        }
        viewModel.defaultCouponInfo.observe(this) {
            Timber.d("default coupon info observe")
            setCouponUI(it)
        }

        // A coupon can only show as selected while a default coupon exists. Without one, all
        // coupon views are forced to unselected whatever value arrives.
        viewModel.selectCoupon.observe(this) {
            val hasDefaultCoupon = viewModel.defaultCouponInfo.value != null
            if(hasDefaultCoupon) {
                binding.btnGotoCouponPage.isSelected = it
                binding.tvCouponTitle.isSelected = it
                binding.tvCouponDescription.isVisible = it
            } else {
                binding.btnGotoCouponPage.isSelected = false
                binding.tvCouponTitle.isSelected = false
                binding.tvCouponDescription.isVisible = false
            }
        }

        // Carrier selection shows only once a non-empty carrier has been fetched. In every other
        // case, including a null state, the button stays unselected.
        viewModel.selectCarrier.observe(this) {
            val phoneCarrierSetupState = viewModel.phoneCarrierSetupState.value
            if(phoneCarrierSetupState != null) {
                if (phoneCarrierSetupState.isPhoneCarrierFetched && phoneCarrierSetupState.phoneCarrier.isNotEmpty()) {
                    binding.btnPhoneCarrierAction.isSelected = it
                } else {
                    binding.btnPhoneCarrierAction.isSelected = false
                }
            } else {
                binding.btnPhoneCarrierAction.isSelected = false
            }
        }

        // Both carrier dialogs are dismissed first, so a new state never stacks a second dialog on
        // an old one. If selectCarrier has never been set, a fetched carrier defaults to selected.
        // DisplayType then decides whether the setup dialog, the edit dialog, or no dialog opens.
        viewModel.phoneCarrierSetupState.observe(this) {
            Timber.d("phone carrier setup state=$it")
            showProgressbar(it.isLoading)
            setupPhoneCarrierDialog?.dismiss()
            displayPhoneCarrierDialog?.dismiss()

            setMobileCodeTextUI(it.phoneCarrier)

            if(it.isPhoneCarrierFetched && it.phoneCarrier.isNotEmpty()) {
                val isSelected = viewModel.selectCarrier.value ?: true
                binding.btnPhoneCarrierAction.isSelected = isSelected
                binding.btnPhoneCarrierAction.isEnabled = true
            } else {
                binding.btnPhoneCarrierAction.isEnabled = false
            }

            lastPaymentQRCodeInfo?.let { renderQRcode(it) }

            when(it.displayType) {
                PhoneCarrierSetupState.DisplayType.SETUP_PHONE_CARRIER -> {
                    setupPhoneCarrierDialog = UserPhoneCarrierSetupDialog.show(this, "", object: UserPhoneCarrierSetupDialog.Listener {
                        override fun onCancel() {
                            viewModel.cancel()
                        }

                        override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
                            viewModel.updateUserPhoneCarrier(phoneCarrierInput)
                        }
                    })
                }
                PhoneCarrierSetupState.DisplayType.EDIT_PHONE_CARRIER -> {
                    displayPhoneCarrierDialog = UserPhoneCarrierDisplayDialog.show(this, it.phoneCarrier, object: UserPhoneCarrierDisplayDialog.Listener {
                        override fun onDeletePhoneCarrier() {
                            viewModel.deleteUserPhoneCarrier()
                            displayPhoneCarrierDialog?.dismiss()
                        }

                        override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
                            viewModel.updateUserPhoneCarrier(phoneCarrierInput)
                        }
                    })
                }
                PhoneCarrierSetupState.DisplayType.NONE -> { }
            }
        }

        // While loading, the QR and error layouts are hidden behind the spinner. Other states only
        // hide the spinner; the QR layout comes back through the paymentQRCodeInfo observer and
        // the error layout through fetchQRCodeErrorEvent.
        viewModel.qrCodeLoadingState.observe(this) {
            if(it == LoadingState.LOADING) {
                binding.qrcodeProgressBar.visibility = View.VISIBLE
                binding.layoutQRCode.visibility = View.INVISIBLE
                binding.layoutQRCodeError.visibility = View.INVISIBLE
            } else {
                binding.qrcodeProgressBar.visibility = View.GONE
            }
        }

        viewModel.fetchQRCodeErrorEvent.observe(this) {
            handleFetchQRCodeError(it)
            binding.layoutQRCode.visibility = View.INVISIBLE
            binding.layoutQRCodeError.visibility = View.VISIBLE
        }

        viewModel.errorEvent.observe(this) {
            handleApiError(it)
        }
    }

    /**
     * The description's visibility is first set from couponDesc, then overridden by the selection
     * when a coupon exists. With no coupon, selectCoupon is reset to false, which also fires the
     * selectCoupon observer, and the code is redrawn.
     */
    private fun setCouponUI(defaultCoupon: Coupon?) {
        defaultCoupon?.couponDesc?.let {
            binding.tvCouponDescription.text = it
            binding.tvCouponDescription.isVisible = true
        } ?: run {
            binding.tvCouponDescription.isVisible = false
        }
        if(defaultCoupon != null) {
            binding.tvCouponTitle.text = "已選擇優惠券"
            // If no selection has been made yet, a coupon that exists is treated as selected.
            val isSelected = viewModel.selectCoupon.value ?: true
            binding.btnGotoCouponPage.isSelected = isSelected
            binding.tvCouponTitle.isSelected = isSelected
            binding.tvCouponDescription.isVisible = isSelected
        } else {
            binding.tvCouponTitle.text = "使用優惠券"
            viewModel.selectCoupon.value = false
            binding.btnGotoCouponPage.isSelected = false
            binding.tvCouponTitle.isSelected = false
            binding.tvCouponDescription.isVisible = false
        }

        lastPaymentQRCodeInfo?.let { renderQRcode(it) }
    }

    private fun setRedeemRefuelCoinUI(isEnabled: Boolean) {
        binding.btnRedeemWithRefuelCoin.setChecked(isEnabled)
        binding.tvRefuelCoinCount.isEnabled = isEnabled
        binding.tvRedeem.isEnabled = isEnabled
    }

    /**
     * A non-empty carrier shows its text and marks the title and icon as selected. A null or empty
     * carrier hides the text and shows the setup title.
     */
    private fun setMobileCodeTextUI(phoneCarrier: String?) {
        if(phoneCarrier.isNullOrEmpty().not()) {
            binding.tvMobileCode.visibility = View.VISIBLE
            binding.tvMobileCode.text = phoneCarrier
            binding.tvMobileCodeTitle.text = "手機條碼載具"
            binding.ivMobileCode.isSelected = true
            binding.tvMobileCodeTitle.isSelected = true
        } else {
            binding.tvMobileCode.visibility = View.GONE
            binding.tvMobileCodeTitle.text = "手機條碼載具設定"
            binding.ivMobileCode.isSelected = false
            binding.tvMobileCodeTitle.isSelected = false
        }
    }

    /**
     * Errors with a reason show the server's displayMessage. Non-success and API errors show a
     * fixed message about the payment method being unavailable. All other errors go to the shared
     * handleApiError.
     */
    private fun handleFetchQRCodeError(error: Error) {
        when (error) {
            is Error.ResponseNotSuccessWithReasonError -> {
                val commonDialog = CommonDialog(this, false) {
                    setMsg(error.displayMessage)
                    positiveButton("確定") {}
                }
                commonDialog.safeShow()
            }
            is Error.ResponseNotSuccessError, is Error.ApiError -> {
                val commonDialog = CommonDialog(this, false) {
                    setMsg("目前無法使用大利PAY，建議您使用其他方式付款，或洽詢現場人員。")
                    positiveButton("確定") {}
                }
                commonDialog.safeShow()
            }
            else -> {
                handleApiError(error)
            }
        }
    }

    /**
     * The info is cached first, so later toggles can redraw it. The image is built inside post, so
     * the view's width and height and the selection flags are read when the runnable runs, not
     * when this is called. If generateQRCode returns no bitmap, the old image stays.
     */
    fun renderQRcode(info: PaymentQRCodeInfo) {
        lastPaymentQRCodeInfo = info
        binding.imgQRCode.post {
            val qrcode = info.qrcode

            val selectCoupon = binding.btnGotoCouponPage.isSelected
            val phoneCarrier = viewModel.phoneCarrierSetupState.value?.phoneCarrier
            // The carrier flag needs both a non-empty carrier and the carrier button being
            // selected. A selected button with no carrier gives 0.
            val selectMobileCode =
                phoneCarrier.isNullOrEmpty().not() && binding.btnPhoneCarrierAction.isSelected

            // For example, with the coupon selected and the carrier not, the string "10001" is
            // appended to the server's qrcode.
            val qrcodeWithFlag = qrcode + generateFlag(selectCoupon, selectMobileCode)
            val bitmap = QRCodeUtil.generateQRCode(
                qrcodeWithFlag,
                Size(binding.imgQRCode.width, binding.imgQRCode.height),
                QRCodeEncodeStrategy.PaymentQRCode
            ).bitmap ?: return@post
            binding.imgQRCode.setImageBitmap(bitmap)
        }
        // The refuel coin count is updated at once, outside the posted block, with the unit text
        // from UnitType.M appended.
        binding.tvRefuelCoinCount.text = "${info.refuelCoinCount}${UnitType.M.prefixOrSuffix}"
    }

    /**
     * Returns exactly five characters: the coupon digit, the carrier digit, then a fixed "001".
     * Both false gives "00001"; both true gives "11001".
     */
    private fun generateFlag(selectCoupon: Boolean, selectMobileCode: Boolean): String {
        return StringBuilder(5).apply {
            append(if(selectCoupon) "1" else "0")
            append(if(selectMobileCode) "1" else "0")
            append("001")
        }.toString()
    }

    /**
     * Returning true asks the base class to run its auth check when the app comes back from the
     * background on this screen.
     */
    override fun requireEnteringBackgroundAuthCheck(): Boolean {
        return true
    }

    companion object {
        /**
         * Starts the screen with no extras. All of its data is loaded by the view model after
         * onCreate.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, PaymentQRCodeActivity::class.java)
            activity.startActivity(intent)
        }
    }

}

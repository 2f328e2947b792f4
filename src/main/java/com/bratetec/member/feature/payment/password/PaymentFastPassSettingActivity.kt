/*
 * Lets the user turn on biometric fast pass within the payment flow, or skip straight to card
 * binding through payment password authentication. The caller passes a setup-complete destination
 * through launch, onCreate reads it back into destination, and the success dialog later branches
 * on it. The biometric prompt result decides what happens next: success stores the enabled state
 * through the view model and shows that dialog, an error goes to the shared trouble handler, and
 * biometrics disabled at system level lead to the device security settings. If the flow is
 * interrupted, the stack unwinds according to the page where the payment flow started.
 */
package com.bratetec.member.feature.payment.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import com.bratetec.member.domain.model.BiometricPrompt
import com.bratetec.member.domain.model.PaymentFlowStartPoint
import com.bratetec.member.domain.model.payment.PaymentFastPassSetupCompleteDestination
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.payment.PaymentFlowActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.EnableSystemBiometricDialog
import com.bratetec.member.utils.TroubleEnablingBiometricAuthHandler
import com.bratetec.member.utils.biometric.BiometricAuthHelper
import com.bratetec.member.utils.biometric.BiometricAuthResult
import com.bratetec.member.utils.biometric.BiometricPromptConfig
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityPaymentFastPassSettingBinding

class PaymentFastPassSettingActivity : PaymentFlowActivity() {

    companion object {
        /**
         * Key shared by launch and onCreate; if the two disagree, onCreate throws.
         */
        private const val KEY_DESTINATION = "KEY_DESTINATION"

        /**
         * Start this screen this way so the destination extra that onCreate requires is present;
         * it is read back with getParcelableExtra, so it travels as a Parcelable.
         */
        fun launch(
            activity: Activity,
            destination: PaymentFastPassSetupCompleteDestination,
        ) {
            Timber.d("launch PaymentFastPassSettingActivity, destination=$destination")
            Intent(activity, PaymentFastPassSettingActivity::class.java)
                .apply {
                    putExtras(bundleOf(KEY_DESTINATION to destination))
                }
                .run {
                    activity.startActivity(this)
                }
        }
    }

    override val paymentFlowPage: PaymentFlowPage.FastPassSetting
        get() = PaymentFlowPage.FastPassSetting

    override fun onPaymentFlowInterrupted() {
        // Returns to the page where the flow began, either the member page or the payment setting
        // page; for any other start page only this screen closes.
        when (PaymentFlowStartPoint.getStartPage()) {
            PaymentFlowPage.Member -> {
                popStackToMemberPage()
            }

            PaymentFlowPage.PaymentSetting -> {
                popStackToPaymentSettingPage()
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * NONE skips locking; the first access is in onCreate on the main thread.
     */
    private val binding: ActivityPaymentFastPassSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentFastPassSettingBinding.inflate(layoutInflater)
    }

    private val viewModel: PaymentFastPassSettingViewModel by viewModel()

    private val biometricAuthHelper: BiometricAuthHelper by inject()

    private val troubleEnablingBiometricAuthHandler: TroubleEnablingBiometricAuthHandler by inject()

    /**
     * Assigned in onCreate before any button can be tapped, so the dialog branch never reads it
     * uninitialized.
     */
    private lateinit var destination: PaymentFastPassSetupCompleteDestination

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = "快速登入設定"
        mainTabBar.visibility = View.GONE
        toolbar.showCloseButton()

        // Throws IllegalStateException when the activity was started without the extra, so the
        // screen never runs without a destination.
        destination = intent.getParcelableExtra<PaymentFastPassSetupCompleteDestination>(KEY_DESTINATION)
            ?: error("PaymentFastPassSetupCompleteDestination should not be null")

        binding.btnEnableBiometricPass.setOnClickListener {
            val prompt = BiometricPrompt.ENABLE_BIOMETRIC
            val promptConfig = BiometricPromptConfig(prompt.title, prompt.cancel)
            biometricAuthHelper.requestAuthResult(this, promptConfig) { authResult ->
                when (authResult) {
                    BiometricAuthResult.Success -> {
                        // The enabled flag is saved before the dialog appears, so it stays set
                        // even if the user leaves without pressing the dialog button.
                        viewModel.setBiometricAuthEnabled()
                        showBiometricSetupCompleteDialog()
                    }

                    is BiometricAuthResult.Error -> {
                        troubleEnablingBiometricAuthHandler.handleTroubleEnablingBiometricAuth(
                            this,
                            authResult.failReason,
                        )
                    }

                    is BiometricAuthResult.Disabled -> {
                        // Biometrics are unavailable at system level, so the dialog's action opens
                        // the device security settings where the user can turn them on.
                        EnableSystemBiometricDialog.show(this) {
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        }
                    }
                }
            }
        }

        binding.btnBindCard.setOnClickListener {
            // Bypasses biometrics and goes straight to payment password auth, with card setup as
            // the destination after success.
            PaymentPasswordAuthActivity.launch(this, PaymentPasswordAuthSuccessDestination.PaymentCardSetup)
        }
    }

    private fun showBiometricSetupCompleteDialog() {
        // Each destination gets its own follow-up; the two dialogs share title and message and
        // differ only in the button label and the screen it opens.
        when (destination) {
            PaymentFastPassSetupCompleteDestination.PaymentCardSetupPage -> {
                CommonDialog(this, false) {
                        setTitle("設定成功")
                        setMsg("生物辨識已開啟。")
                        positiveButton("前往綁卡") {
                            PaymentPasswordAuthActivity.launch(
                                this@PaymentFastPassSettingActivity,
                                PaymentPasswordAuthSuccessDestination.PaymentCardSetup,
                            )
                        }
                    }.safeShow()
            }
            PaymentFastPassSetupCompleteDestination.PaymentSettingPage -> {
                CommonDialog(this, false) {
                        setTitle("設定成功")
                        setMsg("生物辨識已開啟。")
                        positiveButton("確定") {
                            PaymentSettingActivity.launch(this@PaymentFastPassSettingActivity)
                        }
                    }.safeShow()
            }
            // No completion dialog is shown for the credit card list destination.
            PaymentFastPassSetupCompleteDestination.CreditCarList -> {}
        }
    }

    override fun requireEnteringBackgroundAuthCheck() = true
}

/*
 * Shows the payment security settings screen, where the user can reset the payment password or
 * turn biometric authentication on or off. A tap on the biometric button goes to the view model,
 * which debounces it and sends back the state that was asked for through showBiometricAuthPrompt.
 * That state is confirmed with a system biometric prompt. Only after a successful prompt is the
 * new state saved, which updates the switch image through biometricEnableState. Errors go to the
 * injected trouble handler, and a Disabled result offers to open the system security settings.
 */
package com.bratetec.member.feature.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bratetec.member.domain.model.BiometricPrompt
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.EnableSystemBiometricDialog
import com.bratetec.member.utils.TroubleEnablingBiometricAuthHandler
import com.bratetec.member.utils.biometric.BiometricAuthHelper
import com.bratetec.member.utils.biometric.BiometricAuthResult
import com.bratetec.member.utils.biometric.BiometricPromptConfig

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ActivityPaymentAuthSettingBinding

class PaymentAuthSettingActivity : PaymentFlowActivity() {
    override val paymentFlowPage: PaymentFlowPage
        get() = PaymentFlowPage.PaymentAuthSetting

    /**
     * If the payment flow is interrupted, this screen simply closes.
     */
    override fun onPaymentFlowInterrupted() = finish()

    /**
     * Built without synchronization because it is only touched on the main thread; it is first
     * created when setContentView reads binding.root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentAuthSettingBinding.inflate(layoutInflater)
    }

    private val viewModel: PaymentAuthSettingViewModel by viewModel()

    private val biometricAuthHelper: BiometricAuthHelper by inject()

    private val troubleEnablingBiometricAuthHandler: TroubleEnablingBiometricAuthHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle("支付密碼")
        mainTabBar.isVisible = false
        toolbar.showCloseButton()

        // The LiveData starts out holding the stored setting, so the switch image is drawn as soon
        // as observation begins and is redrawn after each successful change.
        viewModel.biometricEnableState.observe(this) {
            binding.imgBiometricEnableState.setImageDrawable(
                when (it) {
                    true -> {
                        ContextCompat.getDrawable(this, R.drawable.img_switch_biometric_auth_enabled)
                    }

                    false -> {
                        ContextCompat.getDrawable(this, R.drawable.img_switch_biometric_auth_disabled)
                    }
                },
            )
        }

        // A value already held when observing began was meant for an earlier instance of this
        // screen, so that first delivery is skipped and only new taps open the prompt.
        var skipStalePrompt = viewModel.showBiometricAuthPrompt.value != null
        viewModel.showBiometricAuthPrompt.observe(this) {
            if (skipStalePrompt) {
                skipStalePrompt = false
                return@observe
            }
            // A LiveData created with no value delivers nothing until the view model sets one, and
            // it only sets a negated Boolean, so the value here holds the target state.
            showBiometricAuthPrompt(it!!)
        }

        binding.btnResetPassword.setOnClickListener {
            PaymentPasswordAuthActivity.launch(
                this,
                PaymentPasswordAuthSuccessDestination.PaymentPasswordReset,
            )
        }

        // Devices that cannot do biometrics never see the toggle, so no prompt can be asked for on
        // them.
        binding.btnEnableBiometric.isVisible = biometricAuthHelper.isDeviceSupportBiometric()

        binding.btnEnableBiometric.setOnClickListener {
            viewModel.switchBiometricEnableState()
        }
    }

    /**
     * biometricEnabled is the state the user asked for, not the current one. For example, true
     * means "turn on".
     */
    private fun showBiometricAuthPrompt(biometricEnabled: Boolean) {
        biometricAuthHelper.requestAuthResult(
            activity = this,
            promptConfig = BiometricPromptConfig(
                title = BiometricPrompt.ENABLE_BIOMETRIC.title,
                negativeButtonText = BiometricPrompt.ENABLE_BIOMETRIC.cancel,
            ),
        ) { authResult ->
            when (authResult) {
                // The confirmation dialog is shown first, and the setting is then saved, which
                // flips the switch image through the observer.
                BiometricAuthResult.Success -> {
                    CommonDialog(this) {
                            setTitle("設定成功")
                            setMsg(
                                if (biometricEnabled) {
                                    "生物辨識已開啟"
                                } else {
                                    "生物辨識已關閉"
                                },
                            )
                            positiveButton("確定") {}
                        }.safeShow()
                    viewModel.setBiometricAuthEnabled(biometricEnabled)
                }
                is BiometricAuthResult.Error -> {
                    // Failures during authentication are handed to the shared handler together
                    // with their reason, and the setting stays unchanged.
                    troubleEnablingBiometricAuthHandler.handleTroubleEnablingBiometricAuth(
                        this,
                        authResult.failReason,
                    )
                }
                is BiometricAuthResult.Disabled -> {
                    // Biometrics are unavailable at the system level, so the dialog's action opens
                    // the device security settings for the user to turn them on.
                    EnableSystemBiometricDialog.show(this) {
                        startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                    }
                }
            }
        }
    }

    override fun requireEnteringBackgroundAuthCheck() = true

    companion object {
        /**
         * Starts the screen with no extras; everything it shows comes from the view model and the
         * injected helpers.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PaymentAuthSettingActivity::class.java))
        }
    }
}

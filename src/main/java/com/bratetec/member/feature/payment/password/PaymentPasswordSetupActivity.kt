/*
 * Shows a screen where the user enters a new six-digit payment password and then enters it again,
 * with one hidden 12-digit input driving both six-block displays. Confirm passes both halves to
 * PaymentPasswordSetupViewModel, and this screen observes its loading, error and result LiveData.
 * On success a dialog sends the user either to password auth for card binding or to fast-pass
 * setup, depending on biometric support. On failure the input is cleared and refocused. A
 * destination extra is required and is forwarded to the fast-pass screen.
 */
package com.bratetec.member.feature.payment.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PasswordSetupResult
import com.bratetec.member.domain.model.payment.PaymentFastPassSetupCompleteDestination
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.PaymentPasswordSetupCompleteDestination
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.requestFocusAndShowKeyboard
import com.bratetec.member.feature.payment.PaymentFlowActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.PaymentPasswordBlockAppearanceGenerator
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputListenerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityPaymentPasswordSetupBinding

class PaymentPasswordSetupActivity : PaymentFlowActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPaymentPasswordSetupBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<PaymentPasswordSetupViewModel>()
    /**
     * Set in onCreate from the intent and read later in the success dialog to choose the fast-pass
     * destination.
     */
    private lateinit var destination: PaymentPasswordSetupCompleteDestination
    override val paymentFlowPage: PaymentFlowPage.PasswordSetup get() {
        return PaymentFlowPage.PasswordSetup
    }

    /**
     * If the payment flow is interrupted, this screen just closes.
     */
    override fun onPaymentFlowInterrupted() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra crashes the screen at creation, so start it through launch, which always
        // supplies one.
        destination = intent.getParcelableExtra<PaymentPasswordSetupCompleteDestination>(KEY_DESTINATION) ?: throw IllegalStateException("PaymentPasswordSetupCompleteDestination should not be null")
        title = "支付密碼設定"
        mainTabBar.visibility = View.GONE
        toolbar.showCloseButton()
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel.loadingState.observe(this, Observer { state ->
            showProgressbar(state == LoadingState.LOADING)
        })

        viewModel.errorEvent.observe(this, Observer { error ->
            handleApiError(error)
        })

        // Mismatches are expected to arrive as Failure here, since the view model receives both
        // entries.
        viewModel.passwordSetupResult.observe(this, Observer { result ->
            when(result) {
                is PasswordSetupResult.Success -> {
                    // When the device has no biometric support, fast-pass setup is skipped and the
                    // user goes straight to password auth for card setup.
                    if (result.isDeviceSupportBiometric.not()) {
                        CommonDialog(this@PaymentPasswordSetupActivity, cancellable = false) {
                            setTitle("設定成功")
                            setMsg("您的支付密碼已設定成功。")
                            positiveButton("前往綁卡") {
                                PaymentPasswordAuthActivity.launch(this@PaymentPasswordSetupActivity, PaymentPasswordAuthSuccessDestination.PaymentCardSetup)
                            }
                        }.safeShow()
                    } else {
                        Timber.d("passwordSetupResult destination=$destination")
                        CommonDialog(this@PaymentPasswordSetupActivity, cancellable = false) {
                            setTitle("設定成功")
                            setMsg("您的支付密碼已設定成功。")
                            positiveButton("確定") {
                                // Used as an expression, this when must cover every setup
                                // destination, so a new destination value breaks compilation until
                                // it is mapped to its fast-pass counterpart here.
                                val fastPassDestination = when(destination) {
                                    PaymentPasswordSetupCompleteDestination.PaymentSettingPage -> PaymentFastPassSetupCompleteDestination.PaymentSettingPage
                                    PaymentPasswordSetupCompleteDestination.CreditCarList -> PaymentFastPassSetupCompleteDestination.CreditCarList
                                    PaymentPasswordSetupCompleteDestination.PaymentCardSetupPage -> PaymentFastPassSetupCompleteDestination.PaymentCardSetupPage
                                }
                                PaymentFastPassSettingActivity.launch(this@PaymentPasswordSetupActivity, fastPassDestination)
                            }
                        }.safeShow()
                    }
                }
                // Clearing wipes all 12 digits, so the user re-enters both the password and its
                // confirmation.
                PasswordSetupResult.Failure -> {
                    CommonDialog(this@PaymentPasswordSetupActivity, cancellable = false) {
                        setTitle("設定失敗")
                        setMsg("支付密碼不ㄧ致，請重新再試。")
                        positiveButton("確定") {
                            clearUserInputAndShowKeyboard()
                        }
                    }.safeShow()
                }
            }
        })
    }

    private fun clearUserInputAndShowKeyboard() {
        binding.passwordInputInterceptorView.clearUserInput()
        // The refocus is delayed 500 ms rather than done at once.
        postDelayed({ binding.passwordInputInterceptorView.requestFocusAndShowKeyboard() }, 500)
    }

    private fun initView() {
        binding.btnConfirm.setOnClickListener {
            // Each display returns only its own six digits, taken from its share of the hidden
            // input.
            val password1 = binding.etPasswordFirst.getUserInput()
            val password2 = binding.etPasswordSecond.getUserInput()
            viewModel.validatePassword(password1, password2)
        }
        setupPasswordInputView()
    }

    private fun setupPasswordInputView() {
        // One hidden 12-digit input feeds both displays: first 6 digits for the password, last 6 for its confirmation
        val passwordAppearances = PaymentPasswordBlockAppearanceGenerator.generate(
            userInput = "",
            blockCount = 12
        )

        binding.etPasswordFirst.apply {
            digitCount = 6
            updateAppearances(passwordAppearances.take(digitCount))
        }.setOnClickListener {
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }

        binding.etPasswordSecond.apply {
            digitCount = 6
            updateAppearances(passwordAppearances.takeLast(digitCount))
        }.setOnClickListener {
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }

        binding.passwordInputInterceptorView.apply {
            digitCount = 12
            // Example: after 8 digits, the first display shows 6 filled blocks, the second shows 2
            // filled and 4 empty, and confirm stays disabled until the length reaches 12.
            callback = PaymentPasswordInputListenerView.Callback { length, appearances ->
                binding.etPasswordFirst.updateAppearances(appearances.take(binding.etPasswordFirst.digitCount))
                binding.etPasswordSecond.updateAppearances(appearances.takeLast(binding.etPasswordSecond.digitCount))
                binding.btnConfirm.isEnabled = length == digitCount
            }
        }

        // The keyboard is opened automatically 500 ms after setup.
        postDelayed({ binding.passwordInputInterceptorView.requestFocusAndShowKeyboard() }, 500)

    }

    /**
     * Returns false, so this screen answers no to the base activity's background auth check.
     */
    override fun requireEnteringBackgroundAuthCheck(): Boolean {
        return false
    }

    companion object {
        private const val KEY_DESTINATION = "KEY_DESTINATION"
        /**
         * The destination goes into the extras under KEY_DESTINATION and is read back with
         * getParcelableExtra in onCreate, so it must be Parcelable.
         */
        fun launch(activity: Activity, destination: PaymentPasswordSetupCompleteDestination) {
            val intent = Intent(activity, PaymentPasswordSetupActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        KEY_DESTINATION to destination
                    )
                )
            }
            activity.startActivity(intent)
        }
    }
}

/*
 * Lets the user enter a new payment password twice in the payment flow. The confirm button sends
 * the first and second 6-digit entries to PaymentPasswordResetViewModel.resetPassword. The result
 * comes back through passwordSetupResult. SUCCESS shows a dialog that continues to
 * PaymentAuthSettingActivity. NOT_EQUALS shows a dialog that clears the input and brings the
 * keyboard back. Loading and API errors are taken from the view model's loadingState and
 * errorEvent.
 */
package com.bratetec.member.feature.payment.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PasswordResetResult
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.requestFocusAndShowKeyboard
import com.bratetec.member.feature.payment.PaymentAuthSettingActivity
import com.bratetec.member.feature.payment.PaymentFlowActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.PaymentPasswordBlockAppearanceGenerator
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputListenerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.ActivityPaymentPasswordResetBinding

class PaymentPasswordResetActivity : PaymentFlowActivity() {

    /**
     * The binding is created on first access, which is setContentView in onCreate. NONE skips lazy
     * synchronization.
     */
    private val binding: ActivityPaymentPasswordResetBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentPasswordResetBinding.inflate(layoutInflater)
    }

    private val viewModel: PaymentPasswordResetViewModel by viewModel()

    /**
     * When the payment flow is interrupted, the user is sent to PaymentSettingActivity.
     */
    public override fun onPaymentFlowInterrupted() {
        PaymentSettingActivity.launch(this)
    }

    public override val paymentFlowPage: PaymentFlowPage.PasswordReset
        get() = PaymentFlowPage.PasswordReset

    /**
     * Back only finishes this screen and does not call super.onBackPressed.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = "重新設定支付密碼"
        mainTabBar.isGone = true
        toolbar.showCloseButton()
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel.loadingState.observe(this) {
            showProgressbar(it == LoadingState.LOADING)
        }
        viewModel.errorEvent.observe(this) {
            handleApiError(it)
        }
        // Only SUCCESS and NOT_EQUALS open a dialog.
        viewModel.passwordSetupResult.observe(this) {
            when (it) {
                PasswordResetResult.SUCCESS -> {
                    CommonDialog(this) {
                        setTitle("設定成功")
                        setMsg("您的支付密碼已重新設定。")
                        positiveButton("確定") {
                            // This activity is not finished here, so it stays below
                            // PaymentAuthSettingActivity.
                            PaymentAuthSettingActivity.launch(this@PaymentPasswordResetActivity)
                        }
                    }.safeShow()
                }

                PasswordResetResult.NOT_EQUALS -> {
                    CommonDialog(this) {
                        setTitle("設定失敗")
                        setMsg("支付密碼不\u3127致，請重新再試。")
                        positiveButton("確定") {
                            // Clearing the shared interceptor input resets both 6-digit displays
                            // together.
                            clearUserInputAndShowKeyboard()
                        }
                    }.safeShow()
                }
            }
        }
    }

    private fun clearUserInputAndShowKeyboard() {
        binding.passwordInputInterceptorView.clearUserInput()
        postDelayed({
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }, 500)
    }

    private fun initView() {
        binding.btnConfirm.setOnClickListener {
            // Both values are read from the two displays, not from passwordInputInterceptorView,
            // and are compared in the view model.
            val password = binding.etPasswordFirst.getUserInput()
            val confirmPassword = binding.etPasswordSecond.getUserInput()
            viewModel.resetPassword(password, confirmPassword)
        }

        setupPasswordInputView()
    }

    // One hidden 12-digit input feeds both 6-digit displays: the new password and its confirmation.
    private fun setupPasswordInputView() {
        val passwordFullLength = 12
        // Appearances are built for an empty 12-digit password, so both displays start empty.
        // take(6) gives positions 0–5 and takeLast(6) gives positions 6–11.
        val appearances = PaymentPasswordBlockAppearanceGenerator.generate("", passwordFullLength)

        binding.etPasswordFirst.run {
            digitCount = 6
            updateAppearances(appearances.take(digitCount))
            setOnClickListener {
                binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
            }
        }

        binding.etPasswordSecond.run {
            digitCount = 6
            // take and takeLast split the list cleanly only because 6 + 6 equals
            // passwordFullLength.
            updateAppearances(appearances.takeLast(digitCount))
            setOnClickListener {
                binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
            }
        }

        binding.passwordInputInterceptorView.run {
            digitCount = passwordFullLength
            // Every change in the input re-splits the full 12-item appearance list. For example,
            // after 8 digits the first display gets positions 0–5 and the second gets 6–11, of
            // which only 6 and 7 are typed.
            callback = PaymentPasswordInputListenerView.Callback { length, passwordAppearance ->
                binding.etPasswordFirst.updateAppearances(passwordAppearance.take(binding.etPasswordFirst.digitCount))
                binding.etPasswordSecond.updateAppearances(passwordAppearance.takeLast(binding.etPasswordSecond.digitCount))
                // Inside run, digitCount is the interceptor's 12. So length 11 keeps confirm
                // disabled, and only length 12 enables it.
                binding.btnConfirm.isEnabled = length == digitCount
            }
        }

        // The same 500 ms delayed focus as in clearUserInputAndShowKeyboard opens the keyboard
        // once setup is done.
        postDelayed({
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }, 500)
    }

    /**
     * Returning true opts this screen into the base class's background auth check.
     */
    override fun requireEnteringBackgroundAuthCheck(): Boolean = true

    companion object {
        /**
         * The activity is started with a plain intent that carries no extras, and the calling
         * activity is left on the back stack.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, PaymentPasswordResetActivity::class.java)
            activity.startActivity(intent)
        }
    }
}

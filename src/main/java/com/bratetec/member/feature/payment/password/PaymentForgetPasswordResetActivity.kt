/*
 * Screen in the payment flow where the user enters a new six-digit payment password twice to reset
 * it after forgetting it. One hidden input view takes all twelve keystrokes, and its callback
 * splits the block appearances between two six-digit display rows. The confirm button is enabled
 * only once all twelve digits are typed. Confirm sends both rows to the view model, and its result
 * LiveData shows either a success dialog that opens payment auth settings or a mismatch dialog
 * that clears the input and refocuses.
 */
package com.bratetec.member.feature.payment.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PasswordResetResult
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.requestFocusAndShowKeyboard
import com.bratetec.member.feature.payment.PaymentAuthSettingActivity
import com.bratetec.member.feature.payment.PaymentFlowActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.PaymentPasswordBlockAppearanceGenerator
import kotlin.LazyThreadSafetyMode
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputListenerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.ActivityPaymentForgetPasswordResetBinding

class PaymentForgetPasswordResetActivity : PaymentFlowActivity() {
    override val paymentFlowPage: PaymentFlowPage.ForgetPassword
        get() = PaymentFlowPage.ForgetPassword

    /**
     * Returning false opts this screen out of the base class's entering-background auth check.
     */
    override fun requireEnteringBackgroundAuthCheck(): Boolean = false

    override fun onPaymentFlowInterrupted() {
        // The caller started this screen through launch with startActivityForResult, so it
        // receives this abort code before the screen closes.
        setResult(RESULT_CODE_FORGET_PASSWORD_RESET_ABORT)
        finish()
    }

    /**
     * Inflated once, on first access in onCreate; NONE skips locking, since it is read only from
     * onCreate and UI callbacks on the main thread.
     */
    private val binding: ActivityPaymentForgetPasswordResetBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentForgetPasswordResetBinding.inflate(layoutInflater)
    }

    private val viewModel: PaymentForgetPasswordResetViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        title = "重新設定支付密碼"

        mainTabBar.visibility = View.GONE
        toolbar.showCloseButton()

        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel.loadingState.observe(this) { loadingState ->
            showProgressbar(loadingState == LoadingState.LOADING)
        }

        viewModel.errorEvent.observe(this) { error ->
            handleApiError(error!!)
        }

        // Each posted result builds and shows a new dialog; the success button opens the auth
        // settings screen without finishing this one.
        viewModel.passwordSetupResult.observe(this) { result ->
            when (result) {
                PasswordResetResult.SUCCESS -> {
                    CommonDialog(this, block = {
                            setTitle("設定成功")
                            setMsg("""
                            您的支付密碼已重新設定。
                        """.trimIndent())
                            positiveButton("確定") {
                                PaymentAuthSettingActivity.launch(this@PaymentForgetPasswordResetActivity)
                            }
                        }).safeShow()
                }
                PasswordResetResult.NOT_EQUALS -> {
                    CommonDialog(this, block = {
                            setTitle("設定失敗")
                            setMsg("""
                            支付密碼不ㄧ致，請重新再試。
                        """.trimIndent())
                            positiveButton("確定") {
                                // On mismatch, the button clears all twelve digits, so both rows
                                // must be typed again.
                                clearUserInputAndShowKeyboard()
                            }
                        }).safeShow()
                }
            }
        }
    }

    private fun clearUserInputAndShowKeyboard() {
        binding.passwordInputInterceptorView.clearUserInput()
        // Focus and keyboard are requested 500 ms later rather than at once; the same delay is
        // used when the screen first opens.
        postDelayed({
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }, 500)
    }

    private fun initView() {
        binding.btnConfirm.setOnClickListener {
            // Each row returns the digits it holds; whether they match is decided by the view
            // model, not here.
            val password1 = binding.etPasswordFirst.getUserInput()
            val password2 = binding.etPasswordSecond.getUserInput()
            viewModel.resetPassword(password1, password2)
        }

        setupPasswordInputView()
    }

    private fun setupPasswordInputView() {
        // Appearances for an empty twelve-block input give both rows their initial look: blocks
        // 0–5 go to the first row and 6–11 to the second.
        val passwordAppearances = PaymentPasswordBlockAppearanceGenerator.generate(
            userInput = "",
            blockCount = 12
        )
        binding.etPasswordFirst.apply {
            digitCount = 6
            updateAppearances(passwordAppearances.take(digitCount))

            // The rows only display digits; a tap forwards focus and the keyboard to the hidden
            // interceptor view that receives the input.
            setOnClickListener {
                binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
            }
        }

        binding.etPasswordSecond.apply {
            digitCount = 6
            updateAppearances(passwordAppearances.takeLast(digitCount))

            setOnClickListener {
                binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
            }
        }

        binding.passwordInputInterceptorView.apply {
            digitCount = 12
            // With twelve appearances and six digits per row, take and takeLast split them exactly
            // in half. For example, after 8 keystrokes the first row is full, the second shows 2
            // digits, and confirm stays disabled until userInputLength reaches 12.
            callback = PaymentPasswordInputListenerView.Callback { userInputLength, passwordAppearances ->
                binding.etPasswordFirst.updateAppearances(passwordAppearances.take(binding.etPasswordFirst.digitCount))
                binding.etPasswordSecond.updateAppearances(passwordAppearances.takeLast(binding.etPasswordSecond.digitCount))

                binding.btnConfirm.isEnabled = userInputLength == binding.passwordInputInterceptorView.digitCount
            }
        }

        postDelayed({
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }, 500)
    }

    companion object {
        /**
         * Passed only by launch; nothing shown reads it back.
         */
        private const val REQUEST_CODE_PAYMENT_FORGET_PASSWORD_RESET: Int = 377

        /**
         * 付款流程忘記密碼後的密碼重設，被中斷時的結果碼。
         */
        const val RESULT_CODE_FORGET_PASSWORD_RESET_ABORT: Int = 6988

        fun launch(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, PaymentForgetPasswordResetActivity::class.java),
                REQUEST_CODE_PAYMENT_FORGET_PASSWORD_RESET
            )
        }
    }
}

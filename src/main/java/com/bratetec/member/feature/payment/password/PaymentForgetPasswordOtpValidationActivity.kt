/*
 * Shows the screen where a user enters the SMS code for resetting the payment password, with a
 * countdown before another code may be requested. The activity reads the countdown length from its
 * intent and starts the view model timer with it. After that it acts only on observed LiveData:
 * each tick updates the countdown label, completion enables resend, a passed check opens the reset
 * screen, and errors show a dialog or go to the base handler. The resendPending flag links a
 * resend tap to its outcome, so that a failed resend enables the button again, since no new
 * countdown will follow.
 */
package com.bratetec.member.feature.payment.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.base.Error
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.extension.requestFocusAndShowKeyboard
import com.bratetec.member.extension.safeShow
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.mask_helper.KeepDigitStrategy
import com.bratetec.member.utils.mask_helper.StringMasker
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ActivityPaymentForgetPasswordOtpValidationBinding

class PaymentForgetPasswordOtpValidationActivity : BaseActivity() {

	companion object {
		fun launch(context: Context, countdownSeconds: Int) {
			val intent = Intent(context, PaymentForgetPasswordOtpValidationActivity::class.java)
			intent.putExtras(bundleOf(KEY_COUNTDOWN_SECONDS to countdownSeconds))
			context.startActivity(intent)
		}
		private const val KEY_COUNTDOWN_SECONDS = "KEY_COUNTDOWN_SECONDS"
	}

	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityPaymentForgetPasswordOtpValidationBinding.inflate(layoutInflater)
	}

	private val viewModel: PaymentForgetPasswordOtpValidationViewModel by viewModel()

	// True from a resend tap until a new countdown ticks or an error arrives.
	private var resendPending = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		title = "支付密碼簡訊驗證"

		mainTabBar.visibility = View.GONE
		toolbar.showCloseButton()

		// Without the extra this is 5 * 60 = 300 seconds, so the first label shows 4:59.
		val countdownSeconds: Int = intent.getIntExtra(KEY_COUNTDOWN_SECONDS, 5 * 60)

		// Any tick clears resendPending, including the first tick of the initial countdown,
		// because a new countdown starts only at startup or after a successful resend.
		viewModel.countDownText.observe(this) { countDownText ->
			resendPending = false
			binding.tvCountDownTimeLeft.text = getString(R.string.payment_forget_password_otp_validation_count_down_text, countDownText)
		}

		viewModel.countDownCompleteEvent.observe(this) {
			binding.btnResendValidationOtp.isEnabled = true
		}

		viewModel.otpValidationPassedEvent.observe(this) {
			PaymentForgetPasswordResetActivity.launch(this)
		}

		viewModel.loadingState.observe(this) {
			showProgressbar(it == LoadingState.LOADING)
		}

		viewModel.errorEvent.observe(this) {
			if (resendPending) {
				// A failed resend starts no countdown, so resend is enabled again here.
				resendPending = false
				binding.btnResendValidationOtp.isEnabled = true
			}
			when (it) {
				is Error.ResponseNotSuccessWithReasonError -> {
					CommonDialog(this) {
						setMsg(it.displayMessage)
						positiveButton("確定") {
							clearUserInputAndShowKeyboard()
						}
					}.safeShow()
				}
				else -> handleApiError(it!!)
			}
		}

		viewModel.userPhoneNumber.observe(this) {
			// A null phone number is masked as an empty string.
			binding.tvHint.text = getString(
				R.string.payment_forget_password_otp_validation_send_message_text,
				StringMasker.maskString(it ?: "", KeepDigitStrategy.PHONE_NUM)
			)
		}

		binding.btnResendValidationOtp.setOnClickListener {
			// Disabled at once so repeated taps cannot send several resend requests. The next
			// finished countdown, or a failed request, enables it.
			binding.btnResendValidationOtp.isEnabled = false
			resendPending = true
			viewModel.requestPaymentForgetPasswordValidationOtp()
		}

		binding.btnConfirm.setOnClickListener {
			val otp = binding.etValidationOtp.text.toString()
			viewModel.validatePaymentPasswordForgetOtp(otp)
		}

		binding.etValidationOtp.addTextChangedListener(object: TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// Confirm is enabled only while the field holds at least one character; the code
				// length is not checked here.
				binding.btnConfirm.isEnabled = (!s?.toString().isNullOrEmpty())
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		})

		// This runs on every onCreate. If the activity is recreated, the surviving view model
		// restarts the countdown from the intent value and replaces the one that was running.
		viewModel.startTimer(countdownSeconds.toLong())
	}

	private fun clearUserInputAndShowKeyboard() {
		binding.etValidationOtp.setText(null)
		// Focus and the keyboard wait 500 ms after the dialog button instead of being requested at
		// once.
		postDelayed({
			binding.etValidationOtp.requestFocusAndShowKeyboard()
		}, 500)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Closes this screen when a returning activity reports this result code; any other code
		// keeps it open.
		if (resultCode == 6988) {
			finish()
		}
	}
}

/*
 * Lets the user request a verification code for their masked phone number and submit it, then
 * reports a boolean outcome to the caller through the activity result. Clicking the send button
 * first starts a five-minute countdown that disables the button, then requests the code; a failed
 * request resets the button at once. Submitting calls the check endpoint. Success returns
 * RESULT_OK with the flag true, two known error texts show a toast and keep the screen open, and
 * any other error shows a dialog that returns RESULT_OK with false. Both requests show a progress
 * dialog until they complete.
 */
package com.bratetec.member.feature.recaptcha3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.bratetec.member.AppContainer
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.ui.dialog.NaAlertDialog
import com.bratetec.member.ui.dialog.NaProgressDialog
import com.bratetec.member.ui.view.CommonButton
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import tw.com.bratetec.member.R
import java.text.SimpleDateFormat
import java.util.Date

class RecaptchaV3NativeActivity : BaseActivity() {

    /**
     * Replaced with a new timer on each send click; it is lateinit, so countDownOnFinish depends
     * on countdown having run first, which the click handler ensures.
     */
    private lateinit var countdownTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recaptcha_v3_native)
        title = "身份認證"
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()
        var btnSmsCode: CommonButton = findViewById(R.id.btnSmsCode)!!
        var btnNext : CommonButton = findViewById(R.id.btnNext)!!
        var smsCode : EditText = findViewById(R.id.smsCode)!!
        findViewById<TextView>(R.id.phoneNumber)!!.text = AppContainer.userCacheData.getUserHiddenPhoneNo()
        // The countdown starts before the request so the button is disabled immediately; if the
        // request fails, countDownOnFinish cancels the timer and re-enables the button.
        btnSmsCode.setOnClickListener {
            countdown(btnSmsCode)
            sendRecaptchaSms(btnSmsCode)
        }

        btnNext.setOnClickListener {
            verifyRecaptchaSms(smsCode)
        }
    }

    private fun verifyRecaptchaSms(smsCode: EditText) {
        NaProgressDialog.showSelf(activity, "")
        val disposable = AppContainer.apiRepository.memberCheckVerifyCode(
            tempAccessToken = AppContainer.secretRepository.accessToken,
            type = null,
            verifyCode = smsCode.text.toString().trim()
        ).observeOn(AndroidSchedulers.mainThread()).doFinally {
            NaProgressDialog.dismissSelf()
        }.subscribe({
            // 驗證成功
            setResult(
                Activity.RESULT_OK, intent.putExtra(RECATCHA_V3_NATIVE_RESULT, true)
            )
            // The result reuses this activity's own launch intent with the flag added, which the
            // web view activity reads under RECATCHA_V3_NATIVE_RESULT.
            finish()
        }, {
            // Keeps the text after the first "message=", so "code=1, message=X" yields "X"; with
            // no marker substringAfter returns the whole message, and a null message falls back to
            // the default text.
            val message = it?.message?.substringAfter("message=") ?: "發生錯誤"
            // Only these two exact texts leave the user on the screen to retry; any other text,
            // including the default, ends verification as failed through showErrorDialog.
            when (message) {
                // 驗證碼輸入錯誤
                "您的驗證碼輸入錯誤，請重新再試。" -> {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }

                // 驗證碼逾時
                "驗證碼已逾時，請重新索取驗證碼。" -> {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }

                else -> showErrorDialog()
            }
            Timber.d(it)
        })
        compositeDisposable.add(disposable)
    }

    private fun sendRecaptchaSms(btnSmsCode: CommonButton) {
        NaProgressDialog.showSelf(activity, "")
        val disposable = AppContainer.apiRepository.memberGetVerifyCode(
            AppContainer.secretRepository.accessToken, "RV3"
        ).observeOn(AndroidSchedulers.mainThread()).doFinally {
            NaProgressDialog.dismissSelf()
        }.subscribe({
            // Success only logs; the button stays disabled until the countdown ends.
            Timber.d("####: ${it.Message}")
        }, {
            val message = it?.message?.substringAfter("message=") ?: "發生錯誤"
            NaAlertDialog.showSelf(activity, "系統提示", message, "確定", null)
            Timber.d(it)
            // Lets the user request again without waiting out the five minutes.
            countDownOnFinish(btnSmsCode)
        })
        compositeDisposable.add(disposable)
    }

    private fun countdown(btnSmsCode: CommonButton) {
        // 300000 ms is five minutes, with a tick every 1000 ms.
        countdownTimer = object : CountDownTimer(300000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                btnSmsCode.isClickable = false
                btnSmsCode.text = SimpleDateFormat("mm:ss").format(Date(millisUntilFinished))
                btnSmsCode.isEnabled = false
            }

            override fun onFinish() {
                countDownOnFinish(btnSmsCode)
            }
        }.start()
    }

    /**
     * Shared by timer completion and send failure; cancelling a timer that has already finished
     * does nothing further.
     */
    private fun countDownOnFinish(btnSmsCode: CommonButton) {
        countdownTimer.cancel()
        btnSmsCode.isClickable = true
        btnSmsCode.isEnabled = true
        btnSmsCode.text = "發送驗證碼"
    }

    override fun onDestroy() {
        // Guarded because the timer exists only after the send button has been pressed.
        if (::countdownTimer.isInitialized) countdownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Closing this dialog returns RESULT_OK with the flag false, so the caller must read the extra
     * rather than rely on the result code alone.
     */
    private fun showErrorDialog() {
        NaAlertDialog.showSelf(
            activity, "驗證失敗", "reCAPTCHA認證失敗，無法識別這個裝置，請稍後再試。", "關閉"
        ) { di, i ->
            setResult(
                Activity.RESULT_OK, intent.putExtra(RECATCHA_V3_NATIVE_RESULT, false)
            )
            finish()
        }
    }
}

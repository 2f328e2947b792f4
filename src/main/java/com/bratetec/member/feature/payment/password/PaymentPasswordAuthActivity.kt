/*
 * Verifies the user before a payment-settings action, by a 6-digit payment password, a biometric
 * prompt or a FIDO login, and then opens the screen matching the requested destination. The caller
 * passes a PaymentPasswordAuthSuccessDestination through launch, and onCreate reads it before any
 * observer can use it. Password checks, OTP requests and biometric checks go through
 * PaymentPasswordAuthViewModel, whose events are observed in onCreate. The FIDO path gets a qrid
 * from the API, hands it to fidoDoAuth and confirms it in onSuccess. Every successful path ends in
 * handleAuthSuccess, which returns RESULT_CODE_PAYMENT_PASSWORD_AUTH_PASSED and finishes; a flow
 * interruption returns RESULT_CODE_PAYMENT_PASSWORD_AUTH_CANCELLED.
 */
package com.bratetec.member.feature.payment.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bratetec.member.AppContainer
import com.bratetec.member.base.Error
import com.bratetec.member.base.NonFatalError
import com.bratetec.member.base.NonFatalErrorReporter
import com.bratetec.member.domain.model.BiometricAuthFailReason
import com.bratetec.member.domain.model.BiometricPrompt
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.requestFocusAndShowKeyboard
import com.bratetec.member.feature.payment.PaymentAuthSettingActivity
import com.bratetec.member.feature.payment.PaymentCardSetupActivity
import com.bratetec.member.feature.payment.PaymentFlowActivity
import com.bratetec.member.feature.payment.PaymentQRCodeActivity
import com.bratetec.member.feature.payment.credit_card.PaymentCreditCardListActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.NaProgressDialog
import com.bratetec.member.utils.PaymentPasswordBlockAppearanceGenerator
import com.bratetec.member.utils.biometric.BiometricAuthHelper
import com.bratetec.member.utils.biometric.BiometricAuthResult
import com.bratetec.member.utils.biometric.BiometricPromptConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputListenerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.ActivityPaymentPasswordAuthBinding
import timber.log.Timber

class PaymentPasswordAuthActivity : PaymentFlowActivity() {
    
    companion object {
        
        /**
         * Request code passed to startActivityForResult in launch, so the caller's
         * onActivityResult can recognise this screen's result.
         */
        private const val REQUEST_CODE_PAYMENT_PASSWORD_AUTH = 123
        
        /**
         * Set in handleAuthSuccess, just before finish, for every destination, including None.
         */
        const val RESULT_CODE_PAYMENT_PASSWORD_AUTH_PASSED = 9455
        /**
         * Set only in onPaymentFlowInterrupted.
         */
        const val RESULT_CODE_PAYMENT_PASSWORD_AUTH_CANCELLED = 9487
        
        const val KEY_DESTINATION = "KEY_DESTINATION"
        
        /**
         * Stores the destination as a Parcelable extra under KEY_DESTINATION. onCreate throws if
         * it is missing, so each caller must go through this method or supply the same extra.
         */
        fun launch(activity: Activity, authDestination: PaymentPasswordAuthSuccessDestination) {
            Timber.d("launch PaymentPasswordAuthActivity from ${activity.javaClass.simpleName} authDestination=$authDestination")
            val intent = Intent(activity, PaymentPasswordAuthActivity::class.java).run {
                putExtras(bundleOf(
                    KEY_DESTINATION to authDestination
                ))
            }
            activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT_PASSWORD_AUTH)
        }
    }
    
    /**
     * Created on first use and reached only from UI callbacks, so thread-safe initialization is
     * skipped.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentPasswordAuthBinding.inflate(layoutInflater)
    }
    
    private val viewModel: PaymentPasswordAuthViewModel by viewModel()
    
    /**
     * Assigned in onCreate before the observers are registered. handleAuthSuccess and the
     * biometric observer read it, so they must not run before onCreate.
     */
    private lateinit var authSuccessDestination: PaymentPasswordAuthSuccessDestination
    
    private val biometricAuthHelper: BiometricAuthHelper by inject()
    
    override val paymentFlowPage: PaymentFlowPage
        get() = PaymentFlowPage.PasswordAuth
    
    /**
     * Lets the caller tell an interrupted flow apart from a pass, because the screen closes
     * without finishing the flow.
     */
    override fun onPaymentFlowInterrupted() {
        // 此畫面非流程結束, 但需要主動告知流程已被中斷
        setResult(RESULT_CODE_PAYMENT_PASSWORD_AUTH_CANCELLED)
        finish()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = "支付密碼驗證"
        mainTabBar.isVisible = false
        toolbar.showCloseButton()
        
        // A missing or wrong-typed extra stops the screen here with IllegalStateException, instead
        // of failing later in handleAuthSuccess.
        authSuccessDestination = intent.getParcelableExtra(KEY_DESTINATION)
            ?: throw IllegalStateException("PaymentPasswordAuthSuccessDestination should not be null")
        
        viewModel.authSuccessEvent.observe(this) {
            handleAuthSuccess()
        }
        
        // Opens OTP validation with the timeout in minutes reported by the view model. This screen
        // stays open behind it.
        viewModel.validationOtpSentEvent.observe(this) { validationTimeoutMinutes ->
            PaymentForgetPasswordOtpValidationActivity.launch(
                this,
                validationTimeoutMinutes
            )
        }
        
        viewModel.loadingState.observe(this) {
            showProgressbar(it == LoadingState.LOADING)
        }
        
        // When the destination is PaymentPasswordReset, the biometric prompt is suppressed, so
        // resetting the password always needs the current password or FIDO.
        viewModel.showBiometricAuthPrompt.observe(this) {
            if (authSuccessDestination == PaymentPasswordAuthSuccessDestination.PaymentPasswordReset) {
                // 重設支付密碼時不顯示指紋辨識
            } else {
                handleUserAuthInteraction()
            }
        }
        
        viewModel.errorEvent.observe(this) { error ->
            handleApiError(error)
        }
        
        // Errors that carry a server reason are shown as a dialog. Pressing its button clears the
        // six digits and refocuses the input so the user can retry. Other errors go to the generic
        // API error handler.
        viewModel.authErrorEvent.observe(this) { error ->
            if (error is Error.ResponseNotSuccessWithReasonError) {
                CommonDialog(this) {
                    msg = error.displayMessage
                    positiveButton("確定") { this@PaymentPasswordAuthActivity.clearUserInputAndShowKeyboard() }
                }.safeShow()
            } else {
                handleApiError(error)
            }
        }
        
        binding.btnForgetPassword.setOnClickListener {
            CommonDialog(this) {
                title = "提醒您"
                msg = "簡訊驗證碼即將發送至您的手機號碼，確定要送出嗎？"
                positiveButton("確定") {
                    viewModel.requestPaymentForgetPasswordValidationOtp()
                }
                negativeButton("取消") {}
            }.safeShow()
        }
        
        // The button is enabled only once all six digits are entered (see the callback in
        // setupPasswordInputView), so authPassword always gets a full-length input.
        binding.btnConfirm.setOnClickListener {
            val enteredPassword = binding.passwordInputDisplayView.getUserInput()
            viewModel.authPassword(enteredPassword)
        }
        
        setupPasswordInputView()
        
        // The FIDO entry is shown only when the fido id and the fingerprint account are both
        // non-empty, FIDO is enabled and the device has fidoSupport. If any one of these checks
        // fails, it stays hidden.
        if(AppContainer.secretRepository.fidoId.isNullOrEmpty() || AppContainer.secretRepository.isFidoEnabled == false
            || AppContainer.secretRepository.fingerprintAccount.isNullOrEmpty() || !fidoSupport){
            binding.fidoLayout.visibility = View.GONE
        }else{
            binding.fidoLayout.visibility = View.VISIBLE
            binding.fidoLayout.setOnClickListener {
                loginRequestFIDO()
            }
        }
        
    }
    
    /**
     * First step of the FIDO login. It sends the stored access token to get a qrid and starts the
     * SDK authentication with it. The progress dialog opened here is closed on request failure,
     * when Data is null, in onFailed, or when the confirm call finishes.
     */
    private fun loginRequestFIDO() {
        
        val accessToken = AppContainer.secretRepository.accessToken
        
        NaProgressDialog.showSelf(activity, "")
        
        compositeDisposable.add(
            AppContainer.apiRepository.memberAuthRequestFIDO(tempAccessToken = accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                it.Data?.let {  data ->
                    data.Qrid?.let { qrid  ->
                        checkQridWithSDK(qrid = qrid)
                        // onSuccess reads this field rather than a parameter, so it must hold the
                        // qrid of the current request.
                        this.qrid = qrid
                    }
                } ?: NaProgressDialog.dismissSelf()
            }, { e ->
                NaProgressDialog.dismissSelf()
                Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
                Timber.d(e)
            })
        )
    }
    
    /**
     * Empty until a FIDO request returns a qrid. It is replaced on each request.
     */
    private var qrid: String = ""
    
    private fun checkQridWithSDK(qrid: String) {
        fidoDoAuth(qrid)
    }
    
    /**
     * Called after the FIDO SDK has authenticated. It finishes the login by confirming the stored
     * qrid with the server.
     */
    override fun onSuccess(state: Int, resultCode: String, intent: Intent) {
        super.onSuccess(state, resultCode, intent)
        confirmFidoQrid(qrid = qrid)
    }
    
    override fun onFailed(state: Int, resultCode: String?, intent: Intent?) {
        NaProgressDialog.dismissSelf()
        Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * On success, the stored access token is replaced with the one returned, and the screen then
     * completes exactly like a password pass. doFinally closes the progress dialog for both
     * success and error.
     */
    private fun confirmFidoQrid(qrid: String){
        
        val ssoToken = AppContainer.secretRepository.accessToken
        compositeDisposable.add(AppContainer.apiRepository.memberAuthConfirmFIDO(qrid = qrid, tempAccessToken = ssoToken)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { NaProgressDialog.dismissSelf() }
            .subscribe({ it ->
                AppContainer.secretRepository.saveAccessToken(
                    it.Data.AccessToken
                )
                Timber.d("Fido login success")
                //登入成功
                handleAuthSuccess()
            }, { e ->
                Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
                Timber.d(e)
            })
        )
    }
    
    /**
     * Clears the entered digits, then waits 500 ms before focusing the input and opening the
     * keyboard.
     */
    private fun clearUserInputAndShowKeyboard() {
        binding.passwordInputInterceptorView.clearUserInput()
        postDelayed({
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }, 500)
    }
    
    /**
     * Two views share the input. The interceptor view takes the keystrokes, and the display view
     * draws the six blocks. Both use a digitCount of 6. The display starts from the appearance
     * built for an empty input, and tapping it moves the focus to the interceptor.
     */
    private fun setupPasswordInputView() {
        binding.passwordInputDisplayView.apply {
            digitCount = 6
            updateAppearances(
                PaymentPasswordBlockAppearanceGenerator.generate(
                    userInput = "",
                    blockCount =  digitCount,
                )
            )
            setOnClickListener {
                binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
            }
        }
        
        binding.passwordInputInterceptorView.apply {
            digitCount = 6
            callback = PaymentPasswordInputListenerView.Callback { length, passwordAppearance ->
                binding.passwordInputDisplayView.updateAppearances(passwordAppearance)
                // For example, after 5 digits the length is 5, not 6, and confirm stays disabled;
                // the 6th digit enables it, and deleting one disables it again.
                binding.btnConfirm.isEnabled = length == digitCount
            }
        }
        // The keyboard opens by itself 500 ms after setup, without a tap from the user.
        postDelayed({
            binding.passwordInputInterceptorView.requestFocusAndShowKeyboard()
        }, 500)
    }
    
    /**
     * Shows the biometric prompt. Only Success completes the authentication, through the same path
     * as a correct password. Disabled and known errors leave the user on the password screen, and
     * an Undefined failure is reported as a non-fatal error with the biometric error message.
     */
    private fun handleUserAuthInteraction() {
        val biometricPrompt = BiometricPrompt.ENABLE_BIOMETRIC
        val config = BiometricPromptConfig(biometricPrompt.title, biometricPrompt.cancel)
        biometricAuthHelper.requestAuthResult(this, config) { result ->
            when (result) {
                is BiometricAuthResult.Disabled -> {
                
                }
                is BiometricAuthResult.Error -> {
                    when (val reason = result.failReason) {
                        is BiometricAuthFailReason.Undefined -> {
                            NonFatalErrorReporter.report(NonFatalError.UnhandledBiometricsError(Exception(reason.biometricsErrorMsg)))
                        }
                        else -> {
                        }
                    }
                }
                BiometricAuthResult.Success -> {
                    handleAuthSuccess()
                }
            }
        }
    }
    
    /**
     * Opens the screen for the destination, passing along the extra data of the destination types
     * that carry some. None opens nothing, but like every other case it still sets the passed
     * result and finishes this screen.
     */
    private fun handleAuthSuccess() {
        authSuccessDestination.let { currentAuthSuccessDestination ->
            Timber.d("authSuccessDestination=${authSuccessDestination}")
            when (currentAuthSuccessDestination) {
                PaymentPasswordAuthSuccessDestination.PaymentCardSetup -> PaymentCardSetupActivity.launch(
                    this
                )
                PaymentPasswordAuthSuccessDestination.PaymentAuthSetting -> PaymentAuthSettingActivity.launch(
                    this
                )
                PaymentPasswordAuthSuccessDestination.PaymentPasswordReset -> PaymentPasswordResetActivity.launch(
                    this
                )
                PaymentPasswordAuthSuccessDestination.PaymentForgetPasswordReset -> PaymentForgetPasswordResetActivity.launch(
                    this
                )
                is PaymentPasswordAuthSuccessDestination.PaymentFastPassSetting -> {
                    PaymentFastPassSettingActivity.launch(
                        this,
                        currentAuthSuccessDestination.destination
                    )
                }
                PaymentPasswordAuthSuccessDestination.None -> {
                }
                PaymentPasswordAuthSuccessDestination.CreditCarList -> {
                    PaymentCreditCardListActivity.launchForResult(this)
                }
                is PaymentPasswordAuthSuccessDestination.PaymentSetting -> {
                    PaymentSettingActivity.launch(this, currentAuthSuccessDestination.pendingAction)
                }
                is PaymentPasswordAuthSuccessDestination.PaymentQRCode -> {
                    PaymentQRCodeActivity.launch(this)
                }
            }
        }
        
        setResult(RESULT_CODE_PAYMENT_PASSWORD_AUTH_PASSED)
        finish()
    }
    
    /**
     * The biometric check is requested on every resume, but only while FIDO is disabled. When FIDO
     * is enabled, the FIDO entry is the alternative to typing the password.
     */
    override fun onResume() {
        super.onResume()
        if(!AppContainer.secretRepository.isFidoEnabled){
            viewModel.checkBiometricAuthEnabled()
        }
    }
    
    override fun requireEnteringBackgroundAuthCheck(): Boolean = false
}

/*
 * Checks a payment password with the repository, requests an OTP for the forgotten-password path,
 * and decides whether to offer a biometric prompt. Both repository calls deliver results on the
 * main thread. Each sets loadingState to LOADING on subscribe and to LOADED when it ends, whether
 * it succeeds or fails. Each binds its disposable to this view model. Outcomes reach the screen
 * only through the LiveData events, not through return values.
 */
package com.bratetec.member.feature.payment.password

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.extension.bind
import com.bratetec.member.model.NaModel
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PaymentPasswordAuthViewModel(private val repository: ApiRepository) : BaseViewModel() {
    val authSuccessEvent = MutableLiveData<Unit>()

    val authErrorEvent = MutableLiveData<Error>()

    val validationOtpSentEvent = MutableLiveData<Int>()

    val showBiometricAuthPrompt = MutableLiveData<Unit>()

    fun authPassword(password: String) {
        Timber.d("authPassword")
        // An empty password returns before any repository call or loading change, so observers
        // receive no event at all.
        if (password.isEmpty()) {
            Timber.e("password should not be empty")
            return
        }

        val disposable = repository.authPaymentPassword(password)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                { authSuccessEvent.value = Unit },
                {
                    // Authentication failures go to authErrorEvent, not the shared errorEvent used
                    // below, so the screen can handle a wrong password apart from other API
                    // errors.
                    authErrorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }
            )
        disposable.bind(this)
    }

    fun requestPaymentForgetPasswordValidationOtp() {
        val disposable = repository.requestPaymentForgetPasswordValidationOtp()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                { validationOtpSentEvent.value = it.countdownSeconds },
                {
                    errorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }
            )
        disposable.bind(this)
    }

    fun checkBiometricAuthEnabled() {
        Timber.d("checkBiometricAuthEnabled")
        // An event is posted only when biometrics are enabled; otherwise nothing is emitted.
        if (NaModel.isBiometricAuthEnabled()) {
            showBiometricAuthPrompt.value = Unit
        }
    }
}

/*
 * Checks that the two typed payment passwords are non-empty and equal, then sends one of them to
 * the repository's reset call made after forget-password OTP validation. Outcomes reach the screen
 * through passwordSetupResult, loadingState and errorEvent.
 */
package com.bratetec.member.feature.payment.password

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PasswordResetResult
import com.bratetec.member.extension.bind
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PaymentForgetPasswordResetViewModel(
    private val repository: ApiRepository
) : BaseViewModel() {
    val passwordSetupResult: MutableLiveData<PasswordResetResult> = MutableLiveData()

    fun resetPassword(password1: String, password2: String) {
        // Empty input only logs; nothing is posted, so the screen shows no dialog.
        if (password1.isEmpty() || password2.isEmpty()) {
            Timber.e("password1 and password2 should not be empty")
            return
        }

        // A mismatch is reported without any repository call.
        if (password1 != password2) {
            passwordSetupResult.value = PasswordResetResult.NOT_EQUALS
            return
        }

        // Results are observed on the main thread so the LiveData values can be set directly;
        // loadingState stays LOADING from subscription until success or error, then becomes
        // LOADED.
        repository.resetPaymentPasswordAfterForgetPasswordOtpValidation(password1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe({
                passwordSetupResult.value = PasswordResetResult.SUCCESS
            }, { throwable ->
                errorEvent.value = ErrorHandler.convertError(throwable!!)
            })
            .bind(this)
    }
}

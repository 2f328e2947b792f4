/*
 * Checks two entered payment passwords and, when they match, asks the repository to replace the
 * cached payment password with the new one. The outcome reaches observers through LiveData:
 * passwordSetupResult for a mismatch or success, and the inherited loadingState and errorEvent for
 * progress and failures. The subscription is tied to this view model's lifetime through bind.
 */
package com.bratetec.member.feature.payment.password

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PasswordResetResult
import com.bratetec.member.extension.bind
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PaymentPasswordResetViewModel(
    private val repository: ApiRepository,
    private val userCacheData: UserCacheData
) : BaseViewModel() {

    val passwordSetupResult = MutableLiveData<PasswordResetResult>()

    /**
     * Empty input is only logged, so passwordSetupResult keeps its old value and observers are not
     * notified.
     */
    fun resetPassword(password1: String, password2: String) {
        if (password1.isEmpty() || password2.isEmpty()) {
            Timber.e("password1 and password2 should not be empty")
            return
        }
        if (password1 != password2) {
                passwordSetupResult.value = PasswordResetResult.NOT_EQUALS
        } else {
            // The cached value is sent as the current password. Results are delivered on the main
            // thread, so setting LiveData .value directly is allowed, and loading is shown from
            // subscribe until completion or error.
            repository.resetPaymentPassword(userCacheData.getPaymentPassword(), password1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe({
                    passwordSetupResult.value = PasswordResetResult.SUCCESS
                }, {
                    errorEvent.value = ErrorHandler.convertError(it)
                }).bind(this)
        }
    }
}

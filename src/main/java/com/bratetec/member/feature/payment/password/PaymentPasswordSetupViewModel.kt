/*
 * Checks that two entered payment passwords are both non-empty and identical before sending them
 * to the repository, and reports the outcome through passwordSetupResult. A mismatch is decided
 * locally as Failure, while a successful request posts Success carrying whether the device
 * supports biometrics. loadingState wraps the request, and request errors are converted into
 * errorEvent.
 */
package com.bratetec.member.feature.payment.password

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PasswordSetupResult
import com.bratetec.member.extension.bind
import com.bratetec.member.utils.biometric.BiometricAuthHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PaymentPasswordSetupViewModel(
  private val repository: ApiRepository,
  private val biometricAuthHelper: BiometricAuthHelper
) : BaseViewModel() {

  val passwordSetupResult = MutableLiveData<PasswordSetupResult>()

  fun validatePassword(password1: String, password2: String) {
    Timber.d("validatePassword")
    // Empty input returns without posting any result or error, so observers of passwordSetupResult
    // get no signal for this case.
    if (password1.isEmpty() || password2.isEmpty()) {
      Timber.e("password1 and password2 should not be empty")
      return
    }
    // A mismatch posts Failure without calling the repository, and password1 is the value sent
    // once both match.
    if (password1 != password2) {
      passwordSetupResult.value = PasswordSetupResult.Failure
    } else {
      repository.setupPaymentPassword(password1)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe {
            loadingState.value = LoadingState.LOADING
          }
          .doFinally {
            loadingState.value = LoadingState.LOADED
          }
          .subscribe({
            // Biometric support is read only at success time, so a failed request never queries
            // the helper.
            passwordSetupResult.value = PasswordSetupResult.Success(isDeviceSupportBiometric())
          }, {
            errorEvent.value = ErrorHandler.convertError(it)
          })
          .bind(this)
    }
  }

  private fun isDeviceSupportBiometric(): Boolean {
    return biometricAuthHelper.isDeviceSupportBiometric()
  }
}

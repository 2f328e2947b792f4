/*
 * Holds the one write the fast pass screen needs: after a successful biometric prompt, it marks
 * biometric authentication enabled through the use case.
 */
package com.bratetec.member.feature.payment.password

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.domain.model.biometric.BiometricAuthEnableStateUseCase

class PaymentFastPassSettingViewModel(
    private val biometricAuthEnableStateUseCase: BiometricAuthEnableStateUseCase,
) : BaseViewModel() {

    fun setBiometricAuthEnabled() {
        biometricAuthEnableStateUseCase.setEnabled(true)
    }
}

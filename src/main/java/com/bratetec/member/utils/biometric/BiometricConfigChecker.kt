/*
 * Turns BiometricManager's canAuthenticate status into either enabled or a disabled reason.
 * Missing, unavailable or unsupported hardware all map to BiometricNotSupport, and no enrolment
 * maps to UserNotSetup. Any other status becomes Undefined, with the raw status code in its
 * message.
 */
package com.bratetec.member.utils.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import com.bratetec.member.domain.model.BiometricAuthFailReason

class BiometricConfigChecker(context: Context) {

    /**
     * The manager is fetched on the first check rather than when the checker is built.
     */
    private val biometricManager by lazy {
        BiometricManager.from(context)
    }

    fun checkBiometricConfig(): CheckResult {
        // BIOMETRIC_WEAK is also met by strong (class 3) sensors, so either class counts as
        // enabled.
        val canAuthenticateResult = biometricManager.canAuthenticate(Authenticators.BIOMETRIC_WEAK)
        if (canAuthenticateResult == BiometricManager.BIOMETRIC_SUCCESS) {
            return CheckResult.BiometricEnabled
        }
        val failReason = when (canAuthenticateResult) {
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> BiometricAuthFailReason.BiometricNotSupport
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricAuthFailReason.BiometricNotSupport

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricAuthFailReason.UserNotSetup
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricAuthFailReason.BiometricNotSupport
            else -> BiometricAuthFailReason.Undefined("BiometricManager $canAuthenticateResult")
        }
        return CheckResult.BiometricDisabled(failReason)
    }

    sealed class CheckResult {
        data class BiometricDisabled(val reason: BiometricAuthFailReason): CheckResult()
        object BiometricEnabled: CheckResult()
    }

}

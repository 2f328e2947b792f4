/*
 * Entry point for biometric checks. It asks BiometricConfigChecker whether biometrics can be used,
 * and only when they can, it hands the prompt to BiometricValidator. The validator's callbacks
 * become a single BiometricAuthResult for the caller. Success and error are forwarded, while a
 * single unmatched attempt is only logged, because the system prompt stays open for another try.
 * Both helpers are created lazily on first use.
 */
package com.bratetec.member.utils.biometric

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bratetec.member.domain.model.BiometricAuthFailReason
import timber.log.Timber

class BiometricAuthHelper(context: Context) {

    private val biometricConfigChecker by lazy { BiometricConfigChecker(context) }
    private val biometricValidator by lazy { BiometricValidator() }

    fun isDeviceSupportBiometric(): Boolean {
        return when (val checkResult = biometricConfigChecker.checkBiometricConfig()) {
            is BiometricConfigChecker.CheckResult.BiometricDisabled -> checkResult.reason != BiometricAuthFailReason.BiometricNotSupport
            BiometricConfigChecker.CheckResult.BiometricEnabled -> true
        }
    }

    fun requestAuthResult(
        activity: FragmentActivity,
        promptConfig: BiometricPromptConfig,
        callback: BiometricAuthResultCallback
    ) {
        // The configuration is checked again on every request, so anything that changed since an
        // earlier check is reported as Disabled instead of opening the prompt.
        when (val checkResult = biometricConfigChecker.checkBiometricConfig()) {
            BiometricConfigChecker.CheckResult.BiometricEnabled -> {
                executeBiometricValidation(promptConfig, activity, callback)
            }
            is BiometricConfigChecker.CheckResult.BiometricDisabled -> {
                callback.onAuthResult(BiometricAuthResult.Disabled(checkResult.reason))
            }
        }
    }

    private fun executeBiometricValidation(
        promptConfig: BiometricPromptConfig,
        activity: FragmentActivity,
        callback: BiometricAuthResultCallback
    ) {
        biometricValidator.executeValidation(promptConfig, activity, object : BiometricValidator.Callback {
            override fun onAuthenticationSucceeded() {
                Timber.d("onAuthenticationSucceeded")
                callback.onAuthResult(BiometricAuthResult.Success)
            }

            override fun onAuthenticationError(reason: BiometricAuthFailReason) {
                Timber.d("onAuthenticationError reason=$reason")
                callback.onAuthResult(BiometricAuthResult.Error(reason))
            }

            // No result is sent here; the caller hears only success or a final error.
            override fun onAuthenticationFailed() {
                Timber.d("onAuthenticationFailed")
            }

        })
    }

}

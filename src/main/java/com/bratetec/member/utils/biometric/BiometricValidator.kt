/*
 * Shows the AndroidX biometric prompt and converts its callbacks into the app's own Callback,
 * translating each numeric error code into a BiometricAuthFailReason. Temporary or permanent
 * lockout becomes UserTryTooManyTimes, and a user cancel or the negative button becomes
 * UserReject. Every other code becomes Undefined, with the code in its message. Success and single
 * unmatched attempts pass straight through. A new BiometricPrompt is built on each call, bound to
 * the given activity.
 */
package com.bratetec.member.utils.biometric

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.bratetec.member.domain.model.BiometricAuthFailReason
import timber.log.Timber

class BiometricValidator {

    fun executeValidation(
        config: BiometricPromptConfig,
        activity: FragmentActivity,
        callback: Callback,
    ) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(config.title)
            .setNegativeButtonText(config.negativeButtonText)
            .build()

        // No executor is passed, so the AuthenticationCallback runs on the main thread.
        val biometricPrompt = BiometricPrompt(activity, createCallback(callback))
        biometricPrompt.authenticate(promptInfo)
    }

    private fun createCallback(callback: Callback): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                Timber.d("onAuthenticationError errorCode=$errorCode errString=$errString")
                // ERROR_CANCELED, raised when the system dismisses the prompt, counts as Undefined
                // rather than UserReject. Such a cancel is therefore treated like any unexpected
                // error code, not as the user's choice.
                val failReason: BiometricAuthFailReason = when (errorCode) {
                    BiometricPrompt.ERROR_HW_UNAVAILABLE -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_TIMEOUT -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_NO_SPACE -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_CANCELED -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_LOCKOUT -> BiometricAuthFailReason.UserTryTooManyTimes
                    BiometricPrompt.ERROR_VENDOR -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> BiometricAuthFailReason.UserTryTooManyTimes
                    BiometricPrompt.ERROR_USER_CANCELED -> BiometricAuthFailReason.UserReject
                    BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_HW_NOT_PRESENT -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricAuthFailReason.UserReject
                    BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                    else -> BiometricAuthFailReason.Undefined("BiometricPrompt $errorCode")
                }
                // An error ends the prompt, so no further callbacks follow for this authenticate
                // call.
                callback.onAuthenticationError(failReason)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                Timber.d("onAuthenticationSucceeded")
                callback.onAuthenticationSucceeded()
            }

            /**
             * Fires when a biometric is read but not matched; the prompt stays open, so this can
             * repeat before a final success or error.
             */
            override fun onAuthenticationFailed() {
                Timber.d("onAuthenticationFailed")
                callback.onAuthenticationFailed()
            }
        }

    }

    /**
     * Success or error ends an attempt, and failed may arrive any number of times before either.
     */
    interface Callback {
        fun onAuthenticationError(reason: BiometricAuthFailReason)
        fun onAuthenticationSucceeded()
        fun onAuthenticationFailed()
    }
}

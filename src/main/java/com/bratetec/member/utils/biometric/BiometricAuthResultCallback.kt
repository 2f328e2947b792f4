package com.bratetec.member.utils.biometric

/**
 * Receives one final outcome per request: Disabled, Success or Error.
 */
interface BiometricAuthResultCallback {
    fun onAuthResult(result: BiometricAuthResult)
}

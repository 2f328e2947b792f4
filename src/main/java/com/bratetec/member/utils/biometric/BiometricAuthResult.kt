/*
 * Outcome sent to callers. Disabled means the device check stopped the prompt from opening, and
 * Error means the prompt ended without success.
 */
package com.bratetec.member.utils.biometric

import com.bratetec.member.domain.model.BiometricAuthFailReason

sealed class BiometricAuthResult {
    object Success: BiometricAuthResult()
    data class Disabled(val failReason: BiometricAuthFailReason): BiometricAuthResult()
    data class Error(val failReason: BiometricAuthFailReason): BiometricAuthResult()
}

/*
 * Closed set of reasons a biometric check can fail; only Undefined carries data, the raw error
 * message.
 */
package com.bratetec.member.domain.model

sealed class BiometricAuthFailReason {
    object UserReject : BiometricAuthFailReason()

    object UserTryTooManyTimes : BiometricAuthFailReason()

    object BiometricNotSupport : BiometricAuthFailReason()

    object UserNotSetup : BiometricAuthFailReason()

    data class Undefined(val biometricsErrorMsg: String) : BiometricAuthFailReason()
}

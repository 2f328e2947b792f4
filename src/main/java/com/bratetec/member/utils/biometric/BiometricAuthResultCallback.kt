/*
 * A single abstract method, so Kotlin callers can pass a lambda.
 */
package com.bratetec.member.utils.biometric

fun interface BiometricAuthResultCallback {
    fun onAuthResult(result: BiometricAuthResult)
}

/*
 * Setup outcome: Success also reports biometric support, while Failure carries nothing.
 */
package com.bratetec.member.domain.model

sealed class PasswordSetupResult {
    object Failure : PasswordSetupResult()
    data class Success(val isDeviceSupportBiometric: Boolean) : PasswordSetupResult()
}

/*
 * Texts for the system biometric prompt; the negative button text is required because device
 * credentials are not offered as a fallback.
 */
package com.bratetec.member.utils.biometric

data class BiometricPromptConfig(
    val title: String,
    val negativeButtonText: String,
)

/*
 * Converts phone carrier codes between the 8-character form with a leading slash and the
 * 7-character user input.
 */
package com.bratetec.member.utils

object PhoneCarrierFormat {
    private const val DIGITS_TOTAL = 8
    const val DIGITS_WITHOUT_SLASH: Int = DIGITS_TOTAL - 1

    fun removeLeadingSlash(phoneCarrier: String): String {
        return phoneCarrier.substringAfter("/")
    }

    fun addLeadingSlash(userInput: String): String {
        return if (userInput.length == DIGITS_TOTAL - 1) "/${userInput}"
        else userInput
    }
}

/*
 * Splits input into its first eachGroupElementCount characters and the rest; the count is clamped,
 * so "123" with 4 gives ["123", ""].
 */
package com.bratetec.member.utils

object PasswordInputDivider {
    fun divideIntoTwoGroups(userInput: String, eachGroupElementCount: Int): List<String> {
        val elementCount = eachGroupElementCount.coerceAtMost(userInput.length)
        return listOf(
            userInput.substring(0, elementCount),
            userInput.substring(elementCount, userInput.length)
        )
    }
}

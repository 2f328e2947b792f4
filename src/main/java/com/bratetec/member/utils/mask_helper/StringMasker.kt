/*
 * Masks a string by replacing all but its first strategy.start and last strategy.end characters
 * with asterisks; "0912345678" with 4 and 3 gives "0912***678".
 */
package com.bratetec.member.utils.mask_helper

object StringMasker {
    fun maskString(
        string: String,
        strategy: KeepDigitStrategy
    ): String {
        // If the two keep counts add up to more than the length, padEnd or replaceRange throws and
        // the input comes back unmasked.
        return try {
            "".padEnd(string.length - strategy.start - strategy.end, '*')
                .run {
                    string.replaceRange(
                        strategy.start,
                        string.length - strategy.end,
                        this
                    )
                }
        } catch (ex: Exception) {
            string
        }
    }
}

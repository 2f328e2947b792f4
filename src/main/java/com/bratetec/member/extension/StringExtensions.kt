/*
 * Groups a string into blocks of four characters separated by spaces, and prefixes a token with
 * Bearer.
 */
package com.bratetec.member.extension

fun String.formatNumberWithSpace(): String {
    // 12345678901 becomes 1234 5678 901. For 12345678, trimEnd removes the space added after the
    // last full block.
    return replace(regex = Regex("....")) { matchResult ->
        "${matchResult.value} "
    }.trimEnd()
}

fun String.toBearerToken(): String = "Bearer $this"

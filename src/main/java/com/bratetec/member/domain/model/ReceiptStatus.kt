/*
 * Turns a receipt status code into VALID, INVALID or UNKNOWN; only INVALID has non-empty display
 * text.
 */
package com.bratetec.member.domain.model

enum class ReceiptStatus(val displayText:String) {
    UNKNOWN(""),
    VALID(""),
    INVALID("(作廢)"),
    ;

    companion object {
        /**
         * Matches the exact string, so any other code, such as "0", gives UNKNOWN.
         */
        fun of(statusCode: String): ReceiptStatus {
            return when (statusCode) {
                "00" -> VALID
                "99" -> INVALID
                else -> UNKNOWN
            }
        }
    }
}
